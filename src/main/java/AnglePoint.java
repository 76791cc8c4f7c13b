/**
 * Places a point at a distance from a base point along a direction given in degrees, recomputing x
 * and y from those three elements on each update. Dragging does not set x and y directly: the move
 * methods solve for a new distance and write it into the distance element, leaving the base point
 * and angle alone, so the next update puts the point back on its ray. Angle values of 0, 90, 180,
 * 270 or 360 use one coordinate difference; other angles divide the vertical offset by the sine.
 * slowMove steps the distance by 2 per timer call, then settles on the exact value through move.
 */
class AnglePoint extends BasePoint {
    BasePoint p;
    ArithElement angle;
    ArithElement dist;
    
    public AnglePoint(BasePoint p1, ArithElement a1, ArithElement d) {
        p = p1;
        angle = a1;
        dist = d;
    }
    
    public AnglePoint(String s, BasePoint p1, ArithElement a1, ArithElement d) {
        label = s;
        p = p1;
        angle = a1;
        dist = d;
    }
    
    public void update() {
        x = p.getX()+ dist.dvalue()* Math.cos( Math.toRadians(angle.dvalue()) );
        y = p.getY()+ dist.dvalue()* Math.sin( Math.toRadians(angle.dvalue()) );
    }
    
    public void move(double xnew, double ynew) {
        if(!fixed) {
            if (angle.value()==0||angle.value()==360 ) dist.setValue(xnew-p.getX());
            else if(angle.value()==180) dist.setValue(p.getX()-xnew);
            else if (angle.value()==90 )  dist.setValue(ynew-p.getY());
            else if (angle.value()==270 )  dist.setValue(p.getY()-ynew);
            else dist.setValue( ( ynew - p.getY() ) / Math.sin( Math.toRadians(angle.dvalue()) ) );
        }
    }
    
    public void move(ArithElement xnew, ArithElement ynew) {
        if(!fixed) {
            if (angle.value()==0||angle.value()==360 ) dist.setValue(xnew.dvalue()-p.getX());
            else if(angle.value()==180) dist.setValue(p.getX()-xnew.dvalue());
            else if (angle.value()==90 )  dist.setValue(ynew.dvalue()-p.getY());
            else if (angle.value()==270 )  dist.setValue(p.getY()-ynew.dvalue());
            else dist.setValue( ( ynew.dvalue() - p.getY() ) / Math.sin( Math.toRadians(angle.dvalue()) ) );
        }
    }
    
    public void move(BasePoint q) {
        double xdiff = q.getX()-getX();
        double cosx = Math.cos(Math.toRadians(angle.dvalue()));
        if((int)(cosx*1000) !=0)
            dist.setValue(dist.dvalue()+ xdiff / cosx);
        else {
            double ydiff = q.getY()-getY();
            dist.setValue(dist.dvalue()+ ydiff / Math.sin(Math.toRadians(angle.dvalue())));
        }
    }
    
    public void slowMove(BasePoint q) {
        double xdiff = q.getX()-getX();
        double cosx = Math.cos(Math.toRadians(angle.dvalue()));
        double newdist;
        if((int)(cosx*1000) !=0)
            newdist = dist.dvalue()+ xdiff / cosx;
        else {
            double ydiff = q.getY()- getY();
            newdist = dist.dvalue()+ ydiff / Math.sin(Math.toRadians(angle.dvalue()));
        }
        double tempdist = dist.value();
        if(tempdist<newdist) {
            while(tempdist<newdist && !GlobalConstants.suppressTimer ) {
                tempdist+=2.0;
                dist.setValue(tempdist);
                GlobalConstants.timer.colon("0.00001");
            }
        }
        else {
            while(tempdist>newdist && !GlobalConstants.suppressTimer ) {
                tempdist-=2.0;
                dist.setValue(tempdist);
                GlobalConstants.timer.colon("0.00001");
            }
        }
        move(q);
    }
    
      public String toString(){
           String strSelf = strIdentifier + " = AnglePoint(" + p.getId() + "," + angle.getId() + "," + dist.getId() + ")";
           return strSelf;
      }

}
