/*
 * Triangle given by three vertex coordinates, drawn as an integer polygon in the element colour:
 * filled when highlighted, outlined otherwise, and skipped while hidden.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;

public class BaseTriangle extends GeometryElement{
  double x1, x2, x3, y1, y2, y3;
  
  public BaseTriangle(){
  }

  public BaseTriangle(double x11, double y11, double x22, double y22, double x33, double y33){
    x1 = x11;
    y1 = y11;
    x2 = x22;
    y2 = y22;
    x3 = x33;
    y3 = y33;
  }
  
  public BaseTriangle( String name, double x11, double y11, double x22, double y22, double x33, double y33){
    label = name;
    x1 = x11;
    y1 = y11;
    x2 = x22;
    y2 = y22;
    x3 = x33;
    y3 = y33;
  }
  
  public double getX1(){
    return x1;
  }
  
  public double getX2(){
    return x2;
  }
  
  public double getX3(){
    return x3;
  }
  
  public double getY1(){
    return y1;
  }
  
  public double getY2(){
    return y2;
  }
  
  public double getY3(){
    return y3;
  }
  
  public String getclass(){
    // Reports the name Triangle, and getCls looks up a class of that name, returning null if the
    // lookup throws.
    return "Triangle";
  }
  
  public Class getCls(){
    Class cls = null;
    try{
      cls = Class.forName( "Triangle" );
    }catch( Exception e){
    }
    return cls;
  }
  
  public void setColor(Color c){
    // The current colour is kept in prevColor before the transparent version of c replaces it.
    prevColor = color;
    color = MyColor.transparentColor(c);
  }

  public void draw( Graphics  g ){
    if( !hidden ){
      Graphics2D g2D = (Graphics2D) g;
      g2D.setColor(color);
      Polygon tri = new Polygon();
      // The int casts truncate toward zero, so a vertex at 10.9 is plotted at 10.
      tri.addPoint((int) getX1(),(int) getY1());
      tri.addPoint((int) getX2(),(int) getY2());
      tri.addPoint((int) getX3(),(int) getY3());
      if( highlighted ){
        g2D.fillPolygon(tri);
      }else{
        g2D.drawPolygon( tri );
      }
    }
  }
}
