//A point 'dx' horizontal and 'dy' vertical distance away from point 'p'
class DistPoint extends BasePoint {
	/**
	 * p is the base point and dx, dy the offsets from it; xo and yo are the offsets' int values at
	 * construction and act as axis locks, since a zero value keeps that offset unchanged in the
	 * move methods.
	 */
	BasePoint p;
	ArithElement dx, dy;
	int xo, yo;
	public DistPoint(BasePoint base, ArithElement xArg, ArithElement yArg) {
		p = base; dx = xArg; dy = yArg;
		xo = xArg.value();
		yo = yArg.value();
	}
	public DistPoint(String s, BasePoint base, ArithElement xArg, ArithElement yArg) {
		label = s; p = base; dx = xArg; dy = yArg;
		xo = xArg.value();
		yo = yArg.value();
	}
	
	/**
	 * Recomputes the position as base point plus the current offsets.
	 */
	public void update() {
		x = p.getX()+dx.dvalue();
		y = p.getY()+dy.dvalue();
	}
	
	/**
	 * When yo was 0 only dx changes, when xo was 0 only dy; if both were 0 the yo test wins and
	 * only dx moves. A fixed point ignores the call.
	 */
	public void move(double xnew, double ynew) {
		if(!fixed) {
			if(yo == 0){
				dx.setValue(xnew-(p.getX()));
				return;
			}
			else if(xo == 0){
				dy.setValue(ynew-(p.getY()));
				return;
			}
			else {
				dx.setValue(xnew-(p.getX()));
				dy.setValue(ynew-(p.getY()));
			}
			return;
		}
	}

	/**
	 * Shifts the offsets by a delta under the same fixed flag and axis locks as move.
	 */
	public void moveby(double xnew, double ynew) {
		if(!fixed) {
			if(yo == 0){
				dx.setValue(dx.dvalue() + xnew);
				return;
			}
			else if(xo == 0){
				dy.setValue(dy.dvalue()+ynew);
				return;
			}
			else {
				dx.setValue(dx.dvalue()+xnew);
				dy.setValue(dy.dvalue()+ynew);
			}
			return;
		}
	}
	
	public void moveby(ArithElement xnew, ArithElement ynew) {
		if(!fixed) {
			if(yo == 0){
				dx.setValue(dx.dvalue() + xnew.dvalue());
				return;
			}
			else if(xo == 0){
				dy.setValue(dy.dvalue()+ynew.dvalue());
				return;
			}
			else {
				dx.setValue(dx.dvalue()+xnew.dvalue());
				dy.setValue(dy.dvalue()+ynew.dvalue());
			}
			return;
		}
	}
	
	/**
	 * Unlike move(double,double), this ignores fixed and leaves an offset alone when its starting
	 * value was 0, so with both zero nothing moves.
	 */
	public void move(BasePoint target) {
                if(xo != 0)
			dx.setValue(target.getX()-(p.getX()));
		if (yo != 0)
			dy.setValue(target.getY()-(p.getY()));
	}
	
	/**
	 * Steps 2 units per iteration toward target, along y only, x only or the angle between the
	 * points, pausing via the timer each step; the loop ends within 2 units or when suppressTimer
	 * is set, and move(target) then places it exactly.
	 */
	public void slowMove(BasePoint target) {
		double angle;
		int newdist, distanceBetweenPts;
		double tempdx, tempdy, xnew, ynew;

		if (xo == 0){
			newdist = (int)((target.getY()) - (getY()));
			while ((Math.abs(newdist) > 2) && (!GlobalConstants.suppressTimer)) {
				if (newdist > 0)
					tempdy = dy.dvalue() + 2.0;
				else
					tempdy = dy.dvalue() - 2.0;
				dy.setValue(tempdy);
				newdist = (int)((target.getY()) - (getY()));
				GlobalConstants.timer.colon("0.00001");
			}
		}
		else if (yo == 0){
			newdist = (int)((target.getX()) - (getX()));
			while ((Math.abs(newdist) > 2) && (!GlobalConstants.suppressTimer)) {
				if (newdist > 0)
					tempdx = dx.dvalue() + 2.0;
				else
					tempdx = dx.dvalue() - 2.0;
				dx.setValue(tempdx);
				newdist = (int)((target.getX()) - (getX()));
				GlobalConstants.timer.colon("0.00001");
			}
		}
		else{
			angle = angle(this, target);
			distanceBetweenPts = (int)distance(target);
			while ((distanceBetweenPts) > 2 && (!GlobalConstants.suppressTimer)) {
				xnew = dx.dvalue() + 2.0*Math.cos(angle);
				ynew = dy.dvalue() + 2.0*Math.sin(angle);
				dx.setValue(xnew);
				dy.setValue(ynew);
				distanceBetweenPts = (int)distance(target);
				GlobalConstants.timer.colon("0.00001");
			}
		}
		move(target);
	}

	/**
	 * Serialises as "id = DistPoint(base,dx,dy)" using the element ids.
	 */
	public String toString() {
		String strSelf = strIdentifier + " = DistPoint(" + p.getId() + "," + dx.getId() + "," + dy.getId() + ")";
		return (strSelf);
	} 
}
