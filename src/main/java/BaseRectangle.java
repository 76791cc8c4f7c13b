/*
 * Draws an axis-aligned rectangle with a caption centred inside it. Constructors set the corner,
 * the size and optionally a label, caption text or group. When not hidden, draw builds the caption
 * from text plus each group entry. It measures the trimmed caption with the current font, draws it
 * in textColor, then outlines the rectangle in the element colour, or fills it when highlighted.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

public class BaseRectangle extends GeometryElement{
  double x1;
  double y1;
  double width;
  double height;
  /**
   * Starts empty rather than null so draw can append group entries to it directly.
   */
  String text = "";
  String textColor = "black";
  /**
   * When null the caption is only text; otherwise draw appends the group's entries on each call.
   */
  Group group = null;
  
  public BaseRectangle(){
  }

  public BaseRectangle(double xval, double yval, double w1, double h1){
    x1 = xval;
    y1 = yval;
    width = w1;
    height = h1;
  }
  
  public BaseRectangle(String s, double xval, double yval, double w1, double h1){
    label = s;
    x1 = xval;
    y1 = yval;
    width = w1;
    height = h1;
  }

  public BaseRectangle(double xval, double yval, double w1, double h1, String t){
    x1 = xval;
    y1 = yval;
    width = w1;
    height = h1;
    text = t;
  }

  public BaseRectangle(double xval, double yval, double w1, double h1, Group grp){
    x1 = xval;
    y1 = yval;
    width = w1;
    height = h1;
    group = grp;
  }

  public BaseRectangle(String s, double xval, double yval, double w1, double h1, String t){
    label = s;
    x1 = xval;
    y1 = yval;
    width = w1;
    height = h1;
    text = t;
  }

  public double getX1(){
    return x1;
  }
  
  public double getY1(){
    return y1;
  }
  
  public double getWidth(){
    return width;
  }
  
  public double getHeight(){
    return height;
  }
  
  public String getText(){
    return text;
  }
  
  public String getclass(){
    return "BaseRectangle";
  }
  
  /**
   * Looks the class up by simple name in the default package; any lookup exception is swallowed
   * and null is returned.
   */
  public Class getCls(){
    Class cls = null;
    try{
      cls = Class.forName( "BaseRectangle" );
    }catch( Exception e){
    }
    return cls;
  }
  
  public void setColor(Color c){
    // The current colour is saved in prevColor before the new one, passed through
    // MyColor.transparentColor, replaces it.
    prevColor = color;
    color = MyColor.transparentColor(c);
  }

  public void draw( Graphics  g ){
    if( !hidden ){
      Graphics2D g2D = (Graphics2D) g;
      double x1 = getX1();
      double y1 = getY1();
      double w  = getWidth();
      double h  = getHeight();
      String text = getText();
      if( group != null ){
        for( int i=0; i < group.size(); i++){
          Object obj = group.get(i);
          if( obj instanceof ArithElement ){
            // ArithElement entries add their text() with no separator, while String entries are
            // followed by five spaces.
            text = text + ((ArithElement) obj).text();
          }else{
            if (obj instanceof String ){
              text = text + ((String) obj ) + "     ";
            }
          }
        }
      }  
      FontRenderContext frc = g2D.getFontRenderContext();
      // The width is measured on the trimmed caption, so trailing padding from a String entry does
      // not shift the centring, although the untrimmed text is what gets drawn.
      Rectangle2D R = g2D.getFont().getStringBounds( text.trim(), frc );
      double Rwidth  = R.getWidth();
      double Rheight = R.getHeight();
      g2D.setColor(MyColor.getColor(textColor));
      // drawString takes a baseline y; with x1=10, w=100, Rwidth=40 the text starts at x=40, and
      // with y1=0, h=50, Rheight=10 the baseline sits at y=30.
      g2D.drawString( text, (int) (x1 + (w - Rwidth)*0.5), (int) (y1 + ((h + Rheight)*0.5)) );
      g2D.setColor(color);
      Rectangle2D.Double r = new Rectangle2D.Double( x1, y1, w, h );
      if (highlighted ){
        g2D.fill( r );
      }else{
        g2D.draw( r );
      }
      text = "";
    }  
  }
}
