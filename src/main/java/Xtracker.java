/**
 * An expression whose value follows a point's x coordinate, re-read on each update.
 */
class Xtracker extends ArithElement{
	BasePoint obj;

	public Xtracker(BasePoint t) {
		obj=t;
		}

	public void update() {
		val=obj.getX();
		}	
}
