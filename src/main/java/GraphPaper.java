/*
 * Draws a green grid over a 1000 by 1000 area with black axes through the origin. It then passes
 * the origin and spacing to the Geometry and switches the Graphics2D into grid units with y
 * pointing up. Because draw ends by transforming g2D, anything drawn afterward with the same
 * Graphics uses grid coordinates.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

public class GraphPaper extends GeometryElement{
    int originX;
    int originY;
    Line xaxis;
    Line yaxis;
    int xspace;
    int yspace;
    /**
     * Top-left corner where grid lines start; no constructor here sets it, so both coordinates
     * default to 0.
     */
    int x;
    int y;
    int height;
    int width;
    Geometry geo;

    public GraphPaper(){}

    /**
     * Reads each value once as an int, so later changes to these elements are not followed.
     */
    public GraphPaper(ArithElement OX, ArithElement OY,ArithElement dx,ArithElement dy,Geometry geometry){
        originX=OX.value(); originY=OY.value();
        xspace=dx.value(); yspace=dy.value();
        geo=geometry;
    }

    public GraphPaper(int OX, int OY,int dx,int dy,Geometry geometry){
        originX=OX; originY=OY;
        xspace=dx; yspace=dy;
        geo=geometry;
    }


    public int getOriginX(){    return originX;    }
    public int getOriginY(){    return originY;    }
    public void setOriginX(int x){       originX = x;    }
    public void setOriginY(int y){       originY = y;    }
    public int getXSpace(){    return xspace;    }
    public int getYSpace(){    return yspace;    }


    public String getclass(){
             return "graphPaper";
         }


    public void draw( Graphics g ){

        Graphics2D g2D = (Graphics2D) g;
        int y1=y; int x1=x;
        Rectangle2D.Double r=new Rectangle2D.Double(0,0,1000,1000);
        g2D.draw(r);
        g2D.setColor(Color.green);
        // One line every yspace pixels, so a spacing of 50 gives 21 lines; the spacing must be
        // positive or the loop never ends.
        for(int i=0;i<=1000;i=i+yspace){
            Line2D.Double l=new Line2D.Double(x,y1,x+1000,y1);
            y1=y1+yspace;
            g2D.draw(l);
        }
        for(int i=0;i<=1000;i=i+xspace){
            Line2D.Double l=new Line2D.Double(x1,y,x1,y+1000);
            x1=x1+xspace;
            g2D.draw(l);
        }

        g2D.setColor(Color.black);
        Ellipse2D.Double p=new Ellipse2D.Double(originX-1,originY-1,2,2);
        g2D.fill(p);
        Line2D.Double l=new Line2D.Double(originX,y,originX,y+1000);
        Line2D.Double l1=new Line2D.Double(x,originY,x+1000,originY);
        g2D.draw(l);
        g2D.draw(l1);

        geo.sethk(originX,originY);
        // The y spacing is negated so that grid y increases upward.
        geo.setmn(xspace,-yspace);
        // Translating before scaling makes the scale act about the origin. For example, origin
        // (500,500) with spacing 20 maps grid point (2,3) to pixel (540,440). The transform stays
        // on the Graphics and stacks with any earlier one.
        g2D.translate(originX,originY);
        g2D.scale(xspace,-yspace);   //multiplying all x,y values by scale values

    }
}
