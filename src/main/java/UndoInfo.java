import java.util.Vector;

public class UndoInfo {
	private boolean status=false;
	private Geometry geo;
	private int workQueueSize;
	private int orderQueueSize;
	private int constraintQueueSize;
	private Vector copyOfWorkQueue;
	private Vector pointsChanged;

	//This is a data record for undo command. Geometry assigned to this
	//record is the geometry which can be undone.
	public UndoInfo(Geometry geoPar){
		geo=geoPar;
	}

	//This is to get Status of Undo, whether Undo can be activated or not
	public boolean getUndoStatus() {
		return status;
	}

	//This is to set the status of undo.
	public void setUndoStatus(boolean st) {
		status=st;
	}

	public void setUndoInfo() {
		//Remember the current queue sizes of the Geometry and constraints.
		workQueueSize=geo.getWork().size()-1;
		orderQueueSize=geo.getOrder().size()-1;

		ConstraintManager cm=ConstraintManager.getInstanceConstraintManager();
		// Stored as the full size, so undo removes only constraints added after this call.
		constraintQueueSize=cm.getConstraints().size();
	}

	public void makeUndo() {
		//If undo is not possible the return. This will happen, when the user
		//presses many times, without changes in between to undo.
		System.out.println("\nIn MakeUndo  !!");
		if (!status) {
			System.out.println("Cannot undo now !!");
			return;
			}
		
		Vector work=geo.getWork();
		Vector order=geo.getOrder();
		ConstraintManager cm=ConstraintManager.getInstanceConstraintManager();
		Vector constraints=cm.getConstraints();

		Constraint c;
		// Removing from the end keeps lower indices valid; with 6 entries and a stored 4, indices
		// 5 and 4 go.
		for (int i=(work.size()-1); i>=workQueueSize; i--) {
			work.remove(i);
			}

		for (int i=(order.size()-1); i>=orderQueueSize; i--) {
			order.remove(i);
			}

		if (constraintQueueSize < constraints.size()  ) {
			// Each removed constraint is first detached from every point it holds, so no point
			// keeps a reference to it.
			for (int i=constraints.size()-1; i>=constraintQueueSize; i--) {
				c=(Constraint)constraints.elementAt(i);
				Vector points=c.getPoints();
				for (int j=0; j<points.size(); j++) {
					((BasePoint)points.elementAt(j)).removeConstraint(c);
					}
				constraints.remove(i);
				}	
			}


		//Once undo is performed, it cannot be undone one more time.
		//Thatswhy every makeUndo, we are setting undoStatus to false.
		status=false;
		geo.repaint();
		}
	}
