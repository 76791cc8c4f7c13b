/*
 * Lets the user drag Trains, which are kept in a list in stacking order, and reorders that list by
 * where a Train is dropped. A press picks the Train under the pointer and records the grab offset,
 * and a drag moves its first cell. On release the Train is reinserted by its new vertical
 * position, and every Train is restacked from the top. Registered objects also go into the
 * inherited work and order lists, and each registered Train is appended to the stack beneath the
 * last one.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

public class TrainPanel extends Geometry implements MouseListener,MouseMotionListener {
    Train selectedTrain=null;
    Vector trains=new Vector();

    public TrainPanel(String X,String Y,String W,String H) {
      setBounds(Integer.parseInt(X.trim()),Integer.parseInt(Y.trim()),
                Integer.parseInt(W.trim()),Integer.parseInt(H.trim()));
      trains=new Vector();
    }

    public void mousePressed(MouseEvent event) {
        int tempX=event.getX();
        int tempY=event.getY();
        // Event coordinates are converted with the inherited h, k, m and n. mouseDragged uses the
        // same conversion, so hit-testing and moving share one coordinate space.
        tempX=(int) ((tempX-h)/m);
        tempY=(int) ((tempY-k)/n);
        selectedTrain=(Train) getSelectedObject(tempX,tempY);
        if (selectedTrain!=null) {
            selectedTrain.setMovePoints(tempX,tempY);
            selectedTrain.H();
            repaint();
        }            
    }     

    public void mouseClicked(MouseEvent event) { }

    public void mouseReleased(MouseEvent event) {
        if (selectedTrain!=null) {
            // Reordering happens before U and repaint, so the drawing shows the restacked
            // positions.
            replace(selectedTrain);
            selectedTrain.U();
            repaint();
        }
    }
    
    public void mouseEntered(MouseEvent event) { }
    
    public void mouseExited(MouseEvent event) { }
    
    public void mouseDragged(MouseEvent event) {
        if (selectedTrain!=null) {
            int tempX=event.getX();
            int tempY=event.getY();

            tempX=(int) ((tempX-h)/m);
            tempY=(int) ((tempY-k)/n);

            selectedTrain.move(tempX,tempY);
            repaint();
        }
    }
    
    public void mouseMoved(MouseEvent event) {}

    /**
     * Scans all of work. If several Trains hold the point, the last one wins, and the result is
     * null when none does.
     */
    public Object getSelectedObject(int x1,int y1) {
        BasePoint p=new BasePoint(x1,y1);
        Object toReturn=null,o1;
        for (int i=0;i<work.size();i++) {
            o1=work.get(i);
            if (o1 instanceof Train)
               if (((Train)o1).isContainingPoint(p)) {
                   toReturn=o1;
               }
        }
        return toReturn;
    }

    /**
     * Removes the train, asks getIndex which train's first-cell band holds the dropped top, and
     * inserts the train right after that one. If no band matches, the train goes back to its old
     * index. Example: with trains A, B and C, dropping C with its top inside A's first cell gives
     * A, C, B.
     */
    public void replace(Train train) {
        int n=trains.indexOf(train);
        double currentX=train.getX(0);
        double currentY=train.getY(0);
        trains.removeElement(train);
        int i=getIndex(currentX,currentY);
        if (i==trains.size()) i=n;
        else i++;
        trains.insertElementAt(train,i);
        resetAllTrains();
    }

    /**
     * Matches a train whose first cell starts at y or whose first-cell band, from its top to top
     * plus height, holds y. The last train also matches anything at or below its first cell's
     * bottom. Returns trains.size() when nothing matches.
     */
    public int getIndex(double x,double y) {
        Train t;
        int i=0;
        for (i=0;i<trains.size();i++) {
            t=(Train) trains.get(i);
            if (y==t.getY(0) ||
                (y>t.getY(0) && y<=t.getY(0)+t.getA(0)) ||
                (i==trains.size()-1) && (y>=t.getY(0)+t.getA(0))) break;
        }
        return i;
    }

    /**
     * The first train is pinned at the origin and each later one is placed under its predecessor,
     * so list order decides position.
     */
    public void resetAllTrains() {
        Train t;
        for (int i=0;i<trains.size();i++) {
            t=(Train) trains.get(i);
            if (i==0) {
                t.setX(0,0);
                t.setY(0,0);
                t.update();
            }
            else {
                t.setTrain((Train) trains.get(i-1));
                t.update();
            }
        }
    }

    public void registerObject(String name,Object o) {
        // Nothing is registered unless the inherited register flag is set.
        if (register) {
            if (o instanceof GeometryArithmeticElement) {
                if (o.getClass().getName().equals("Vertex") ||
                    o.getClass().getName().equals("Edge"))
                      graph.registerObject(o);
                if (o instanceof GeometryElement) {
                    ((GeometryElement) o).setLabel(name);
                    work.add(o);
                }
                order.add(o);
                ((GeometryArithmeticElement) o).update();
            }
            if (o instanceof Train) {
                // A new Train is stacked under the current last one before it joins the list.
                if (trains.size()>0)
                  ((Train) o).setTrain((Train) trains.get(trains.size()-1));
                trains.add(o);
            }
        }
    }    
}
