/*
 * Collects a freehand stroke from mouse events and hands it on. A press starts a new Freehand,
 * registers it with the parent under a numbered name and records the first point. Each drag
 * appends a point and draws the segment from the previous one. A release queues the stroke's two
 * command lines, passes the stroke to the parent's recognizer and repaints. A right click on an
 * existing point offers to fix it.
 */
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

/* DrawFreehandObject.java -----------------------------------------------------------------------
This class listens to mouse events which happen when the user draws a freehand object
that is passed on for stroke recognition.
-------------------------------------------------------------------------------------------*/
public class DrawFreehandObject implements MouseListener , MouseMotionListener{

	/**
	 * Static, so the count is shared by every instance and names keep rising across strokes: the
	 * third press gives "Freehand3".
	 */
	static int iCountInstances=0;
	Freehand fhTemp ;			
	Vector  vBasePoints ;		// Vector to store points.
	Geometry geoPar  ;			// Parent
	/**
	 * The two most recent stroke points; drawing waits until both are set, so the first drag after
	 * a press only records its point.
	 */
	BasePoint bpPrev=null;
	BasePoint bpPrevPrev=null;

public DrawFreehandObject( Geometry geo)
{
	vBasePoints  = new Vector() ;	// Vector to store the points of object
	vBasePoints.clear();
	geoPar = geo ;					// Parent frame
}
/*-----------------------------------------------------
 A right click on a point asks whether it should be fixed.
 -----------------------------------------------------*/
public void mouseClicked(MouseEvent Mouse)
{
	if(Mouse.getButton()==MouseEvent.BUTTON3)
	{
		BasePoint bp = geoPar.getContainingPoint(Mouse.getX(),Mouse.getY());
		if(bp!=null)
		{
			YesNoDialog yn = new YesNoDialog(geoPar.getFramework(),bp.getId(),"Want to fix it");
			// The literal comes first, so a null result is treated as a no.
			if( "Yes".equals(yn.getResult()))
			{
				bp.fix();
				
			}			

		yn.dispose();
		}
	return;
	}	
	
	
}

public void mouseDragged(MouseEvent Mouse)
{
	
	Graphics graphicGeo = geoPar.getGraphics() ;
	
	BasePoint bpCurr = new BasePoint((double)Mouse.getX(),(double)Mouse.getY()) ;
		if(bpPrev!=null)
		{		
			if(bpPrevPrev!=null)
			{
				graphicGeo .drawLine( (int)(bpPrev.getX()), (int)(bpPrev.getY()), (int)(bpCurr.getX()),(int)(bpCurr.getY())) ;
			}
			bpPrevPrev=bpPrev;
			
			
		}
		fhTemp .addPoint(bpCurr) ;
		bpPrev=bpCurr;	
	
}
public void mousePressed(MouseEvent Mouse)
{
	fhTemp = new Freehand() ;
	iCountInstances++;
	geoPar.bRegisterToFramework("Freehand"+Integer.toString(iCountInstances), fhTemp);
	BasePoint bpCurr = new BasePoint((double)Mouse.getX(),(double)Mouse.getY()) ;
	fhTemp .addPoint(bpCurr) ;
	bpPrev=bpCurr;	
}
public void mouseExited(MouseEvent Mouse)
{
	
}
public void mouseEntered(MouseEvent arg0) {
	
}
public void mouseMoved(MouseEvent arg0) {
	
}
public void mouseReleased(MouseEvent Mouse)
{
	
	String strCommands=fhTemp .toString();
	System .out .println (strCommands);
	// The stroke's text must hold a line break: the part before it and the rest are queued as two
	// separate commands, and with none indexOf gives -1 and substring throws.
	int iIndex = strCommands.indexOf('\n');
	String firstCommand=strCommands .substring(0,iIndex);
	String secondCommand=strCommands .substring(iIndex+1);
	
	Framework frame = geoPar .getFramework();
	frame .vParseAndAddToExecutionQ(firstCommand);
	frame .vParseAndAddToExecutionQ(secondCommand);
	bpPrev=null;
	(geoPar.getStroke()).recognize(fhTemp);
	geoPar.repaint();
	
	
}



}
