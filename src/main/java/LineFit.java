/**
 * Builds a degree-one polynomial through two points whose coordinates are read through trackers,
 * with slope (y1-y2)/(x1-x2) and constant y1 minus slope times x1. The two higher coefficients are
 * zero, and the limits run from x1 to x2.
 */
public class LineFit extends Polynomial {

    BasePoint p1;
    BasePoint p2;

    public LineFit(BasePoint p1, BasePoint p2) {
	this.p1 = p1;
	this.p2 = p2;
        this.coeff = new ArithElement[4];
	ArithElement x1 = new Xtracker(this.p1);
	ArithElement x2 = new Xtracker(this.p2);
	ArithElement y1 = new Ytracker(this.p1);
	ArithElement y2 = new Ytracker(this.p2);
	x1.setRecursive();
	x2.setRecursive();
	y1.setRecursive();
	y2.setRecursive();
	ArithElement t1 = new eval(y1,"-",y2,true);
	ArithElement t2 = new eval(x1,"-",x2,true);
	// For points (1,2) and (3,6): slope = (2-6)/(1-3) = 2, and coeff[0] = 2 - 2*1 = 0.
	ArithElement slope = new eval(t1,"/",t2,true);
	coeff[0] = new eval(y1,"-",new eval(slope,"*",x1,true),true);
	coeff[1] = slope;
	coeff[2] = new doubleconstant(0.0);
	coeff[3] = new doubleconstant(0.0);
	this.setLimits(x1,x2);
    }
    public void update() {
	coeff[0].update();
    }
}
