/**
 * Models an ellipse as a full 0 to 360 arc around centre c; update rereads both radii from their
 * arithmetic elements, and getCls returns null if the class lookup fails.
 */
class Ellipse extends Arc{
	ArithElement ae1;
	ArithElement ae2;

	public Ellipse(){
	}
	
	public Ellipse(BasePoint p, ArithElement x1, ArithElement  y1){
		c = p;
		ae1 = x1;
		ae2 = y1;
	}
	
	public Ellipse(String s,BasePoint p, ArithElement  x1, ArithElement  y1){
		label = s;
		c = p;
		ae1 = x1;
		ae2 = y1;
	}
	
	public void update(){
		radius1 = ae1.dvalue();
		radius2 = ae2.dvalue();
		sa = 0;
		ea = 360;
	}
	
	public Class getCls(){
		Class cls = null;
		try{
			cls = Class.forName("Ellipse");
		} catch (Exception  e){
		}
		return cls;
	}
}
