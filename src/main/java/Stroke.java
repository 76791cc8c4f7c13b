/*
 * Classifies a freehand stroke against the lines in the geometry's work list and returns a numeric
 * type code. It also passes that code, the stroke and any related segments to a State object.
 * recognize stores the stroke and calls ofType. The private helpers each scan the work list and
 * record the nearest qualifying lines in the closeLine fields, which ofType then reads. Small
 * strokes are first tried as marks on lines (codes 101, 104, 105, 201, 301), and otherwise the
 * points' deviation from the start-end chord picks 2, 3 or 4.
 */
import java.util.Vector;

public class Stroke
{
	private Freehand fh;
	Geometry geo;
	Vector relatedObjects;
	State state;

	/**
	 * Written by the helpers only when they succeed and never cleared, so each is read only after
	 * its helper has just returned true.
	 */
	Line closeLine1=null,closeLine2=null,closeLineToMiddlePoint=null,
	closeLineToCircularMark = null;
	
	public Stroke(Geometry geoPar) {
		geo = geoPar;		
		relatedObjects = new Vector();
		state = new State(geoPar);
	}

	/**
	 * fh is set here, and every helper and ofType dereference it, so recognize must come before
	 * any of them.
	 */
	public int recognize(Freehand fhTemp) {
		fh = fhTemp;
		int type = ofType();
		return type;
	}

	public State getState() {
		return state;
	}
	
	/**
	 * Picks the line nearest the start point within 5 units, then a different line nearest the end
	 * point within 5 units, and fails unless both exist. Example: start 3 units from line A and 1
	 * from line B gives t1 = B.
	 */
	private boolean areTwoEndPointsCloseToLine()
	{
		Vector work = geo.getWork();
		BasePoint p = fh.getStartP();
		double distOfLine;
		double minDist = 1000;
		int i;
		Line t1=null,t2=null;
		for(i=0;i<work.size();i++)
		{
			GeometryElement ge = (GeometryElement) work.get(i);
			if(ge instanceof Line)
			{
				distOfLine = Util.distanceFromLine((Line) ge,p);
				if(distOfLine < 5 && distOfLine < minDist )
				{
					t1 = (Line) ge;
					minDist = distOfLine;
				}
			}
		}
		if(t1==null)
			return false;
		p = fh.getEndP();
		minDist = 1000;
		for(i=0;i<work.size();i++)
		{
			GeometryElement ge = (GeometryElement) work.get(i);
			if(ge instanceof Line)
			{
				distOfLine = Util.distanceFromLine((Line) ge,p);
				// ge != t1 forces the two ends onto different lines.
				if(distOfLine < 5 && distOfLine < minDist && ge != t1)
				{
					t2 = (Line) ge;
					minDist = distOfLine;
				}
			}
		}
		if(t2==null)
			return false;
		closeLine1 = t1;
		closeLine2 = t2;
		return true;
	}

	/**
	 * Succeeds for a line within 10 units of the middle point that crosses the segment from start
	 * to the distant point but not the start-end chord, so the stroke reaches over the line and
	 * comes back.
	 */
	private boolean isCircularMarktoLine()
	{
		Vector work = geo.getWork();
		BasePoint p = fh.getMiddleP();
		double distOfLine;
		double minDist = 1000;
		int i;
		Line t1=null;
		for(i=0;i<work.size();i++)
		{
			GeometryElement ge = (GeometryElement) work.get(i);
			if(ge instanceof Line)
			{
				distOfLine = Util.distanceFromLine((Line) ge,p);
				if(distOfLine < 10 && distOfLine < minDist && Util.cross((Line)ge,fh.getStartP(),fh.getDistantPoint()) && ! Util.cross((Line)ge,fh.getStartP(),fh.getEndP()))
				{
					t1 = (Line) ge;
					minDist = distOfLine;
				}
			}
		}
		if(t1==null)
			return false;
		closeLineToCircularMark=t1;
		return true;
	}

	/**
	 * Succeeds for a line within 5 units of the middle point that also crosses the start-end
	 * chord, as a tick drawn across a line does.
	 */
	private boolean isMiddlePointCloseToLine()
	{
		Vector work = geo.getWork();
		BasePoint p = fh.getMiddleP();
		double distOfLine;
		double minDist = 1000;
		int i;
		Line t1=null;
		for(i=0;i<work.size();i++)
		{
			GeometryElement ge = (GeometryElement) work.get(i);
			if(ge instanceof Line)
			{
				distOfLine = Util.distanceFromLine((Line) ge,p);
				if(distOfLine < 5 && distOfLine < minDist && Util.cross((Line) ge,fh.getStartP(),fh.getEndP()))
				{
					t1 = (Line) ge;
					minDist = distOfLine;
				}			
			}
		}
		if(t1==null)
			return false;
		closeLineToMiddlePoint = t1;
		return true;
	}

	private boolean isFreehandHaveSharpTurn()
	{
		return fh.haveSharpAngle();
	}

	/**
	 * All three pairwise distances among start, middle and end must be under 35. Example: (0,0),
	 * (30,0) and middle (15,20) give 30, 25 and 25, so the stroke is small.
	 */
	private boolean smallSize()
	{
		if(	(Util.distance(fh.getStartP(),fh.getEndP()) < 35) &&
			(Util.distance(fh.getStartP(),fh.getMiddleP()) < 35) &&
			(Util.distance(fh.getEndP(),fh.getMiddleP()) < 35) )
			return true;
		else return false;
	}

	/**
	 * An empty stroke returns 0 without touching state. A single point returns 1.
	 */
	public int ofType()
	{
		relatedObjects.removeAllElements();
		double child, perpendicular_dist;
		double hypotenous_dist;
		boolean twoLines, middlePointCloseToLine,freehandHaveSharpAngle, smallSize,isCircularMark;
		twoLines=false;middlePointCloseToLine = false;freehandHaveSharpAngle = false;isCircularMark=false;
		int index;
		int size = fh.getSize();
		
		if(size == 0)
			return 0;
		    
		if(size == 1)	
		{
			state.changeState(1,fh, null);
			return 1;
		}

		smallSize = smallSize();
		System.out.println("SmallSize "+smallSize);

		// Order matters. Two-line tests come first, but when the two lines do not cross they fall
		// through. The circular test ignores twoLines, while the middle-point tests need
		// !twoLines, so those strokes reach the chord analysis.
		if(smallSize)	
		{
			twoLines = areTwoEndPointsCloseToLine();
			middlePointCloseToLine = isMiddlePointCloseToLine();
			freehandHaveSharpAngle = isFreehandHaveSharpTurn();
			isCircularMark	= isCircularMarktoLine();
			System.out.println("TwoLine : "+twoLines+"\nmiddlePointCloseToline "+middlePointCloseToLine+"\nhaveSharpAngle : "+freehandHaveSharpAngle+"\n"+ "isCircular : "+isCircularMark);
			// With a sharp turn and two crossing lines the code is 301, and without a sharp turn
			// it is 201. Both reuse a point within 1 unit of the intersection or create one.
			if(twoLines && freehandHaveSharpAngle && Util.cross(closeLine1,closeLine2))
			{
				BasePoint ptOfIntersection = Util.intersection(closeLine1,closeLine2);
				BasePoint cmpt = geo.getClosePoint(ptOfIntersection,1);
				// A new intersection point is named "P" plus the stroke id from its ninth
				// character on, and is constrained onto both lines through the ConstraintManager
				// singleton.
				if(cmpt==null)
				{
					geo.setAndRegisterNameOfPoint("P"+fh.getId().substring(8),ptOfIntersection);
					BasePoint ep1,ep2;
					ep1 = closeLine1.getP1();
					ep2 = closeLine1.getP2();
					onLinePoint c = new onLinePoint(ptOfIntersection,ep1,ep2);
					ConstraintManager cm = ConstraintManager.getInstanceConstraintManager();
					cm.addConstraint(c);
					ep1 = closeLine2.getP1();
					ep2 = closeLine2.getP2();
					c = new onLinePoint(ptOfIntersection,ep1,ep2);		
					cm.addConstraint(c);
					cmpt=ptOfIntersection;
				}	
				relatedObjects.removeAllElements();
				// The segments are chosen around where the stroke's start and end touch their
				// lines.
				Segment s1 = segmentOfMark(closeLine1,fh.getStartP());
				Segment s2 = segmentOfMark(closeLine2,fh.getEndP());
				System.out.println("\n Segments are "+s1.getLabel()+" - "+s2.getLabel());
				relatedObjects.add(s1);
				relatedObjects.add(s2);
				state.changeState(301,fh, relatedObjects);
				return 301;
			}
			else if(twoLines && (!freehandHaveSharpAngle))
			{
				System.out.println("angle Mark found");
				if(Util.cross(closeLine1,closeLine2))
				{
					BasePoint ptOfIntersection = Util.intersection(closeLine1,closeLine2);
					BasePoint cmpt = geo.getClosePoint(ptOfIntersection,1);
					if(cmpt==null)
					{
						geo.setAndRegisterNameOfPoint("P"+fh.getId().substring(8),ptOfIntersection);
						BasePoint ep1,ep2;
						ep1 = closeLine1.getP1();
						ep2 = closeLine1.getP2();
						onLinePoint c = new onLinePoint(ptOfIntersection,ep1,ep2);
						ConstraintManager cm = ConstraintManager.getInstanceConstraintManager();
						cm.addConstraint(c);
						ep1 = closeLine2.getP1();
						ep2 = closeLine2.getP2();
						c = new onLinePoint(ptOfIntersection,ep1,ep2);		
						cm.addConstraint(c);
						cmpt=ptOfIntersection;
					}	
					relatedObjects.removeAllElements();
					Segment s1 = segmentOfMark(closeLine1,fh.getStartP());
					Segment s2 = segmentOfMark(closeLine2,fh.getEndP());
					System.out.println("\n Segments are "+s1.getLabel()+" - "+s2.getLabel());
					relatedObjects.add(s1);
					relatedObjects.add(s2);
					state.changeState(201,fh, relatedObjects);
					return 201;
				}
			}
			// Checked before the middle-point marks and regardless of twoLines, so a circular mark
			// wins over them.
			if(isCircularMark)
			{
				Segment s=segmentOfMark(closeLineToCircularMark,fh.getMiddleP());
				relatedObjects.add(s);								
				state.changeState(104,fh, relatedObjects);

				return 104;
			}
			// A mark across one line gives 101 without a sharp turn and 105 with one.
			if(middlePointCloseToLine && !freehandHaveSharpAngle && !twoLines)
			{
				Segment s=segmentOfMark(closeLineToMiddlePoint,fh.getMiddleP());
				relatedObjects.add(s);								
				state.changeState(101,fh, relatedObjects);
				return 101;
			}
			else if(middlePointCloseToLine && freehandHaveSharpAngle && !twoLines)
			{
				System.out.println("Parallel Mark found");
				Segment s=segmentOfMark(closeLineToMiddlePoint,fh.getMiddleP());
				relatedObjects.add(s);								
				state.changeState(105,fh, relatedObjects);
				return 105;
			}
		}

		// Sum of perpendicular-distance / hypotenuse ratios of the inner points to the start-end chord
		child=0;
		BasePoint first,last;
		first = fh.getStartP();
		last = fh.getEndP();
		double x1,x2,y1,y2,A,B,C;
		x1 = first.getX();
		x2 = last.getX();
		y1 = first.getY();
		y2 = last.getY();
		
		// A, B and C give the chord as Ax+By+C=0. Example: first (0,0) and last (10,0) give A=0,
		// B=10, C=0, so point (5,3) is |30|/10 = 3 away.
		A = y1 - y2;
		B = x2 - x1;
		C = x1*y2 - y1*x2;

		for(index=1;index<size-1;index++)
		{
			// From the middle index on, the hypotenuse is measured from the last point instead of
			// the first, so each ratio is the sine of the angle at its nearer end. For size 5,
			// indexes 1 to 3 are scanned and the switch happens at 2.
			if(index==(size/2))
			{
				x1 = last.getX();
				y1 = last.getY();
			}
			BasePoint intermediate = fh.getP(index);
			double pX = intermediate.getX();
			double pY = intermediate.getY();
			perpendicular_dist = Math.abs(A*pX+B*pY+C) / Math.sqrt(A*A+B*B);
			hypotenous_dist = Math.sqrt((x1-pX)*(x1-pX)+(y1-pY)*(y1-pY));
			// A point lying on the reference end is skipped to avoid dividing by zero.
			if(hypotenous_dist != 0)
				child += perpendicular_dist/hypotenous_dist;
		}

		// Two points can only be a line; the loop above does nothing for them.
		if(size == 2)
		{
			state.changeState(2,fh, null);
			return 2;
		}

		System.out.println("\n Average angle made by the points with start and end points "+(child/(double)(size-2)));
		// An average sine below 0.25 means a straight line. Example: a sum of 0.6 over 3 inner
		// points gives 0.2, which returns 2.
		if(child/(double)(size-2) < .25)
		{
			state.changeState(2,fh, null);
			return 2;
		}
		else
		{
			// When start and end coincide, A and B are 0, the distances become 0/0 and the average
			// is NaN. That fails the test above and returns 0 here without a state change.
			if(Double.isNaN(child/(double)(size-2)))
				return 0;
			double farthestPointDistance = Util.distance(fh.getFarthestPoint(),fh.getStartP());
			double endPointDistance = Util.distance(fh.getEndP(),fh.getStartP());
			// An end within 15% of the start-to-farthest distance means a closed shape (4), and
			// otherwise an open curve (3). Example: farthest 100 and end 10 gives 4.
			if(endPointDistance < .15*farthestPointDistance)
			{	
				state.changeState(4,fh, null);
				return 4;
			}
			else
			{
				state.changeState(3,fh, null);
				return 3;
			}
		}
	}
	

	/**
	 * Projects closeTo onto the line and gathers work points within 0.1 of it. On each side it
	 * keeps the one nearest the projection, starting from the line's own ends. Example: line ends
	 * at x=0 and x=100, projection at 40, points at 30 and 70 give the segment 30..70.
	 */
	public Segment segmentOfMark(Line pl,BasePoint closeTo)
	{
		BasePoint cp = Util.getClosePointOnLine(pl,closeTo);
		BasePoint ep1 = pl.getP1();
		BasePoint ep2 = pl.getP2();
		int i=0;

		Vector work = geo.getWork();
		Vector pointsOnLine = new Vector();
		for(i=0;i<work.size();i++)
		{
			if(work.get(i) instanceof BasePoint)
			{
				BasePoint p = (BasePoint)work.get(i);
				if(Util.distanceFromLine(pl,p) < 0.1)
					pointsOnLine.add(p);
			}
		}
		
		double dist1,dist2;  
		
		dist1 = Util.distance(cp,ep1);
		dist2 = Util.distance(cp,ep2);

		for(i=0;i<pointsOnLine.size();i++)
		{
			BasePoint p = (BasePoint)pointsOnLine.get(i);
			// Points for which sameside(cp,p,ep1) holds compete to replace ep1, and all others
			// compete to replace ep2.
			if(Util.sameside(cp,p,ep1))
			{
				// >= lets a point at the same distance, such as one on the endpoint itself, take
				// its place.
				if(dist1 >= Util.distance(p,cp))
				{
					ep1=p;
					dist1 = Util.distance(p,cp);
				}
			}
			else
			{
				if(dist2 >= Util.distance(p,cp))
				{
					ep2=p;
					dist2 = Util.distance(p,cp);
				}
			}
		}
		
		System.out.println("EP1 = "+ep1.getId()+"  and EP2 = "+ep2.getId());
		return new Segment(pl,ep1,ep2);
	}

}
