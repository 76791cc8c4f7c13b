/*
 * Full circle defined by a centre point and a point on its rim. The radius is the distance between
 * them, worked out at construction and again by each update call, with a 0 to 360 degree sweep.
 * Moving it moves both points, so the radius is kept.
 */
import java.util.Vector;

class CenterPointCircle extends Circle{
  
  /**
   * The point on the circumference whose distance from c sets the radius.
   */
  BasePoint p;
  
  public CenterPointCircle( String s, BasePoint cp, BasePoint pp ){
    label = s;
    c = cp;
    p = pp;
    radius1 = Util.distance( cp, pp );
    radius2 = radius1;
    sa = 0.0;
    ea = 360.0;
  }
  
  public CenterPointCircle(  BasePoint cp, BasePoint pp ){
    label = null;
    p = pp;
    c = cp;
    radius1 = Util.distance( cp, pp );
    radius2 = radius1;
    sa = 0.0;
    ea = 360.0;
  }
  
  public Vector getPoints(){
    Vector points = new Vector();
    points.add( c );
    points.add( p  );
    return points;
  }
  
  public void moveBy( double dx, double dy ){
    p.moveBy( dx, dy );
    c.moveBy( dx, dy );
  }
  
  public boolean isClose( BasePoint pp){
    System.out.println( "\nChecking for point close to Circle :" + getLabel() );
    System.out.println( "distance : " + Util.distance( getC(), pp ) + " ANd radius : " + radius1 );
    // A point is close when its distance from the centre is within 3 of the radius; with radius
    // 50, a point 52 away gives 2 and counts as close.
    return ( Math.abs( Util.distance( getC(), pp ) - radius1 ) < 3 );
  }
  
  public BasePoint getP(){
    return p;
  }
  
  /**
   * Only the rim point is swapped when it is the same object as s; the centre c is left unchanged.
   */
  public void  searchandreplace( BasePoint s, BasePoint r ){
    if( p == s){
      p = r;
    }
  }
  
  public String toString(){
    String strSelf = label + "= CenterPointCircle(" + c.getId() + "," + p.getId() + ")";
    return strSelf;
  }
  
  public void update(){
    // Recomputes the radius from the current point positions, so it follows either point after a
    // move.
    radius1 = Util.distance( c, p );
    radius2 = radius1;
    sa = 0.0;
    ea = 360.0;
  }
}
