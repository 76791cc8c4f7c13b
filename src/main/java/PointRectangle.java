/**
 * A rectangle spanned by two opposite corner points: update sets width and height to the absolute
 * coordinate differences, and x1, y1 to the smaller x and smaller y, so corner order does not
 * matter. Example: p1 (10,40) and p2 (30,5) give x1 10, y1 5, width 20 and height 35. Other
 * constructors add a label, group or text.
 */
class PointRectangle extends BaseRectangle{
	
	BasePoint p1,p2; // Opposite corners of the rectangle 
	
	public PointRectangle(){
		
	}
	
	public PointRectangle(BasePoint p,BasePoint q){
		
		p1 = p;
		p2 = q;

	}

	public PointRectangle(String s, BasePoint p,BasePoint q){

		label = s;
		p1= p;
		p2 = q;
	}
	
	public PointRectangle(BasePoint p, BasePoint q, Group grp){
		
		p1 = p;
		p2 = q;
		group = grp;
	}
	
	public PointRectangle(BasePoint p,BasePoint q, String t){
		
		p1 = p;
		p2 = q;
		text = t;
	}

	public PointRectangle(String s, BasePoint p,BasePoint q, String t){

		label = s;
		p1= p;
		p2 = q;
		text = t;
	}
	
	
	public void update(){
		
				
		double x11 = p1.getX();
		double y11 = p1.getY();
		
		double x22 = p2.getX();
		double y22 = p2.getY();
		
		width  = Math.abs(p1.getX()-p2.getX());
		height = Math.abs(p1.getY()-p2.getY());
			
		// Use the top-left corner so width and height stay positive
		
		if(y22-y11 < 0 && x22-x11 < 0 ){
			
			x1 = x22;
			y1 = y22;
		}
		else if(x22-x11 < 0){
			
			x1 = x22;
			y1 = y11;
		}
			
		else if(y22-y11 < 0){
			
			x1 = x11;
			y1 = y22;
				
		}
		else{
				
			x1 = x11;
			y1 = y11;
		}
	
		
	}
	
}
