/*
 * Holds a freehand stroke as an ordered list of BasePoint objects and draws it as a chain of
 * straight segments, optionally dashed or thickened when highlighted. The constructors build that
 * list from parsed strings, a flat x, y Group, or an existing vector, and the add, delete and move
 * methods change it in place. The size field caches the point count and is re-synced after each
 * change made here. The shape queries compare interior points against the start and end points, so
 * most of them need at least one point and work best with three or more.
 */
import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.util.Vector;

public class Freehand extends GeometryElement {
    /**
     * Ordered BasePoint vertices; segment i joins points i and i+1.
     */
    Vector points;
    /**
     * Multipliers applied to every coordinate only at draw time; the stored points stay unscaled.
     */
    ArithElement scaleX = new doubleconstant(1), scaleY = new doubleconstant(1);
    int size;
    int xdisp,ydisp;
    boolean dashed=false;

    public Freehand(){
        points = new Vector();
        size = points.size();
    }
    
    /**
     * ys must hold at least xs.size() entries, and every entry must parse as a double or
     * Double.valueOf throws.
     */
    public Freehand(String name, Vector xs, Vector ys){
        label=name;
        size = xs.size();
        points = new Vector();
        for (int i = 0; i < xs.size(); i++) {
            double x = Double.valueOf((String)xs.get(i)).doubleValue();
            double y = Double.valueOf((String)ys.get(i)).doubleValue();
            points.add(new BasePoint(x,y));
        }
        size = points.size();
        System.out.println("Size : "+size);
    }
    
    public Freehand(String name, Vector pts){
        label=name;
        size = pts.size();
        points = new Vector(pts);
        size = points.size();
    }
    /**
     * Reads grpFree as a flat x0, y0, x1, y1 list of strings; integer division drops a trailing
     * odd element, so 5 entries give 2 points.
     */
    public Freehand(String name,Group grpFree) {
        label = name;
        size = grpFree.size();
        points = new Vector();
        
        for (int cntI = 0; cntI < size/2; cntI++) {
            double x = Double.valueOf((String)grpFree.elementAt(cntI*2)).doubleValue();
            double y = Double.valueOf((String)grpFree.elementAt(cntI*2+1)).doubleValue();
            points.add(new BasePoint(x,y));
        }
        size = points.size();
    }
    
    /**
     * Same flat pair layout as the constructor above, but each element must be a doubleconstant.
     */
    public Freehand(Group grpFree) {
        label = "";
        size = grpFree.size();
        points = new Vector();
        
        for (int cntI = 0; cntI < size/2; cntI++) {
            double x = ((doubleconstant)grpFree.elementAt(cntI*2)).dvalue();
            double y = ((doubleconstant)grpFree.elementAt(cntI*2+1)).dvalue();
            points.add(new BasePoint(x,y));
        }
        size = points.size();
    }

    /**
     * Copies every point, so moving the clone never moves this stroke. The new stroke is labelled
     * label+name and starts with unit scale and a solid line.
     */
    public Freehand Clone(String name){
        Vector pts=new Vector();
        for (int i = 0; i < points.size(); i++)
            pts.add(new BasePoint(((BasePoint)points.elementAt(i)).getX(),((BasePoint)points.elementAt(i)).getY()));
        Freehand fr1=new Freehand(label+name,pts);
        return fr1;
    }

    public int getSize(){
        return points.size();
    }
    public BasePoint getStartP(){
        BasePoint tempP = (BasePoint)points.elementAt(0);
        return tempP;
    }
    public BasePoint getEndP(){
        BasePoint tempP = (BasePoint)points.elementAt(points.size() - 1);
        return tempP;
    }

    public BasePoint getMiddleP(){
        // Index size/2 picks the upper middle for even counts: 4 points give index 2, and 5 points
        // also give index 2.
        BasePoint tempP = (BasePoint)points.elementAt(size / 2);
        return tempP;
    }

    public BasePoint getP(int i){
        BasePoint tempP=null;
        // Returns null for i at or past the cached size; a negative i reaches elementAt and
        // throws.
        if(i<size) tempP = (BasePoint)points.elementAt(i);
        return tempP;

    }

    public void setDashed(){
        dashed=true;
    }

    /**
     * Writes into whichever ArithElement is installed, so after the ArithElement overload it
     * changes that shared element too.
     */
    public void scale(double sx, double sy){
        scaleX.setValue(sx);
        scaleY.setValue(sy);
    }

    public void scale(ArithElement sx, ArithElement sy){
        scaleX = sx;
        scaleY = sy;
    }

    /**
     * Moves each BasePoint in place; points handed in through the vector constructor are shared
     * with the caller and move for it as well.
     */
    public void moveby(double x1,double y1){
        for (int i = 0; i < points.size(); i++) {
            BasePoint tempP = (BasePoint)points.elementAt(i);
            tempP.moveby(x1,y1);
        }
    }

    public void moveby(ArithElement x1,ArithElement y1){
        for (int i = 0; i < points.size(); i++) {
            BasePoint tempP = (BasePoint)points.elementAt(i);
            tempP.moveby(x1,y1);
        }
    }
    
    public String getclass(){
        return "Freehand";
    }
    
    public Class getCls(){
        Class cls=null;
        try{
            // Returns null when the lookup fails, since the exception is swallowed.
            cls=Class.forName("Freehand");
        }
        catch(Exception e){}
        return cls;
    }

    public void draw(Graphics g){
        if(hidden)  return;
        Graphics2D g2D = (Graphics2D) g;
        g2D.setColor(color);
        if(!dashed){
            BasicStroke s;
            if(highlighted)s = new BasicStroke(2.5f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_BEVEL);
            else s = new BasicStroke(1.0f);
            g2D.setStroke(s);
        }
          else
           {   float dash[] = { 4.0f };
               BasicStroke s;
               if(highlighted)s = new BasicStroke(2.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER,10.0f, dash, 0.0f);
               else s = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER,10.0f, dash, 0.0f);
               g2D.setStroke( s );
           }
        // Draws points.size()-1 segments, so a stroke with fewer than two points draws nothing;
        // scaling moves the endpoints but leaves the stroke width unchanged.
        for (int i = 0; i < points.size()-1; i++){
            double x= ((BasePoint)points.elementAt(i)).getX() * scaleX.dvalue();
            double y= ((BasePoint)points.elementAt(i)).getY() * scaleY.dvalue();
            double x1= ((BasePoint)points.elementAt(i+1)).getX() * scaleX.dvalue();
            double y1= ((BasePoint)points.elementAt(i+1)).getY() * scaleY.dvalue();
            Line2D.Double l=new Line2D.Double(x,y,x1,y1);
            g2D.draw(l);
        }
    }

    public void addPoint(BasePoint bpNew){
        // Stores a copy, so later changes to bpNew do not reach this stroke.
        points.add(new BasePoint(bpNew.getX(),bpNew.getY()));
        size = points.size();
    }

    public void add(GeometryElement bpNew){
        // Stores the object itself, and it must be a BasePoint or the cast throws.
        points.add((BasePoint)bpNew);
        size = points.size();
    }
    public void add(int pos,GeometryElement bpNew){
        points.add(pos,(BasePoint)bpNew);
        size = points.size();
    }

    public void delPoint(){
        // Removes the last point; on an empty stroke size-1 is -1 and remove throws.
        points.remove(size-1);
        size = points.size();
    }

    public void print(){
        for (int i = 0; i < size; i++) {
            System.out.println(points.elementAt(i).toString());
        }
    }

    /**
     * Emits two script lines that rebuild this stroke through the Group pair layout. For example,
     * id f with points (1,2) and (3,4) gives "fgrp = Group(1.0, 2.0, 3.0, 4.0)" and then "f =
     * Freehand(fgrp)".
     */
    public String toString(){
        String strGroupArgs = "";
        System.out.println("Size of freehand : "+points.size());

        if(points.size()>0){
            BasePoint bpTemp = (BasePoint)points.elementAt(0);
            strGroupArgs = Double.toString(bpTemp.getX()) + ", " + Double.toString(bpTemp.getY());
        }

        for (int cntI = 1; cntI < points.size(); cntI++) {
            BasePoint bpTemp = (BasePoint)points.elementAt(cntI);
            strGroupArgs = strGroupArgs + ", " + Double.toString(bpTemp.getX()) + ", " + Double.toString(bpTemp.getY());
        }
        System.out.println("in Freehand : "+getId());
        String strLessonEntry = getId()+"grp = Group("+strGroupArgs+")\n" ;
        strLessonEntry += getId() +" = Freehand(" +getId() +"grp"+ ")";
        return strLessonEntry;
    }

    /**
     * Scans from index 1 with a strict comparison, so ties keep the earliest point. If no point
     * lies away from the start, index 0, the start itself, is returned.
     */
    public BasePoint getFarthestPoint(){
        double max=0;
        int j=0;
        for (int i = 1; i < points.size(); i++) {
            if(max < Util.distance((BasePoint)points.elementAt(i),getStartP()) ) {
                max=Util.distance((BasePoint)points.elementAt(i),getStartP());
                j=i;
            }
        }
        return (BasePoint)points.elementAt(j);
    }


    /**
     * Starts with the middle point as the candidate, then looks only at interior points lying more
     * than 20% of the start–end distance from both ends. For example, a chord of 10 gives l = 2,
     * so a point 1.5 from the start is skipped. The farthest qualifying point from pt wins;
     * otherwise the middle is kept.
     */
    public BasePoint getDistantPoint(BasePoint pt){
        double l=Util.distance(getStartP(),getEndP());
        l=l*0.2;
        double max=Util.distance(getMiddleP(),pt);
        int j=points.size() / 2;
        for (int i = 1; i < points.size()-1; i++) {
            BasePoint p=((BasePoint)points.elementAt(i));
            if(max < Util.distance(pt,p) && l<Util.distance(p,getStartP()) && l<Util.distance(p,getEndP())) {
                max=Util.distance(pt,p);
                j=i;
            }
        }
        return  (BasePoint)points.elementAt(j);
    }

    public BasePoint getDistantPoint(){
        // Same search as the overload above, measured from the midpoint of the start–end chord.
        BasePoint pt = Util.midpoint(getStartP(),getEndP());
        double l=Util.distance(getStartP(),getEndP());
        l=l*0.2;
        double max=Util.distance(getMiddleP(),pt);
        int j=points.size() / 2;
        for (int i = 1; i < points.size()-1; i++) {
            BasePoint p=((BasePoint)points.elementAt(i));
            if(max < Util.distance(pt,p) && l<Util.distance(p,getStartP()) && l<Util.distance(p,getEndP())) {
                max=Util.distance(pt,p);
                j=i;
            }
        }
        return  (BasePoint)points.elementAt(j);
    }

    /**
     * True when some interior point's Util.distanceFromLine value against the start and end
     * exceeds a third of their distance. For example, a chord of 9 gives a threshold of 3, so an
     * interior value of 4 returns true.
     */
    public boolean haveSharpAngle(){
        double max=0;
        BasePoint p1=getStartP();
        BasePoint p2=getEndP();
        for (int i = 1; i < points.size()-1; i++) {
            BasePoint p=((BasePoint)points.elementAt(i));
            if(max < Util.distanceFromLine(p1,p2,p))
                max=Util.distanceFromLine(p1,p2,p);
        }
        if(max>(Util.distance(p1,p2)/3))        return true;
         else                      return false;
    }






}
