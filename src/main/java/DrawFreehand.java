import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

/* DrawFreehand.java -----------------------------------------------------------------------
This class listens to mouse events which happen when the user has chosen to make a Freehand.
-------------------------------------------------------------------------------------------*/
public class DrawFreehand implements MouseListener , MouseMotionListener{
	/**
	 * Shared by every instance of this class, so each stroke gets the next number in its name.
	 * DrawFreehandLine and DrawFreehandObject keep their own counters under the same "Freehand"
	 * prefix.
	 */
	static int iCountInstances=0;
	Freehand fhTemp ;			
	Vector  vBasePoints ;		// Vector to store points.
	Geometry geoPar  ;			// Parent
	/**
	 * bpPrev and bpPrevPrev hold the last two kept points of the current stroke. mouseReleased
	 * clears both so the next stroke starts fresh.
	 */
	BasePoint bpPrev=null;
	BasePoint bpPrevPrev=null;

public DrawFreehand( Geometry geo)
{
	vBasePoints  = new Vector() ;	// Vector to store the points of object
	vBasePoints.clear();
	geoPar = geo ;					// Parent frame
}

public void mouseClicked(MouseEvent Mouse)
{

}

public void mouseDragged(MouseEvent Mouse)
{
	
	Graphics graphicGeo = geoPar.getGraphics() ;
	System.out .println ( "("+Integer.toString(Mouse .getX())+","+Integer.toString(Mouse .getY())+	") Mouse dragged") ;
	
	// Check periodically for co-linearity of the points.
	BasePoint bpCurr = new BasePoint((double)Mouse.getX(),(double)Mouse.getY()) ;
		if(bpPrev!=null)
		{		
			if(bpPrevPrev!=null)
			{
				// If the new point is in line with the last two, the middle one is dropped. bpPrev
				// falls back to bpPrevPrev and delPoint runs before bpCurr is added, so a straight
				// run keeps only its two ends.
				if(bpCurr .inline(bpPrev, bpPrevPrev))
				{
					bpPrev=bpPrevPrev ;
					System.out .println("Inline");
					fhTemp .delPoint();
				}
				// This runs only once two earlier points exist, so the first two drag events paint
				// nothing.
				graphicGeo .drawLine( (int)(bpPrev.getX()), (int)(bpPrev.getY()), (int)(bpCurr.getX()),(int)(bpCurr.getY())) ;
			}
			bpPrevPrev=bpPrev;
			
			
		}
		fhTemp .addPoint(bpCurr) ;
		bpPrev=bpCurr;	
	
}
/**
 * Nothing is added on press; the stroke's first point comes from the first drag event.
 */
public void mousePressed(MouseEvent Mouse)
{
	// Create member objects
	fhTemp = new Freehand() ;
	iCountInstances++;
	// Register to framework
	geoPar.bRegisterToFramework("Freehand"+Integer.toString(iCountInstances), fhTemp);
	System.out.println ("("+Integer .toString(Mouse .getX() )+","+Integer .toString(Mouse .getY())+")");
}
public void mouseExited(MouseEvent Mouse)
{
	
}
public void mouseEntered(MouseEvent arg0) {
	
}
public void mouseMoved(MouseEvent arg0) {
	
}
/*
 Splits the freehand's commands at the first line break and queues both for execution.
 */
public void mouseReleased(MouseEvent Mouse)
{
	System.out.println ("("+Integer .toString(Mouse .getX() )+","+Integer .toString(Mouse .getY())+")");
	bpPrev = null ;
	bpPrevPrev = null ;
	System .out .println ("DrawFreehand.java : Mouse released");
	String strCommands=fhTemp .toString();
	System.out .println(strCommands);
	// The freehand's text must hold a line break. With none, indexOf gives -1 and substring(0,-1)
	// throws. Everything after the first break, including later breaks, becomes the second
	// command.
	int iIndex = strCommands.indexOf('\n');
	String firstCommand=strCommands .substring(0,iIndex);
	String secondCommand=strCommands .substring(iIndex+1);
	
	System.out .println(firstCommand);
	System.out .println(secondCommand);
	Framework frame = geoPar .getFramework();
	frame .vParseAndAddToExecutionQ(firstCommand);
	System.out .println("First command parsed");
	frame .vParseAndAddToExecutionQ(secondCommand);
	System.out .println("Second command parsed");
	System.out .println("The points stored are \n");
	fhTemp .print();
	
}


}
