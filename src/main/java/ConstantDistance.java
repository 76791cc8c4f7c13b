import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Constraint holding two points a fixed distance apart, written as text for MathEvaluator.
 * getEquation gives the residual (x2-x1)^2+(y2-y1)^2-d^2. getPartialDifferentialString gives its
 * derivative for one named coordinate. Points that are fixed or in fixedPoints are written as
 * numbers, and the rest as id.x and id.y variables. The constructor registers the constraint on
 * both points.
 */
class ConstantDistance extends Constraint{
  
  double distance;
  
  public ConstantDistance( BasePoint p1, BasePoint p2, double dist ){
    // Adds to the inherited points list in a set order, p1 at index 0 and p2 at 1, which both
    // equation builders read back by index.
    Vector points = getPoints();
    points.add( p1 );
    points.add( p2 );
    distance = dist;
    p1.addConstraint( this );
    p2.addConstraint( this );
  }
  
  void execute( BasePoint p ){
  }
  
  public String getEquation(Vector fixedPoints){
    String str = "";
    Vector points = getPoints();
    BasePoint p1 = (BasePoint) points.elementAt(0);
    BasePoint p2 = (BasePoint) points.elementAt(1);
    String point1_x;
    String point1_y;
    // A point counts as constant when it is in fixedPoints or reports itself fixed, and then its
    // current coordinates are inserted as numbers.
    if( (fixedPoints.contains(p1))||(p1.fixed())){
      point1_x = String.valueOf(p1.getX());
      point1_y = String.valueOf(p1.getY());
    }else{
      point1_x = p1.getId() + ".x";
      point1_y = p1.getId() + ".y";
    }
    String point2_x,point2_y;
    if( (fixedPoints.contains(p2))||(p2.fixed())){
      point2_x = String.valueOf(p2.getX());
      point2_y = String.valueOf(p2.getY());
    }else{
      point2_x = p2.getId() + ".x";
      point2_y = p2.getId() + ".y";
    }
    str = "sqr(" + point2_x + "-" + point1_x + ")" + "+sqr (" + point2_y + "-" + point1_y + ")";
    // The residual is zero exactly when the distance matches; points (0,0) and (3,4) with distance
    // 5 give 9+16-25=0.
    str = str+"-("+Double.toString(distance)+")*("+Double.toString(distance) +")";
    System.out.println("\n"+str);
    return str;
  }
  
  public String getPartialDifferentialString( String var, Vector fixedPoints ){
    String str = "0.0";
    // var must look like id.x or id.y; without a dot the second nextToken throws
    // NoSuchElementException.
    StringTokenizer st = new StringTokenizer(var, ".");
    String pt = st.nextToken();
    String xory = st.nextToken();
    BasePoint p1 = (BasePoint) points.elementAt(0);
    BasePoint p2 = (BasePoint) points.elementAt(1);
    String point1_x;
    String point1_y;
    if( (fixedPoints.contains(p1))||(p1.fixed())){
      point1_x = String.valueOf(p1.getX());
      point1_y = String.valueOf(p1.getY());
    }else{
      point1_x = p1.getId() + ".x";
      point1_y = p1.getId() + ".y";
    }
    String point2_x,point2_y;
    if( (fixedPoints.contains(p2))||(p2.fixed())){
      point2_x = String.valueOf(p2.getX());
      point2_y = String.valueOf(p2.getY());
    }else{
      point2_x = p2.getId() + ".x";
      point2_y = p2.getId() + ".y";
    }
    // The result stays 0.0 when var names neither point; if both points share an id, the p2
    // branch, checked second, wins.
    if( xory.equals("x")){
      if( pt.equals(p1.getId())){
        // d/dx1 of (x2-x1)^2 is -2(x2-x1); with x1=0 and x2=3 this evaluates to -6.
        str = " - 2.0* ("+point2_x+"-"+point1_x+")";
      }
      if( pt.equals(p2.getId() ) ){
        str = " 2.0* ("+point2_x+"-"+point1_x+")";
      }
    }else{
      if( pt.equals(p1.getId())){
        str = " - 2.0* ("+point2_y+"-"+point1_y+")";
      }
      if( pt.equals(p2.getId() ) ){
        str = " 2.0* ("+point2_y+"-"+point1_y+")";
      }
    }
    System.out.println( "\nPartial - " + var  + " : " + str );
    return str;
  }
  
}
