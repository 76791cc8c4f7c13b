/**
 * A point whose coordinates come from two ArithElements: update copies their values into x and y,
 * and the move methods write back into those elements unless fixed. move(double) also sets x and y
 * at once, while move(BasePoint) and moveby(ArithElement) change only the elements until the next
 * update. slowMove steps 2 units along the angle to q, ticking the timer, until within 2 or the
 * timer is suppressed, then calls move(q).
 */
public class Point extends BasePoint{
	
		ArithElement x1,y1;
		
		public Point(){
			super();
		}
		
		public Point(ArithElement ax1, ArithElement ay1){
			
			label = "";
			x1 = ax1;
			y1 = ay1;
		}
	
		public Point(String s, ArithElement ax1, ArithElement ay1){
		
			label = s;
			x1 = ax1;
			y1 = ay1;
		}

		public void update(){
	
			x = x1.dvalue();
			y = y1.dvalue();	
		}

		public void move(double xnew, double ynew){
			
			if(!fixed){
				x1.setValue(xnew);
				y1.setValue(ynew);
				x = xnew;
				y = ynew;
			}
	
		}

		public void moveby(double xnew, double ynew){
		
			move(x + xnew, y + ynew);
		}

		public void moveby(ArithElement xnew, ArithElement ynew){
			
			if(!fixed){
				x1.setValue(x1.dvalue() + xnew.dvalue());
				y1.setValue(y1.dvalue() + ynew.dvalue());	
			}
		}

 		public void move(BasePoint q){
 			if(!fixed){
 				x1.setValue(q.getX());
				y1.setValue(q.getY());
			}
		}

		// moves towards q in steps of 2 until close, then jumps onto it
		public void slowMove(BasePoint q){
			
			double angle = angle(this, q);
 			int distanceBetweenPts = (int)distance(q);
 			while (distanceBetweenPts > 2 && !GlobalConstants.suppressTimer) { 	
 				double xnew = x1.dvalue()+2*Math.cos(angle);
 				double ynew = y1.dvalue()+2*Math.sin(angle);
 				
 				x1.setValue(xnew);
 				y1.setValue(ynew);
 				
 				distanceBetweenPts = (int)distance(q);
 				
 				GlobalConstants.timer.colon("0.00001");
 			}
 			move(q); 						
		}
		
		public String toString(){
			String strSelf = strIdentifier + "= Point(" + x1.getId() + "," + y1.getId() + ")";
			return strSelf;
		}


}
