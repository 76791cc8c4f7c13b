/*
 * Base for plotted functions: subclasses supply integral and derivative, and draw plots value at
 * each integer x between the limits, placed by origin and the two scales. The base value and
 * newvalue return the stored value field for every x, so without an override the plot is a flat
 * line.
 */
import java.awt.Graphics;

public abstract class Function extends GeometryElement {

    BasePoint origin=new BasePoint(0,0);
    double xscale=1,yscale=1;
    double value=0;
    /**
     * Kept as ArithElements so the plot range follows their current values, which draw reads as
     * ints.
     */
    ArithElement xlower=new doubleconstant(-200),xupper=new doubleconstant(250);

    public abstract Function integral();
    public abstract Function derivative();

    public void setOrigin(BasePoint o){origin=o;}

    public void setScale(double xs, double ys){
        xscale=xs;
        yscale=ys;
    }

    /**
     * Reads the values once; later changes to xs or ys are not followed, unlike the limits.
     */
    public void setScale(ArithElement xs,ArithElement ys){
        xscale=xs.dvalue();
        yscale=ys.dvalue();
    }

    public void setLimits(ArithElement xl,ArithElement xu){
        xlower=xl;
        xupper=xu;
    }

    public void setLimits(double xl,double xu){
        xlower=new doubleconstant(xl);
        xupper=new doubleconstant(xu);
    }

    public double getLlimit(){
        return xlower.dvalue();
    }

    public double getUlimit(){
        return xupper.dvalue();
    }
    
    public double value(double x){
        return value;
    }

    public double newvalue(double x){
        return value;
        }
    
    public String getclass(){
        return "Function";
    }

    public Class getCls(){
        Class cls=null;
        try{
            cls=Class.forName("Function");
        }
        catch(Exception e){}
        return cls;
    }

    /**
     * Screen y is yorigin plus yscale*f(x) with no flip, so a positive yscale plots larger values
     * lower on screen.
     */
    public void draw(Graphics g){
          if(hidden)  return;
          g.setColor(color);
          double xorigin=origin.getX();
          double yorigin=origin.getY();
          int xl=xlower.value();
          int xu=xupper.value();

          // Carrying fi1 into fi means each x is evaluated once. The default limits -200 and 250
          // give 450 segments, and nothing is drawn when xu is not above xl.
          double fi=value(xl),fi1=value(xl+1);
          for(int i=xl;i<xu;i++,fi=fi1,fi1=value(i+1)){
             g.drawLine((int)(xorigin + xscale*i),(int)(yorigin + yscale*fi),(int)(xorigin + xscale*(i+1)),(int)(yorigin + yscale*fi1));
          }
    }

    public boolean contains(BasePoint p){
        // Maps p's screen x back to function x, then accepts when the plotted y lies within 3
        // pixels. For example, origin (100,100), xscale 2, yscale 1 and p (120,130) give x = 10,
        // so the test passes when f(10) is above 27 and below 33.
        if(Math.abs(origin.getY()+yscale*value((p.getX()-origin.getX())/xscale)-p.getY())<3) return true;
        else                          return false;
    }
    

}
