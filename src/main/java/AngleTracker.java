/**
 * Holds, in degrees, the turn from direction center→start to direction center→end, measured
 * through two temporary lines on each update and raised by 360 when negative.
 */
class AngleTracker extends ArithElement {
    BasePoint center;
    BasePoint startPoint;
    BasePoint endPoint;
    
    public AngleTracker(BasePoint c, BasePoint a, BasePoint b) {
        center = c;
        startPoint = a;
        endPoint = b;
    }
    
    public void update() {
        BaseLine l1 = new Line(center, startPoint);
        l1.update();
        BaseLine l2 = new Line(center, endPoint);
        l2.update();
        
        double a1 = l1.angle();
        double a2 = l2.angle();
        double angle = (a2-a1)*180/Math.PI;
        if(angle<0)
            val = angle+360;
        else
            val = angle;
    }
}
