/*
 * Interprets recognized freehand strokes as geometry and as constraint marks, driven by an integer
 * state machine. changeState receives an event code with the stroke and the segments it touched.
 * Codes 1 to 4 build a point, line, arc or circle at once, while mark codes start or continue a
 * sequence that collects Mark objects in a shared list until a pair is complete. registerMarks
 * turns completed marks into a constraint for the constraint manager, then colors and registers
 * the marks, and unregisterAllFreehand removes the strokes and clears the list as the machine
 * returns to state 0. Endpoints snap to existing points through adjustPoint, and arcs and circles
 * prefer already drawn points before sampling the stroke itself.
 */
import java.awt.Color;
import java.util.Vector;

/**
 * State machine that interprets freehand strokes and marks.
 * 
 */
public class State {
	//~ Instance fields ========================================================

	Geometry geo;

	/**
	 * Current machine state: 0 waits for a new stroke, 1, 2, 21, 3 and 31 track tick marks on
	 * segments, and 4, 5 and 6 wait for the second equal-segment, parallel or equal-angle mark.
	 */
	int state;

	/**
	 * Marks collected during a multi-stroke sequence, read by position: element 0 is the first
	 * mark and element 1 its partner, which is how registerMarks and unregisterAllFreehand expect
	 * them.
	 */
	Vector marks;

	//~ Constructors ===========================================================

	State(Geometry geoPar) {
		geo = geoPar;
		// A new machine starts idle with no pending marks.
		state = 0;
		marks = new Vector();
	}

	//~ Methods ================================================================

	public int getState() {
		return (state);
	}

	/**
	 * set state.
	 * 
	 */
	public void setState(int no) {
		// The value is stored unchecked; changeState takes its default case, doing nothing, for
		// any value it has no case for.
		state = no;
	}

	/**
	 * change state.
	 * 
	 */
	public void changeState(int event, Freehand fh, Vector relatedSegments) {
		// The stroke id minus its first eight characters; this suffix names everything built from
		// the stroke (for example L plus suffix for a line) and rebuilds the key Freehand plus
		// suffix under which the stroke is unregistered.
		String freehandNo = (fh.getId()).substring(8);

		Mark m, m1, m2;

		switch (state) {
			// ************START OF STATE 0****************
		case 0:
                            {
                                // The undo snapshot is taken only when a stroke arrives in state
                                // 0, before anything below creates or removes elements.
                                UndoInfo undoInfo = geo.getUndoInfo();
                                undoInfo.setUndoInfo();

                                switch (event) {
                                    case 1:

                                        // 1. ---- P ----

                                        adjustPoint(event, fh.getStartP(), 1, fh);
                                        // A point stroke only names and registers its start point,
                                        // or reuses a close one, and leaves the machine idle.
                                        setState(0);

                                        break;
                                    case 2:

                                        // 2. ---- L ----
                                        BasePoint startp = (BasePoint) adjustPoint(event, fh.getStartP(), 1, fh);
                                        BasePoint endp = (BasePoint) adjustPoint(event, fh.getEndP(), 2, fh);

                                        //Line
                                        geo.bUnRegisterToFramework("Freehand" + freehandNo, fh);

                                        // Both endpoints were snapped or named first, so the line
                                        // joins existing points when the stroke began or ended
                                        // near one.
                                        Line l = new Line("L" + freehandNo, startp, endp);
                                        geo.bRegisterToFramework("L" + freehandNo, l);
                                        setState(0);

                                        break;
                                    case 3:

                                        // 3. ---- Arc ----
                                        Vector v = selectPointForArc(fh);

                                        geo.bUnRegisterToFramework("Freehand" + freehandNo, fh);

                                        // The vector holds start, end and an intermediate point in
                                        // that order, which is the argument order of the arc.
                                        pArc arc = new pArc("A" + freehandNo, (BasePoint) v.elementAt(0),
                                                (BasePoint) v.elementAt(1), (BasePoint) v.elementAt(2));
                                        geo.bRegisterToFramework("A" + freehandNo, arc);

                                        System.out.println("Freehand is arc\n");
                                        setState(0);

                                        break;
                                    case 4:

                                        // 4. ---- Circle ----

                                        Vector cpoints = new Vector();
                                        // v aliases cpoints so the code below can read the first
                                        // circle point after the vector is filled.
                                        v = cpoints;
                                        // Already drawn points come first in cpoints, so the count
                                        // taken before addMorePointsForCircle separates them from
                                        // the stroke samples appended after.
                                        int[] pointsNoList = selectAlreadyDrawnPointsForCircle(fh, cpoints);
                                        int noOfAlreadyDrawnPoints = cpoints.size();
                                        addMorePointsForCircle(fh, cpoints, pointsNoList);

                                        geo.bUnRegisterToFramework("Freehand" + freehandNo, fh);

                                        // The center is derived from the first three points, and
                                        // the first point becomes the circle's point on its rim.
                                        BasePoint center = Util.getCenter((BasePoint) cpoints.elementAt(0),
                                                (BasePoint) cpoints.elementAt(1), (BasePoint) cpoints.elementAt(2));

                                        CenterPointCircle c = new CenterPointCircle("C" + freehandNo, center,
                                                (BasePoint) cpoints.elementAt(0));

                                        ConstraintManager cm = ConstraintManager.getInstanceConstraintManager();

                                        // keep the other already drawn points on the circle
                                        EqualDistanceWithComonPoint c1;
                                        BasePoint pointOfCircle;

                                        // Starts at 1 because point 0 already fixes the radius;
                                        // each other drawn point gets an equal-distance constraint
                                        // to the center. With three drawn points, indices 1 and 2
                                        // get constraints; with zero or one, none are added.
                                        for (int i = 1; i < noOfAlreadyDrawnPoints; i++) {
                                            pointOfCircle = (BasePoint) cpoints.elementAt(i);
                                            c1 = new EqualDistanceWithComonPoint(pointOfCircle, c.getC(), c.getP());
                                            cm.addConstraint(c1);
                                        }

                                        geo.bRegisterToFramework("C" + freehandNo, c);

                                        // Only when no drawn point was reused is the first point
                                        // new; it is renamed CP plus suffix, replacing the name
                                        // addMorePointsForCircle gave it, and registered with its
                                        // label.
                                        if (noOfAlreadyDrawnPoints == 0) {
                                            BasePoint bp = (BasePoint) v.elementAt(0);
                                            String pname = "CP" + freehandNo;
                                            bp.setId(pname);
                                            Text bpLabel = new Text(bp);
                                            geo.bRegisterToFramework(pname, bp);
                                            geo.bRegisterToFramework(bpLabel.getLabel(), bpLabel);
                                        }

                                        // The computed center is new on every circle, so it is
                                        // always named and registered with its label.
                                        String cname = "CC" + freehandNo;
                                        center.setId(cname);
                                        Text centerLabel = new Text(center);
                                        geo.bRegisterToFramework(cname, center);
                                        geo.bRegisterToFramework(centerLabel.getLabel(), centerLabel);

                                        System.out.println("Freehand is Circle\n");
                                        setState(0);

                                        break;
                                    case 101:

                                        //5. first mark on a segment
                                        m = new Mark(event, (Segment) relatedSegments.elementAt(0), fh);
                                        // Mark codes 101, 104, 105 and 201 only record the first
                                        // mark and move to the state that waits for its partner;
                                        // no constraint is made yet.
                                        marks.add(m);
                                        setState(1);

                                        break;
                                    case 104:

                                        //6. equal segments mark
                                        m = new Mark(event, (Segment) relatedSegments.elementAt(0), fh);
                                        marks.add(m);
                                        setState(4);

                                        break;
                                    case 105:

                                        //7. parallel mark
                                        m = new Mark(event, (Segment) relatedSegments.elementAt(0), fh);
                                        marks.add(m);
                                        setState(5);

                                        break;
                                    case 201:

                                        //8. Equal angles
                                        m = new Mark(event, (Segment) relatedSegments.elementAt(0), (Segment) relatedSegments.elementAt(
                                                    1), fh);
                                        marks.add(m);
                                        setState(6);

                                        break;
                                    case 301:

                                        //9. perpendicular mark between two segments
                                        geo.bUnRegisterToFramework("Freehand" + freehandNo, fh);
                                        m = new Mark(event, (Segment) relatedSegments.elementAt(0), (Segment) relatedSegments.elementAt(
                                                    1), fh);
                                        marks.add(m);
                                        registerMarks();
                                        unregisterAllFreehand(fh);

                                        setState(0);

                                        break;
                                }

                                break;
                            }

			// ************END OF STATE 0*********************
			// **********START OF STATE 1****************
		case 1:
                            {
                                // In state 1 a single tick is pending; a second tick either
                                // upgrades it on the same segment or pairs with it on another.
                                Mark firstMark = (Mark) marks.elementAt(0);

                                if (event == 101) {
                                    System.out.println("\nprevious segment : " + firstMark.getRelatedObject().getLabel() +
                                        " current segment" +
                                        ((Segment) relatedSegments.elementAt(0)).getLabel());

                                    // Same segment: crossing strokes make the pending mark type
                                    // 103 and go to state 3, non-crossing ones type 102 and state
                                    // 2, and the new stroke is kept as the mark's second freehand.
                                    if (firstMark.getRelatedObject().getLabel().equals(
                                                ((Segment) relatedSegments.elementAt(0)).getLabel())) {
                                        if (Util.cross(fh.getStartP(), fh.getEndP(), firstMark.getFreehand().getStartP(),
                                                    firstMark.getFreehand().getEndP())) {
                                            firstMark.setType(103);
                                            firstMark.setFreehand2(fh);
                                            setState(3);

                                        } else {
                                            firstMark.setType(102);
                                            firstMark.setFreehand2(fh);
                                            setState(2);
                                        }
                                    } else {
                                        // A tick on another segment pairs two single ticks;
                                        // registerMarks handles type 101 in its equal-segments
                                        // branch.
                                        firstMark = new Mark(101,
                                                (Segment) relatedSegments.elementAt(0), fh);
                                        marks.add(firstMark);
                                        registerMarks();
                                        unregisterAllFreehand(fh);

                                        setState(0);
                                    }
                                } else {
                                    // Any other event abandons the sequence and removes every
                                    // pending stroke.
                                    unregisterAllFreehand(fh);
                                    setState(0);
                                }

                                break;
                            }

			// ***********END OF STATE 1********************
			// ************START OF STATE 2****************
		case 2:

			m1 = (Mark) marks.elementAt(0);

			// State 2 holds a two-stroke mark on one segment; the next tick must land on a
			// different segment to start its partner, which then waits in state 21 for its second
			// stroke.
			if ((event == 101) &&
					!((m1.getRelatedObject()).getLabel()).equals((
																																	(Segment) relatedSegments.
																																	elementAt(0)).
																													getLabel())) {
				m1 = new Mark(event, (Segment) relatedSegments.elementAt(0),
											fh);
				marks.add(m1);
				setState(21);
			} else {
				unregisterAllFreehand(fh);
				setState(0);
			}

			break;

			//************END OF STATE 2*****************
			//*********START OF STATE 21************
		case 21:
                            m1 = (Mark) marks.elementAt(0);
                            m2 = (Mark) marks.elementAt(1);
                            // The stroke is attached before the test, so unregisterAllFreehand
                            // removes it below even when the pattern fails.
                            m2.setFreehand2(fh);

                            // The partner completes only with a tick on its own segment that does
                            // not cross its first tick, matching the type 102 pattern of mark 0.
                            if ((event == 101) &&
                                    ((m2.getRelatedObject()).getLabel()).equals(
                                        ((Segment) relatedSegments.elementAt(0)).getLabel()) &&
                                    !Util.cross(fh.getStartP(), fh.getEndP(), m2.getFreehand().getStartP(),
                                        m2.getFreehand().getEndP())) {
                                m2.setType(102);
                                registerMarks();
                            }

                            // Whether or not a constraint was made, the sequence ends here and all
                            // its strokes are removed.
                            unregisterAllFreehand(fh);
                            setState(0);

                            break;

			//**********END OF STATE 21**************
			//*********START OF STATE 3*****************
		case 3:
                            m1 = (Mark) marks.elementAt(0);

                            // Same flow as state 2 for a crossed mark, leading to state 31.
                            if ((event == 101) &&
                                    !((m1.getRelatedObject()).getLabel()).equals((
                                            (Segment) relatedSegments.
                                            elementAt(0)).
                                        getLabel())) {
                                m1 = new Mark(event, (Segment) relatedSegments.elementAt(0), fh);
                                marks.add(m1);
                                setState(31);
                            } else {
                                unregisterAllFreehand(fh);
                                setState(0);
                            }

                            break;

			//************END OF STATE 3*********************
			// *********START OF STATE 31************
		case 31:
                            m1 = (Mark) marks.elementAt(0);
                            m2 = (Mark) marks.elementAt(1);
                            m2.setFreehand2(fh);

                            // Here the second stroke must cross the first, matching type 103.
                            if ((event == 101) &&
                                    ((m2.getRelatedObject()).getLabel()).equals(
                                        ((Segment) relatedSegments.elementAt(0)).getLabel()) &&
                                    Util.cross(fh.getStartP(), fh.getEndP(), m2.getFreehand().getStartP(),
                                        m2.getFreehand().getEndP())) {
                                m2.setType(103);
                                registerMarks();
                            }

                            unregisterAllFreehand(fh);
                            setState(0);

                            break;

			//*********END OF STATE 31***************
			//*********START OF STATE 4**************
		case 4:

			m1 = (Mark) marks.elementAt(0);

			// The second equal-segment mark must be on a different segment; otherwise the pair is
			// dropped without a constraint.
			if ((event == 104) &&
					!((m1.getRelatedObject()).getLabel()).equals((
																																	(Segment) relatedSegments.
																																	elementAt(0)).
																													getLabel())) {
				m2 = new Mark(104,
											(Segment) relatedSegments.elementAt(0), fh);
				marks.add(m2);
				registerMarks();
			}

			unregisterAllFreehand(fh);
			setState(0);

			break;

			//********END OF STATE 4***************
			//*******START OF STATE 5**************
		case 5:

			m1 = (Mark) marks.elementAt(0);

			// Parallel marks follow the same rule: a different segment completes the pair,
			// anything else drops it.
			if ((event == 105) &&
					!((m1.getRelatedObject()).getLabel()).equals((
																																	(Segment) relatedSegments.
																																	elementAt(0)).
																													getLabel())) {
				m2 = new Mark(105,
											(Segment) relatedSegments.elementAt(0), fh);
				marks.add(m2);
				registerMarks();
			}

			unregisterAllFreehand(fh);
			setState(0);
			break;

			//************END OF STATE 5**********
			//***********START OF STATE 6*********
			//** EQUALANGLE_STATE
		case 6:

			m1 = (Mark) marks.elementAt(0);

			// The second angle mark is accepted for any two segments, with no comparison to the
			// first pair.
			if (event == 201) {
				m2 = new Mark(201, (Segment) relatedSegments.
											elementAt(0), (Segment) relatedSegments.elementAt(
													1), fh);
				marks.add(m2);
				registerMarks();
			}

			unregisterAllFreehand(fh);
			setState(0);

			break;

			//*********END OF STATE 6************

		default:
			break;
		}

		//undo is only allowed in state 0
		if (this.state == 0) {
			// Undo status is set true only when this call left the machine in state 0, and false
			// while a sequence is pending.
			UndoInfo undoInfo = geo.getUndoInfo();
			undoInfo.setUndoStatus(true);
		} else {
			UndoInfo undoInfo = geo.getUndoInfo();
			undoInfo.setUndoStatus(false);
		}

		System.out.println("\nSTATE : " + this.state);
	}

	/**
	 * Register marks.
	 * 
	 */
	void registerMarks() {
		// Records whether the constraint manager accepted the constraint; the marks are colored
		// and registered only then.
		boolean toReturn = false;
		Constraint c;

		// The branch follows the type of the first mark only; types 101, 102, 103 and 104 all
		// reach the final equal-segments branch.
		if ((((Mark) marks.elementAt(0)).getType()) == 301) //perpendicular
		{
			Segment seg1 = ((Mark) marks.elementAt(0)).getSegment1();
			Segment seg2 = ((Mark) marks.elementAt(0)).getSegment2();
			// The angle is taken at the shared endpoint: for seg1 A-B and seg2 B-C the common
			// point is B, so pt1 is A and pt2 is C.
			BasePoint cmpt = seg1.returnCommonPoint(seg2);

			BasePoint pt1, pt2;

			if (cmpt == seg1.getP1()) {
				pt1 = seg1.getP2();
			} else {
				pt1 = seg1.getP1();
			}

			if (cmpt == seg2.getP1()) {
				pt2 = seg2.getP2();
			} else {
				pt2 = seg2.getP1();
			}

			c = new perpendicularSegments(pt1, cmpt, pt2);

			ConstraintManager cm = ConstraintManager.getInstanceConstraintManager();

			toReturn = cm.addConstraint(c);
			
		}
                else if ( ((Mark)marks.elementAt(0)).getType() == 105)
                { // parallel segments
                    // Each parallel mark holds one segment, so the constraint takes both endpoints
                    // of each.
                    Mark firstMark = (Mark) marks.elementAt(0);
                    Mark secondMark = (Mark) marks.elementAt(1);

                    Segment seg1 = firstMark.getSegment();
                    Segment seg2 = secondMark.getSegment();

                    c = new  ParallelSegments(seg1.getP1(), seg1.getP2(), seg2.getP1(), seg2.getP2());

                    ConstraintManager cm = ConstraintManager.getInstanceConstraintManager();
                    toReturn = cm.addConstraint(c);		
                }
		else if ( ((Mark)marks.elementAt(0)).getType() == 201)
		{ // equal angles
			
			// Each equal-angle mark holds two segments meeting at a vertex; the three points of
			// each angle are found as in the perpendicular case.
			Segment seg1 = ((Mark)marks.elementAt(0)).getSegment1(); //The first pair of segments
			Segment seg2 = ((Mark)marks.elementAt(0)).getSegment2();
			BasePoint cmpt = seg1.returnCommonPoint(seg2);

			BasePoint pt1, pt2;

			if(cmpt == seg1.getP1())
				pt1 = seg1.getP2();
			else
				pt1 = seg1.getP1();

			if(cmpt == seg2.getP1())
				pt2 = seg2.getP2();
			else
				pt2 = seg2.getP1();

			Segment seg3 = ((Mark)marks.elementAt(1)).getSegment1();//The second pair of segements
			Segment seg4 = ((Mark)marks.elementAt(1)).getSegment2();
			BasePoint cmpt1 = seg3.returnCommonPoint(seg4);

			BasePoint pt3, pt4;

			if(cmpt1 == seg3.getP1())
				pt3 = seg3.getP2();
			else
				pt3 = seg3.getP1();

			if(cmpt1 == seg4.getP1())
				pt4 = seg4.getP2();
			else
				pt4 = seg4.getP1();

			c = new EqualAngleConstraint(pt1, cmpt, pt2, pt3, cmpt1, pt4);

			ConstraintManager cm = ConstraintManager.getInstanceConstraintManager();

			toReturn = cm.addConstraint(c);
		}
		else//equal segments
		{
			Mark firstMark = (Mark) marks.elementAt(0);
			Mark secondMark = (Mark) marks.elementAt(1);

			Segment seg1 = firstMark.getSegment();
			Segment seg2 = secondMark.getSegment();
			// Segments sharing an endpoint use the three-point form with the shared point in the
			// middle; otherwise all four endpoints are passed.
			BasePoint cmpt = seg1.returnCommonPoint(seg2);

			if(cmpt != null)
			{
				BasePoint pt1, pt2;

				if(cmpt == seg1.getP1())
				{
					pt1 = seg1.getP2();
				}
				else
				{
					pt1 = seg1.getP1();
				}

				if(cmpt == seg2.getP1())
				{
					pt2 = seg2.getP2();
				}
				else
				{
					pt2 = seg2.getP1();
				}

				c = new EqualDistanceWithComonPoint(pt1, cmpt, pt2);
				ConstraintManager cm = ConstraintManager.getInstanceConstraintManager();
				toReturn = cm.addConstraint(c);		
			}
			else
			{
				c = new EqualDistanceWithoutComonPoint(seg1.getP1(), seg1.getP2(), seg2.getP1(), seg2.getP2());
				ConstraintManager cm = ConstraintManager.getInstanceConstraintManager();
				toReturn = cm.addConstraint(c);		
			}
		}

		if(toReturn == true)
		{
			for(int i = 0; i < marks.size(); i++)
			{
				//define the color
				Color[] tmpColor = {Color.blue, Color.cyan, Color.green, Color.magenta, Color.orange, Color.pink, Color.red, Color.yellow};
				// The color comes from the constraint's hash, so all marks of one constraint share
				// it; a hash of 19 gives 19 % 8 = 3, magenta.
				int num = c.hashCode();
				num = num % 8;

				Mark m = (Mark)marks.elementAt(i);
				System.out.println("\n color ");
				m.setColor(tmpColor[num]);

				// Each mark is registered under M plus the id suffix of its first freehand.
				geo.bRegisterToFramework("M" + m.getFreehand().getId().substring(8), m);
			}
		}
	}

	// unregister the given freehand and those of the current marks
	//
	void unregisterAllFreehand(Freehand fhTemp) {
		Freehand fh1, fh2;
		Mark m, m1;

		geo.bUnRegisterToFramework(
				"Freehand" + (fhTemp.getId()).substring(8), fhTemp);

		// After the given stroke, the first and second freehand of marks 0 and 1 are removed; the
		// second freehand is optional and skipped when null.
		if (marks.size() >= 1) {
			m = (Mark) marks.elementAt(0);
			fh1 = m.getFreehand1();
			geo.bUnRegisterToFramework("Freehand" + fh1.getId().substring(8), fh1);

			fh2 = m.getFreehand2();

			if (fh2 != null) {
				geo.bUnRegisterToFramework("Freehand" + fh2.getId().substring(8),
																	 fh2);
			}

			if (marks.size() == 2) {
				m1 = (Mark) marks.elementAt(1);

				fh1 = m1.getFreehand1();
				geo.bUnRegisterToFramework("Freehand" + fh1.getId().substring(8), fh1);

				fh2 = m1.getFreehand2();

				if (fh2 != null) {
					geo.bUnRegisterToFramework("Freehand" +
																		 fh2.getId().substring(8), fh2);
				}
			}
		}

		// Clearing the list ends the sequence, so registerMarks must run before this call since it
		// reads the marks.
		marks.removeAllElements();
	}

	/**
	 * getPointLabel.
	 * 
	 */
	private String getPointLabel(int event, int position, Freehand fh) {
		String freehandNo = fh.getId().substring(8);
		String pos = "";
		String ele = "";

		// Names are element letter, stroke suffix, position letter: event 2, position 1, suffix 7
		// gives L7S; event 1 ignores position and gives P7; other events get no element letter.
		if (event == 1) {
			ele = "P";
		} else {
			if (position == 1) {
				pos = "S";
			} else {
				if (position == 2) {
					pos = "E";
				}
			}
		}

		if (event == 2) {
			ele = "L";
		}

		if (event == 3) {
			ele = "A";
		}

		String Pname = ele + freehandNo + pos;
		return (Pname);
	}

	/**
	 * adjustToClosePoint.
	 * 
	 */
	private BasePoint adjustToClosePoint(int event, BasePoint p, int position,
																			 Freehand fh) {
		// Looks for an existing point within distance 5.0 of p; for line and arc strokes the found
		// point is inserted at the head for the start or appended for the end, so the stroke
		// reaches it.
		BasePoint closePoint = geo.getClosePoint(p, 5.0);

		if (closePoint != null) //find a close point: a
		{
			switch (event) {
			case 1:
				break;
			case 2:

				if (position == 1) {
					fh.add(0, closePoint);
				} else {
					if (position == 2) {
						fh.add(closePoint);
					}
				}

				break;
			case 3:

				if (position == 1) {
					fh.add(0, closePoint);
				} else {
					if (position == 2) {
						fh.add(closePoint);
					}
				}

				break;
			}
		}

		return (closePoint);
	}

	/**
	 * adjustPoint.
	 * 
	 */
	public GeometryElement adjustPoint(int event, BasePoint p, int position,
																	 Freehand fh) {
		String Pname = getPointLabel(event, position, fh); // get the name of the point

		BasePoint closePoint = adjustToClosePoint(event, p, position, fh); // find a close point : a

		// The name is computed first but used only when no close point exists, so reused points
		// keep their own names.
		if (closePoint != null) {
			return (GeometryElement) closePoint;
		}

		// A new point may still be adjusted toward nearby lines and circles before it is named and
		// registered.
		geo.adjustForCloseLineAndCircle(p);
		geo.setAndRegisterNameOfPoint(Pname, p);

		return (GeometryElement) p;
	}

	/**
	 * selectPointForArc.
	 * 
	 */
	public Vector selectPointForArc(Freehand fh) {
		Vector v = new Vector();
		BasePoint temp;

		BasePoint startp = (BasePoint) adjustPoint(3, fh.getStartP(),
																							 1, fh);
		v.add(startp);
		startp.print();

		BasePoint endp = (BasePoint) adjustPoint(3, fh.getEndP(), 2,
																						 fh);
		v.add(endp);
		endp.print();

		temp = null;

		int size = fh.getSize();

		// Scans stroke points in order and takes the first already drawn point that is neither
		// endpoint, raising its weight; the scan stops at that first hit.
		for (int i = 0; i < size; i++) {
			temp = adjustPoint(fh.getP(i));

			if ((temp != null) && (temp != v.elementAt(0)) &&
					(v.elementAt(1) != temp)) {
				temp.print();
				temp.increaseWeight();
				v.add(temp);

				return (v);
			}
		}

		// no already drawn point found: use the point most distant from the chord's midpoint
		BasePoint bp = fh.getDistantPoint(Util.midpoint(startp, endp));
		bp.print();
		v.add(bp);

		String pname = "A" + fh.getId().substring(8) +
									 "I";
		bp.setId(pname);

		Text bpLabel = new Text(bp);
		geo.bRegisterToFramework(pname, bp);
		geo.bRegisterToFramework(bpLabel.getLabel(), bpLabel);

		return (v);
	}

	/**
	 * select up to three already drawn points close to the freehand.
	 * 
	 */
	private int[] selectAlreadyDrawnPointsForCircle(Freehand fh, Vector v) {
		// Fills v with up to three distinct drawn points found along the stroke and records their
		// stroke indices in l; unused slots of l stay 0.
		int[] l = new int[3];
		int count;
		BasePoint temp;
		count = 0;

		int size = fh.getSize();

		for (int i = 0; i < size; i++) {
			temp = null;

			temp = adjustPoint(fh.getP(i));

			// The size checks let the first and second finds skip comparisons with entries not yet
			// present; a point met again at a later index equals an earlier entry and is skipped.
			if ((temp != null) && ((v.size() <= 0) || (temp != v.elementAt(0))) &&
					((v.size() <= 1) || (temp != v.elementAt(1)))) {
				l[count] = i;
				v.add(temp);
				temp.increaseWeight();
				count = count + 1;

				if (count == 3) {
					return l;
				}
			}
		}

		return l;
	}

	/**
	 * add more circle point.
	 * 
	 */
	private void addMorePointsForCircle(Freehand fh, Vector v, int[] l) {
		String pname;
		BasePoint bp;
		int size = fh.getSize();

		// Tops v up to three points, sampling away from the drawn points' indices. With 60 stroke
		// points and two drawn points, l[0] = 25 exceeds 20, so point 10 is added; with l[0] = 5
		// and l[1] = 30, point 50; otherwise point 30.
		if (v.size() == 2) //add one point
		{
			if (l[0] > size / 3) {
				v.add(fh.getP(size / 6));
			} else {
				if (l[1] < 2 * size / 3) {
					v.add(fh.getP(5 * size / 6));
				} else {
					v.add(fh.getP(size / 2));
				}
			}

			bp = (BasePoint) v.elementAt(2);
			pname = "C" + fh.getId().substring(8) + "I";
			bp.setId(pname);

			new Text(bp);
		} else if (v.size() == 1) //add two point
		{
			// With one drawn point the samples avoid its third of the stroke: l[0] below size/3
			// takes the middle and five-sixths points, above 2*size/3 the middle and the start,
			// otherwise the start and five-sixths.
			if (l[0] < size / 3) {
				v.add(fh.getP(size / 2));
				v.add(fh.getP(5 * size / 6));
			} else if (l[0] > 2 * size / 3) {
				v.add(fh.getP(size / 2));
				v.add(fh.getStartP());
			} else {
				v.add(fh.getStartP());
				v.add(fh.getP(5 * size / 6));
			}

			bp = (BasePoint) v.elementAt(1);
			pname = "C" + fh.getId().substring(8) + "I";
			bp.setId(pname);

			new Text(bp);

			bp = (BasePoint) v.elementAt(2);
			pname = "C" + fh.getId().substring(8) + "E";
			bp.setId(pname);

			new Text(bp);
		} else if (v.size() == 0) //add three point
		{
			v.add(fh.getStartP());
			v.add(fh.getP(size / 2));
			v.add(fh.getP(5 * size / 6));

			for (int i = 0; i < 3; i++) {
				bp = (BasePoint) v.elementAt(i);

				if (i == 0) {
					pname = "C" + fh.getId().substring(8) +
													"S";
				} else if (i == 1) {
					pname = "C" + fh.getId().substring(8) +
													"I";
				} else {
					pname = "C" + fh.getId().substring(8) + "E";
				}

				bp.setId(pname);

				new Text(bp);
			}
		}
	}

	/**
	 * select circle points.
	 * 
	 */
	public Vector selectPointForCircle(Freehand fh) {
		Vector v = new Vector();
		int count;
		BasePoint temp;
		String pname;
		BasePoint bp;
		int[] l = new int[3];
		count = 0;

		int size = fh.getSize();

		// Runs the drawn-point search and the top-up of the two circle helpers in a single method
		// and returns the resulting vector of three points.
		for (int i = 0; i < size; i++) {
			temp = null;

			temp = adjustPoint(fh.getP(i));

			if ((temp != null) && ((v.size() <= 0) || (temp != v.elementAt(0))) &&
					((v.size() <= 1) || (temp != v.elementAt(1)))) {
				l[count] = i;
				v.add(temp);
				temp.increaseWeight();
				count = count + 1;

				if (count == 3) {
					// break rather than return, so the top-up below still runs; with three found
					// points none of its branches apply.
					break;
				}
			}
		}

		// for already drawn points
		if (v.size() == 2) //add one point
		{
			if (l[0] > size / 3) {
				v.add(fh.getP(size / 6));
			} else {
				if (l[1] < 2 * size / 3) {
					v.add(fh.getP(5 * size / 6));
				} else {
					v.add(fh.getP(size / 2));
				}
			}

			bp = (BasePoint) v.elementAt(2);
			pname = "C" + fh.getId().substring(8) + "I";
			bp.setId(pname);

			new Text(bp);
		} else if (v.size() == 1) //add two point
		{
			if (l[0] < size / 3) {
				v.add(fh.getP(size / 2));
				v.add(fh.getP(5 * size / 6));
			} else if (l[0] > 2 * size / 3) {
				v.add(fh.getP(size / 2));
				v.add(fh.getStartP());
			} else {
				v.add(fh.getStartP());
				v.add(fh.getP(5 * size / 6));
			}

			bp = (BasePoint) v.elementAt(1);
			pname = "C" + fh.getId().substring(8) + "I";
			bp.setId(pname);

			new Text(bp);

			bp = (BasePoint) v.elementAt(2);
			pname = "C" + fh.getId().substring(8) + "E";
			bp.setId(pname);

			new Text(bp);
		} else if (v.size() == 0) //add three point
		{
			v.add(fh.getStartP());
			v.add(fh.getP(size / 2));
			v.add(fh.getP(5 * size / 6));

			for (int i = 0; i < 3; i++) {
				bp = (BasePoint) v.elementAt(i);

				if (i == 0) {
					pname = "C" + fh.getId().substring(8) +
													"S";
				} else if (i == 1) {
					pname = "C" + fh.getId().substring(8) +
													"I";
				} else {
					pname = "C" + fh.getId().substring(8) + "E";
				}

				bp.setId(pname);

				new Text(bp);
			}

			return (v);
		}

		return (v);
	}

	/**
	 * find an already drawn point close to the given point.
	 * 
	 */
	public BasePoint adjustPoint(BasePoint p) {
		// Returns the first BasePoint in the work list, in list order, whose isClose test accepts
		// p, or null when the list is empty or nothing is close.
		Vector work = geo.getWork();

		if ((work.size() > 0)) {
			int i;

			// find the current point
			for (i = 0; i < work.size(); i++) {
				GeometryElement ge = (GeometryElement) work.get(i);

				if ((ge instanceof BasePoint) && ge.isClose(p)) {
					return ((BasePoint) ge);
				}
			}
		} else {
			return null;
		}

		return null;
	}
}
