/*
 * Draws a compass figure between a centre point and a start point, building throwaway geometry on
 * every call to draw. A hinge point is made from the centre at the centre-start angle plus 50
 * degrees and three quarters of their distance. Arms run from the hinge to each point, a short
 * handle is set at 90 degrees more, two brace lines run to DividerPoint constructions at ratio
 * 0.75, and a radius-8 circle marks the start point.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

public class Compass extends GeometryElement{
  BasePoint center;
  BasePoint start;
  
  public Compass(){
  }

  public Compass( BasePoint p, BasePoint q ){
    center = p;
    start = q;
  }
  
  public Compass( String name, BasePoint p, BasePoint q ){
    label = name;
    center = p;
    start = q;
  }
  
  public String getclass(){
    return "Compass";
  }
  
  public Class getCls(){
    Class cls = null;
    try{
      cls = Class.forName( "Compass" );
    }catch( Exception e){
    }
    return cls;
  }
  
  public void draw( Graphics  g ){
    if( !hidden ){
      Graphics2D g2D = (Graphics2D) g;
      // This local blue is applied to the handle, braces and marker circle; the two arms are drawn
      // without a colour being set here.
      Color color = Color.blue;
      BaseLine l = new Line( center, start );
      l.update();
      // The line angle is converted to degrees before the 50 and 90 degree offsets are added.
      double angle = Math.toDegrees( l.angle() );
      double len = l.length();
      len = len*3.0/4.0;
      double angle1 = angle + 90.0;
      BasePoint p = new AnglePoint( center, new doubleconstant(angle+50.0), new doubleconstant(len));
      // Each temporary point and line gets update before it is used or drawn, so its position is
      // computed from its inputs.
      p.update();
      BasePoint o = new AnglePoint( p, new doubleconstant(angle1), new doubleconstant(20.0));
      o.update();
      o.hideLabel();
      o.H( color );
      o.draw(g2D );
      BaseLine line = new Line( o, p );
      line.update();
      line.setColor(color);
      line.draw(g2D);
      BasePoint p1 = new DividerPoint( p, center,new doubleconstant(0.75) );
      p1.update();
      BaseLine l1 = new Line( p,  p1 );
      l1.update();
      l1.H(color);
      l1.draw(g2D);
      BasePoint p2 = new DividerPoint( p , start, new doubleconstant(0.75) );
      p2.update();
      BaseLine l2 = new Line( p,  p2 );
      l2.update();
      l2.H(color);
      l2.draw(g2D);
      BaseLine leftArm = new Line( center, p );
      BaseLine rightArm = new Line( p, start );
      leftArm.update();
      rightArm.update();
      leftArm.draw(g2D);
      rightArm.draw(g2D);
      Arc cir = new Circle("c1", start, new doubleconstant(8.0));
      cir.setColor(color);
      cir.draw(g2D);
    }
  }
}
