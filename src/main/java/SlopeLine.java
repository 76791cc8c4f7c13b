/**
 * Builds a segment from point1 running dist units (1000 by default) in the direction atan(slope).
 * The slope is read only once, at construction, and update refreshes the endpoints from point1's
 * current position.
 */
class SlopeLine extends BaseLine {   
   BasePoint point1;   
   double dist = 1000;
   
   public SlopeLine(BasePoint p, ArithElement s1){      
      point1 = p;
      slope = s1.dvalue();
   }
      
   public SlopeLine(String s, BasePoint p, ArithElement s1){      
      label = s;
      point1 = p;
      slope = s1.dvalue();
   }
   
   public SlopeLine(String s, BasePoint p, ArithElement s1, ArithElement l){      
      label = s;
      point1 = p;
      slope = s1.dvalue();
      dist = l.dvalue();
   }
   
   public void update() {      
      angle = Math.atan(slope);
      x1 = point1.x;
      y1 = point1.y;
      // The offsets are truncated to whole units.
      x2 = point1.getX() + (int) (dist*Math.cos(angle));
      y2 = point1.getY() + (int) (dist*Math.sin(angle));
   }
}
