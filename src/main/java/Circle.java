/*
 * Full circle whose radius is taken from an arithmetic element. Constructors given a plain double
 * wrap it in a doubleconstant, and update evaluates the element into both radii and sets a 0 to
 * 360 sweep.
 */
import java.util.Vector;

public class Circle extends Arc{

  ArithElement ae1;
  
  public Circle(){
  }

  public Circle( BasePoint p, ArithElement r){
    c = p;
    ae1 = r;
  }
  
  public Circle( BasePoint p, double r){
    c = p;
    doubleconstant dc = new doubleconstant(r);
    ae1 = dc;
  }
  
  public Circle( String s, BasePoint p, ArithElement r){
    label = s;
    c = p;
    ae1 = r;
  }

  public Circle( String s, BasePoint p, double r){
    label = s;
    c = p;
    doubleconstant dc = new doubleconstant(r);
    ae1 = dc;
  }
  
  /**
   * Only the centre is reported, because the radius comes from ae1 rather than from a point.
   */
  public Vector getPoints(){
    Vector points = new Vector();
    points.add( c );
    return points;
  }

  public double getR(){
    return getR1();
  }
  
  public void update(){
    // radius1 is only refreshed here, so a changed ae1 is not reflected until update runs.
    radius1 = ae1.dvalue();
    radius2 = radius1;
    sa = 0;
    ea = 360;
  }
  
  public Class getCls(){
    Class cls = null;
    try{
      cls = Class.forName( "Circle" );
    }catch( Exception e){
    }
    return cls;
  }
  
}
