/**
 * An expression whose value follows a point's y coordinate, re-read on each update.
 */
class Ytracker extends ArithElement{
	BasePoint obj;

	public Ytracker(BasePoint t) {
		obj=t;
		}

	public void update() {
		val=obj.getY();
		}	
}
