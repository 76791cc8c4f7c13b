/**
 * Places a point at signed distance dist from base point p along the direction atan(slope), so
 * moving it rewrites only dist. The angle is fixed from the slope at construction, and update
 * reads that stored angle. move(BasePoint) and slowMove instead recompute the direction from
 * slope's current value.
 */
class SlopePoint extends BasePoint {
   BasePoint p;  
   ArithElement slope;
   ArithElement angle = new doubleconstant();
   ArithElement dist;

   public SlopePoint(BasePoint p1, ArithElement s1, ArithElement d){      
      p = p1;
      slope = s1;
      angle.setValue(Math.atan(slope.dvalue()));
      dist = d;
   }

   public SlopePoint(String s, BasePoint p1, ArithElement s1, ArithElement d){
      label = s;
      p = p1;
      slope = s1;
      angle.setValue(Math.atan(slope.dvalue()));
      dist = d;
   }

   public void update() {
      x = p.getX() + dist.dvalue()*Math.cos(angle.dvalue());
      y = p.getY() + + dist.dvalue()*Math.sin(angle.dvalue()); 
   }

   public void move(double xnew, double ynew) {
      // Solves dist from the x offset unless the cosine truncates to zero at three decimals (near
      // vertical), then uses y; e.g. slope 1 gives cos about 0.707, so an x offset of 7.07 yields
      // dist 10.
      if ((int)(Math.cos(angle.dvalue())*1000)!=0) dist.setValue((xnew - p.getX())/Math.cos(angle.dvalue()));
      else dist.setValue((ynew - p.getY())/Math.sin(angle.dvalue()));
   }

   public void move(ArithElement xnew, ArithElement ynew) {
      if ((int)(Math.cos(angle.dvalue())*1000)!=0) dist.setValue((xnew.dvalue() - p.getX())/Math.cos(angle.dvalue()));
      else dist.setValue((ynew.dvalue() - p.getY())/Math.sin(angle.dvalue()));
   }

   public void move(BasePoint q) {
      double angle = Math.atan(slope.dvalue());
      double xdiff = q.getX() - getX();
      double cosx = Math.cos(angle);
      if ((int)(cosx*1000)!=0) {
         // Adds the x difference from the current position, projected onto the direction, so dist
         // shifts relative to where the point now is.
         dist.setValue(dist.dvalue()+xdiff/cosx);
      } else {
         double ydiff = q.getY() - getY();
         dist.setValue(dist.dvalue()+ydiff/Math.sin(angle));
      }
   }
   
   public void slowMove(BasePoint q) {
      double angle = Math.atan(slope.dvalue());
      double xdiff = q.getX() - getX();
      double cosx = Math.cos(angle);
      double newdist;
      if ((int)(cosx*1000)!=0) {
         newdist = dist.dvalue()+xdiff/cosx;
      } else {
         double ydiff = q.getY() - getY();
         newdist = dist.dvalue()+ydiff/Math.sin(angle);
      }
      double tempdist = dist.value();
      // Steps dist by 2 per tick toward the target, pausing on the timer each step; the final
      // move(q) snaps to the exact value since the loop can overshoot by up to 2.
      if (tempdist < newdist) {
         while (tempdist < newdist && !GlobalConstants.suppressTimer) {
            tempdist +=2;
            dist.setValue(tempdist);
            GlobalConstants.timer.colon("0.00001");
         }
      } else {
         while (tempdist > newdist && !GlobalConstants.suppressTimer) {
            tempdist -=2;
            dist.setValue(tempdist);
            GlobalConstants.timer.colon("0.00001");
         }
      }
      move(q);
   }

   public String toString() {
      String strSelf = strIdentifier + " = SlopePoint(" +p.getId()+","+
         slope.getId() + "," +dist.getId()+" )";
      return strSelf;
   }
}
