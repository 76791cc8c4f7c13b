/*
 * Draws a staircase of rectangles, one per member of a Group. Each rectangle is ten times that
 * member's value tall and dist wide. Cells step right by the width and down by the previous cell's
 * height, starting from a first cell that can be set, dragged or placed under another Train.
 * update recomputes every other cell from that first cell.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public class Train extends GeometryElement {
    Group grp;
    /**
     * Left edge, top and height of each cell, indexed like the group.
     */
    double[] x,y,h;
    double w;
    ArithElement dist=new doubleconstant(100);
    /**
     * Offset from the grab point to the first cell, kept while dragging.
     */
    double xdiff=0,ydiff=0;
    Train prevTrain=null;

    public Train() {}
    
    public Train(Group group,String c) {
        grp=group;
        x=new double[grp.size()];
        y=new double[grp.size()];
        h=new double[grp.size()];
        x[0]=0;
        y[0]=0;

        setColor(c);
    }

    /**
     * Starts just below the other train's first cell, then pushes down until no cell's top is
     * above the matching cell's bottom. Example: the previous train has tops 0 and 20 with heights
     * 20 and 30, and this one has heights 10 and 10. The first cell starts at 20, so the second is
     * at 30, which is above 50. Both move down 20, putting the tops at 40 and 50.
     */
    public void setTrain(Train prevTrain) {
        x[0]=prevTrain.getX(0);
        y[0]=prevTrain.getY(0)+prevTrain.getA(0);
        update();
        for (int i=1;i<grp.size();i++) {
            if (y[i]<prevTrain.y[i]+prevTrain.getA(i)) {
                y[0]+=prevTrain.getY(i)+prevTrain.getA(i)-y[i];
                update();
            }
        }
    }

    /**
     * Also refreshes the width and heights, so changed member values take effect here.
     */
    public void update() {
        w=getDist();
        x[0]=getX(0);;
        y[0]=getY(0);
        h[0]=getA(0);
        for (int i=1;i<grp.size();i++) {
            x[i]=x[i-1]+w;
            y[i]=y[i-1]+h[i-1];
            h[i]=getA(i);
        }
    }

    public boolean isContainingPoint1(BasePoint p) {
        boolean toReturn=false;
        
        for (int i=0;i<grp.size();i++) {

        }
        return toReturn;
    }

    public boolean isContainingPoint(BasePoint p) {
        boolean toReturn=false;
        for (int i=0;i<grp.size();i++) {
            // The comparisons are strict, so points on a cell's border are not inside it.
            if (p.getX()>x[i] && p.getX()<x[i]+w)
              if (p.getY()>y[i] && p.getY()<y[i]+h[i])
               toReturn=true;
        }
        return toReturn;
    }
    
    public double getDist() {
      return dist.dvalue();
    }

    /**
     * A member value of 2.5 gives a height of 25.
     */
    public double getA(int i) {
      return ((ArithElement)grp.get(i)).dvalue()*10;
    }

    public double getX(int i) {
        return x[i];
    }

    public double getY(int i) {
        return y[i];
    }

    public void setX(double xnew,int i) {
        x[i]=xnew;
    }

    public void setY(double ynew,int i) {
        y[i]=ynew;
    }

    public void setDist(ArithElement newDist) {
        dist=newDist;
    }

    public void setMovePoints(double xnew,double ynew) {
        xdiff=x[0]-xnew;
        ydiff=y[0]-ynew;
    }

    /**
     * Keeps the grabbed spot under the pointer instead of snapping the first cell to it. Only the
     * first cell moves until update runs.
     */
    public void move(double xnew,double ynew) {
        x[0]=xnew+xdiff;
        y[0]=ynew+ydiff;
    }

    public String getclass() {
        return "Train";
    }

    public Class getCls() {
        Class cls = null;
        try {
            cls = Class.forName("Train");
        } catch (Exception e) {}
        // Null if the lookup fails.
        return cls;
    }

     public void setColor(Color c) {
        prevColor=color;
        color=MyColor.transparentColor(c);
    }

    /**
     * Unlike the Color version, this also sets highlighted, which makes draw fill the cells
     * instead of outlining them.
     */
    public void setColor(String c) {
        highlighted=true;
        prevColor=color;
        color=MyColor.transparentColor(c);
    }

    public void draw(Graphics g) {
      if (!hidden) {
        Graphics2D g2D=(Graphics2D)g;
        g2D.setColor(color);
        for (int i=0;i<grp.size();i++) {
            Rectangle2D.Double r=new Rectangle2D.Double(x[i],y[i],w,h[i]);
            if (highlighted) g2D.fill(r);
            else g2D.draw(r);
        }
      }
    }

}
