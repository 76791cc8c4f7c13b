import java.util.Vector;

public class Recognition {

    private Geometry geo;

    public Recognition(Geometry gpar) {
        geo = gpar;
    }

    /**
     * Recognizes the type of a Freehand: 0 unknown, 1 point, 2 line,
     * 3 arc, 101 mark on a line.
     */
    int recognize(Freehand fh) {

        Util u = new Util();
        int size = fh.getSize();

        if (size == 0) {
            return 0;
        }

        if (size == 1) {
            return 1;
        }

        // MARK TESTING STARTS. A short stroke lying on a line is a mark.

        if (u.distance(fh.getStartP(), fh.getEndP()) < 35
                && u.distance(fh.getStartP(), fh.getMiddleP()) < 35
                && u.distance(fh.getEndP(), fh.getMiddleP()) < 35) {

            // All three pairwise distances under 35 mean a small stroke. It is a mark only if its
            // midpoint is close to a line; otherwise the line and arc test below decides.
            Vector work = geo.getWork();

            if (work.size() > 0) {
                for (int i = 0; i < work.size(); i++) {

                    GeometryElement ge = (GeometryElement) work.get(i);

                    if (ge instanceof BaseLine && ge.isClose(u.midpoint(fh.getStartP(), fh.getEndP()))) {
                        geo.broadcast("Mark on Line" + ge.label);
                        return 101;
                    }
                }

            }
        }
        // MARK TESTING ENDS

        double sine = 0;  // net measure to find whether it is a straight line
        double hypotenous_dist; // the hypotenous distance between end-points of perpendicular line
        double perpendicular_dist; // perpendicular distance of a point from line joining start and end point

        BasePoint first = fh.getStartP();
        BasePoint last = fh.getEndP();

        double x1 = first.getX();
        double x2 = last.getX();
        double y1 = first.getY();
        double y2 = last.getY();
        // A, B and C define Ax+By+C=0 through start and end. Example: start (0,0), end (10,0)
        // gives A=0, B=10, C=0, and point (5,3) is 30/10 = 3 away.
        double A, B, C;

        A = y1 - y2;
        B = x2 - x1;
        C = x1 * y2 - y1 * x2;
        int i;
        // The first and last points lie on the line, so only interior points are measured.
        for (i = 1; i < size - 1; i++) {

			/* sine measure is done relative to the starting point for the first half and end point for the second half
			   this is done to get rid of a situation where many middle points found along the circle are used to calculate sine
			   thus wrongly classifying a freehand as a line when in fact, it is an arc.
			   By doing this classification, we ensure that at least one side of freehand is a line if infact, it is a line
			   and we don't get tangent to the curve as the lines                    */
            if (i == size / 2) {
                x1 = last.getX();
                y1 = last.getY();
            }
            BasePoint intermediate = fh.getP(i);

            double pX = intermediate.getX();
            double pY = intermediate.getY();

            // If start and end coincide, A and B are zero, the result is NaN, and a stroke longer
            // than two points is classed as an arc.
            perpendicular_dist = Math.abs(A * pX + B * pY + C) / Math.sqrt(A * A + B * B);
            hypotenous_dist = Math.sqrt((x1 - pX) * (x1 - pX) + (y1 - pY) * (y1 - pY));

            // A point sitting on the reference end adds nothing, which avoids dividing by zero.
            if (hypotenous_dist != 0)
                sine += perpendicular_dist / hypotenous_dist;

        } // for

        // Each ratio is the sine of the angle at the reference end. An average below 0.25 (about
        // 14.5 degrees) counts as a line.
        System.out.println("average angle made by the points with start and end points " + (sine / (size - 2)));
		/*if perpendicular is small then it is a line*/

        // LINE TEST
        if (size == 2 || sine / (size - 2) < 0.25)
            return 2;
        else
            return 3;

    }

    /**
     * Resolves a stroke point against existing elements and returns the point to use, registering
     * a new one when needed.
     */
    public GeometryElement PointAnalysis(Freehand fh, int type, BasePoint p, int position) {

        Vector work = geo.getWork();
        Util u = new Util();

        String pos = "";
        // Takes the id after its first 8 characters. Example: "Freehand3", type 2, position 2
        // gives "L3E"; a point gets no S/E suffix.
        String freehandNo = fh.getId().substring(8);
        String ele = "";
        if (type == 1)
            ele = "P";
        else if (position == 1)
            pos = "S";
        else if (position == 2)
            pos = "E";

        if (type == 2)
            ele = "L";
        if (type == 3)
            ele = "A";
        String Pname = ele + freehandNo + pos;

        // pos now switches from the name suffix to a word used in messages.
        switch (position) {
            case 1:
                pos = "start";
                break;
            case 2:
                pos = "end";
                break;
            case 3:
                pos = "intermediate";
                break;
        }

        GeometryElement closeElement = null;

        if (work.size() > 0) {
            for (int i = 0; i < work.size(); i++) {

                GeometryElement ge = (GeometryElement) work.get(i);

                // A close point wins at once. A close line is only remembered, so the last close
                // line is kept unless a point turns up later.
                if (ge instanceof BasePoint && ge.isClose(p)) {
                    closeElement = ge;
                    break;
                }

                if (ge instanceof BaseLine && ge.isClose(p)) {
                    closeElement = ge;
                }
            }
            // An existing point is reused and nothing is registered. A line or arc end is added to
            // the front of fh at its start and to the back at its end.
            if (closeElement instanceof BasePoint) {

                switch (type) {
                    case 1:
                        geo.broadcast("Point overlapping with " + closeElement.label);
                        break;
                    case 2:
                        geo.broadcast("Line " + pos + " at point " + closeElement.label);
                        if (position == 1)
                            fh.add(0, closeElement);
                        else if (position == 2)
                            fh.add(closeElement);
                        break;
                    case 3:
                        geo.broadcast("Arc " + pos + " at point " + closeElement.label);
                        if (position == 1)
                            fh.add(0, closeElement);
                        else if (position == 2)
                            fh.add(closeElement);
                        break;
                    default:
                }
                return closeElement;
            } else if (closeElement instanceof BaseLine) {
                // The new point is moved onto the line: the nearest point for a point stroke, or
                // the crossing with the stroke's start-end line for a line or arc.
                BasePoint bp = p;
                switch (type) {
                    case 1:
                        geo.broadcast("Point on line " + closeElement.label);
                        bp = u.closePoint((BaseLine) closeElement, p);
                        break;
                    case 2:
                        geo.broadcast("Line " + pos + " on Line " + closeElement.label);
                        bp = u.intersection((BaseLine) closeElement, fh.getStartP(), fh.getEndP());
                        if (position == 1)
                            fh.add(0, bp);
                        else if (position == 2)
                            fh.add(bp);
                        break;
                    case 3:
                        geo.broadcast("Arc " + pos + " on Line " + closeElement.label);
                        bp = u.intersection((BaseLine) closeElement, fh.getStartP(), fh.getEndP());
                        if (position == 1)
                            fh.add(0, bp);
                        else if (position == 2)
                            fh.add(bp);
                        break;
                    default:
                }

                // Named, queued for parsing through its toString, then registered under the same
                // name.
                bp.setId(Pname);

                Framework frame = geo.getFramework();
                frame.vParseAndAddToExecutionQ(bp.toString());
                geo.bRegisterToFramework(Pname, bp);
                return bp;

            } // BaseLine ends here
        } // if work for BasePoint ends here

        // Nothing close, so p itself becomes the new point. No endpoint is added to fh on this
        // path.
        p.setId(Pname);
        Framework frame = geo.getFramework();
        frame.vParseAndAddToExecutionQ(p.toString());
        geo.bRegisterToFramework(Pname, p);

        return p;    // Point p returned here is a completely new point.
    }        // function PointAnalysis

}
