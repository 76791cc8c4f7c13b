/**
 * Places a point on circle c at an angle held in degrees by a shared ArithElement, so the position
 * is derived and moving the point means rewriting that angle. update recomputes x and y from the
 * circle's radius and center. The move and animated move methods turn a target location or point
 * into an angle and store it through setValue, after which update must run for x and y to follow.
 */
class Slider extends BasePoint {
   Circle c;
   ArithElement angle;
 
   public Slider(Circle c1, ArithElement a) {
      c = c1;
      angle = a;
   }

   public Slider(String s, Circle c1, ArithElement a) {
      label = s;
      c = c1;
      angle = a;
   }

   public void update() {
      x = c.getR()*Math.cos(Math.toRadians(angle.dvalue())) + c.getC().getX();
      y = c.getC().getY() + 
          c.getR()*Math.sin(Math.toRadians(angle.dvalue()));
   }

   public void move(double xnew, double ynew) {
      if (!fixed) { 
         double cx = c.getC().getX();
         double cy = c.getC().getY();
         // compute the angle of the new position from the center
         double px = xnew-cx;
         double py = ynew-cy;
         // Chooses the angle branch by the target's quadrant relative to the center; when xnew
         // equals cx with ynew above it, py/px is infinite and atan gives 90 degrees.
         if (xnew>=cx && ynew >= cy)
            angle.setValue(Math.atan(py/px)*180.0/Math.PI);
         else if (xnew>cx && ynew < cy)
            angle.setValue(Math.atan(py/px)*180.0/Math.PI - 360.0);
         else if (xnew <cx && ynew>cy)
            angle.setValue(Math.atan(py/px)*180.0/Math.PI - 180.0);
         else if (xnew <cx && ynew <cy)
            angle.setValue(Math.atan(py/px)*180.0/Math.PI + 180.0);
      }
   }
   
   public void move(BasePoint q) {
      double newangle = Math.toDegrees(angle(c.getC(), q));
      angle.setValue(newangle);
   }   
   
   public void slowMove(BasePoint q) {
      double newangle = Math.toDegrees(angle(c.getC(), q));
      double tempangle = Math.toDegrees(angle(c.getC(), this));
      // if crossing 0 degree line, increment newangle by 360
      if (tempangle >= newangle) newangle+=360;
      while (tempangle < newangle && !GlobalConstants.suppressTimer) {
         tempangle +=2;
         angle.setValue(tempangle);
         GlobalConstants.timer.colon("0.00001");
      }
      move(q);
   }
   
   public void moveAC(BasePoint q) {
      double newangle = Math.toDegrees(angle(c.getC(), q));
      double tempangle = Math.toDegrees(angle(c.getC(), this));
      while (Math.abs(tempangle-newangle) > 2 && !GlobalConstants.suppressTimer) {
         tempangle -=2;
         if (tempangle < 0) tempangle +=360;
         angle.setValue(tempangle);
         GlobalConstants.timer.colon("0.00001");
      }
      move(q);
   }
   
   public String toString() {
      String strSelf =strIdentifier + " = Slider("+ c.getId()+","+
                  angle.getId() + ")";
      return strSelf;
   }
}
