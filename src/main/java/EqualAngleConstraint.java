/*
 * Builds a text equation that ties the angle P1-P2-P3 to the angle P4-P5-P6, and the partial
 * derivative of that equation with respect to any one point coordinate. The constructor stores the
 * six points in order in the inherited point list and registers this constraint with each of them.
 * Both string builders read the points back by index, so the second and fifth points are the two
 * vertices. Each builder first writes every point either as the symbols "id.x"/"id.y" or as its
 * current numbers, depending on whether it is fixed. It then assembles the same four factors u, v,
 * w and z as text, reading sqr(t) as t squared.
 */
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Holds no fields of its own; its only state is the inherited six-point list, and the list order
 * decides which point plays which role in the formulas.
 */
public class EqualAngleConstraint extends Constraint {

    /**
     * Argument order is significant: P2 and P5 are the angle vertices, and P1/P3 and P4/P6 are the
     * ends of their arms, because later code reads elementAt(0) to elementAt(5) in exactly this
     * order.
     */
    public EqualAngleConstraint(BasePoint P1, BasePoint P2, BasePoint P3, BasePoint P4, BasePoint P5, BasePoint P6) {
        Vector points = getPoints();
        points.add(P1);
        points.add(P2);
        points.add(P3);
        points.add(P4);
        points.add(P5);
        points.add(P6);
        P1.addConstraint(this);
        P2.addConstraint(this);
        P3.addConstraint(this);
        P4.addConstraint(this);
        P5.addConstraint(this);
        P6.addConstraint(this);
    }

    /**
     * Changes no point; in this class the constraint acts only through the strings from
     * getEquation and getPartialDifferentialString.
     */
    void execute(BasePoint i) {

    }

    /**
     * Returns u * v - w * z as text. That value is zero when the squared cosine of the angle at P2
     * equals the squared cosine of the angle at P5, provided no arm has zero length. Because
     * cosines are squared, an angle and its supplement also give zero.
     */
    public String getEquation(Vector fixedPoints) {

        String str = "", point1x, point1y, point2x, point2y, point3x, point3y, point4x, point4y;
        String point5x, point5y, point6x, point6y;

        Vector points = getPoints();
        BasePoint p1 = (BasePoint) points.elementAt(0);
        BasePoint p2 = (BasePoint) points.elementAt(1);
        BasePoint p3 = (BasePoint) points.elementAt(2);
        BasePoint p4 = (BasePoint) points.elementAt(3);
        BasePoint p5 = (BasePoint) points.elementAt(4);
        BasePoint p6 = (BasePoint) points.elementAt(5);

        // A point stays symbolic only if it is neither in fixedPoints nor fixed() itself;
        // otherwise its current coordinates are inlined as numbers. For example, a free point with
        // id P gives "P.x"/"P.y", while a fixed point at x 2.5 gives "2.5".
        if (!fixedPoints.contains(p1) && !p1.fixed()) {
            point1x = p1.getId() + ".x";
            point1y = p1.getId() + ".y";
        } else {
            point1x = String.valueOf(p1.getX());
            point1y = String.valueOf(p1.getY());
        }
        if (!fixedPoints.contains(p2) && !p2.fixed()) {
            point2x = p2.getId() + ".x";
            point2y = p2.getId() + ".y";
        } else {
            point2x = String.valueOf(p2.getX());
            point2y = String.valueOf(p2.getY());
        }
        if (!fixedPoints.contains(p3) && !p3.fixed()) {
            point3x = p3.getId() + ".x";
            point3y = p3.getId() + ".y";
        } else {
            point3x = String.valueOf(p3.getX());
            point3y = String.valueOf(p3.getY());
        }
        if (!fixedPoints.contains(p4) && !p4.fixed()) {
            point4x = p4.getId() + ".x";
            point4y = p4.getId() + ".y";
        } else {
            point4x = String.valueOf(p4.getX());
            point4y = String.valueOf(p4.getY());
        }
        if (!fixedPoints.contains(p5) && !p5.fixed()) {
            point5x = p5.getId() + ".x";
            point5y = p5.getId() + ".y";
        } else {
            point5x = String.valueOf(p5.getX());
            point5y = String.valueOf(p5.getY());
        }
        if (!fixedPoints.contains(p6) && !p6.fixed()) {
            point6x = p6.getId() + ".x";
            point6y = p6.getId() + ".y";
        } else {
            point6x = String.valueOf(p6.getX());
            point6y = String.valueOf(p6.getY());
        }
        // u: x1*x3 - x1*x2 - x2*x3 + x2² factors as (x1-x2)(x3-x2), and the y term likewise. So
        // sqr(A) + sqr(B) + 2AB is (A+B)², the squared dot product of the arms P2→P1 and P2→P3.
        str = "( sqr (" + point1x + " * " + point3x + " - " + point1x + " * " + point2x + " - " + point2x + " * " + point3x + " + sqr(" + point2x + ")) + sqr (" + point1y + " * " + point3y + " - " + point1y + " * " + point2y + " - " + point2y + " * " + point3y + " + sqr(" + point2y + ")) + 2 * (" + point1x + " * " + point3x + " - " + point1x + " * " + point2x + " - " + point2x + " * " + point3x + " + sqr(" + point2x + ")) * (" + point1y + " * " + point3y + " - " + point1y + " * " + point2y + " - " + point2y + " * " + point3y + " + sqr(" + point2y + ")) )";
        // Multiplies by v, the product of the squared lengths |P4-P5|² and |P6-P5|². Each length
        // is written expanded as x² - 2xy + y² per axis rather than as a squared difference.
        str = str + "* ((sqr(" + point4x + ") - 2 * " + point4x + " * " + point5x + "  + sqr(" + point5x + ") + sqr(" + point4y + ") - 2 * " + point4y + " * " + point5y + " + sqr (" + point5y + ")) *  (sqr(" + point6x + ") - 2 * " + point6x + " * " + point5x + "  + sqr(" + point5x + ") + sqr(" + point6y + ") - 2 * " + point6y + " * " + point5y + " + sqr (" + point5y + ")) )";
        // Subtracts w, the product of the squared arm lengths |P1-P2|² and |P3-P2|², which pairs
        // with z below to form the cross term of the equation.
        str = str + " - ((sqr(" + point1x + ") - 2 * " + point1x + " * " + point2x + "  + sqr(" + point2x + ") + sqr(" + point1y + ") - 2 * " + point1y + " * " + point2y + " + sqr (" + point2y + ")) * (sqr(" + point3x + ") - 2 * " + point3x + " * " + point2x + "  + sqr(" + point2x + ") + sqr(" + point3y + ") - 2 * " + point3y + " * " + point2y + " + sqr (" + point2y + ")))";

        // z is the squared dot product of the arms P5→P4 and P5→P6, built the same way as u.
        // Worked example: P1=(1,0), P2=(0,0), P3=(0,1) gives u=0 and w=1; P4=(1,0), P5=(0,0),
        // P6=(1,1) gives v=2 and z=1, so the result is 0·2 - 1·1 = -1 (90° against 45°). With
        // P6=(0,1) instead, z=0 and the result is 0.
        str = str + " * ( sqr (" + point4x + " * " + point6x + " - " + point4x + " * " + point5x + " - " + point5x + " * " + point6x + " + sqr(" + point5x + ")) +  sqr (" + point4y + " * " + point6y + " - " + point4y + " * " + point5y + " - " + point5y + " * " + point6y + " + sqr(" + point5y + ")) + 2 * (" + point4x + " * " + point6x + " - " + point4x + " * " + point5x + " - " + point5x + " * " + point6x + " + sqr(" + point5x + ")) * (" + point4y + " * " + point6y + " - " + point4y + " * " + point5y + " - " + point5y + " * " + point6y + " + sqr(" + point5y + "))) ";
        // Prints every generated equation to standard output as a side effect of each call.
        System.out.println("\n" + str);
        return str;
    }

    /**
     * Returns "0.0" followed by one appended term for each slot whose point id matches var and
     * whose axis matches. If var names none of the six points, the result is just "0.0".
     */
    public String getPartialDifferentialString(String var, Vector fixedPoints) {
        String str = "0.0";

        // Splits var on '.', so "P3.x" yields pt "P3" and xory "x". A var with no '.' makes the
        // second nextToken throw NoSuchElementException. A point id containing '.' would be cut
        // short and match nothing.
        StringTokenizer st = new StringTokenizer(var, ".");
        String pt = st.nextToken();
        String xory = st.nextToken();
        String point1x, point1y, point2x, point2y, point3x, point3y, point4x, point4y;
        String point5x, point5y, point6x, point6y;

        // Reads the inherited points field directly rather than through getPoints(), using the
        // same index-to-role order as getEquation.
        BasePoint p1 = (BasePoint) points.elementAt(0);
        BasePoint p2 = (BasePoint) points.elementAt(1);
        BasePoint p3 = (BasePoint) points.elementAt(2);
        BasePoint p4 = (BasePoint) points.elementAt(3);
        BasePoint p5 = (BasePoint) points.elementAt(4);
        BasePoint p6 = (BasePoint) points.elementAt(5);

        // Uses the same symbol-or-number rule as getEquation. Any change to that rule must be made
        // in both methods, or the derivative will stop matching the equation.
        if (!fixedPoints.contains(p1) && !p1.fixed()) {
            point1x = p1.getId() + ".x";
            point1y = p1.getId() + ".y";
        } else {
            point1x = String.valueOf(p1.getX());
            point1y = String.valueOf(p1.getY());
        }
        if (!fixedPoints.contains(p2) && !p2.fixed()) {
            point2x = p2.getId() + ".x";
            point2y = p2.getId() + ".y";
        } else {
            point2x = String.valueOf(p2.getX());
            point2y = String.valueOf(p2.getY());
        }
        if (!fixedPoints.contains(p3) && !p3.fixed()) {
            point3x = p3.getId() + ".x";
            point3y = p3.getId() + ".y";
        } else {
            point3x = String.valueOf(p3.getX());
            point3y = String.valueOf(p3.getY());
        }
        if (!fixedPoints.contains(p4) && !p4.fixed()) {
            point4x = p4.getId() + ".x";
            point4y = p4.getId() + ".y";
        } else {
            point4x = String.valueOf(p4.getX());
            point4y = String.valueOf(p4.getY());
        }
        if (!fixedPoints.contains(p5) && !p5.fixed()) {
            point5x = p5.getId() + ".x";
            point5y = p5.getId() + ".y";
        } else {
            point5x = String.valueOf(p5.getX());
            point5y = String.valueOf(p5.getY());
        }
        if (!fixedPoints.contains(p6) && !p6.fixed()) {
            point6x = p6.getId() + ".x";
            point6y = p6.getId() + ".y";
        } else {
            point6x = String.valueOf(p6.getX());
            point6y = String.valueOf(p6.getY());
        }

        // u, v, w and z are exactly the four factors of getEquation; both copies must stay
        // identical for the derivative strings below to match.
        String u = "( sqr (" + point1x + " * " + point3x + " - " + point1x + " * " + point2x + " - " + point2x + " * " + point3x + " + sqr(" + point2x + ")) + sqr (" + point1y + " * " + point3y + " - " + point1y + " * " + point2y + " - " + point2y + " * " + point3y + " + sqr(" + point2y + ")) + 2 * (" + point1x + " * " + point3x + " - " + point1x + " * " + point2x + " - " + point2x + " * " + point3x + " + sqr(" + point2x + ")) * (" + point1y + " * " + point3y + " - " + point1y + " * " + point2y + " - " + point2y + " * " + point3y + " + sqr(" + point2y + ")) )";
        String v = "((sqr(" + point4x + ") - 2 * " + point4x + " * " + point5x + "  + sqr(" + point5x + ") + sqr(" + point4y + ") - 2 * " + point4y + " * " + point5y + " + sqr (" + point5y + ")) * (sqr(" + point6x + ") - 2 * " + point6x + " * " + point5x + "  + sqr(" + point5x + ") + sqr(" + point6y + ") - 2 * " + point6y + " * " + point5y + " + sqr (" + point5y + ")) )";
        String w = " ((sqr(" + point1x + ") - 2 * " + point1x + " * " + point2x + "  + sqr(" + point2x + ") + sqr(" + point1y + ") - 2 * " + point1y + " * " + point2y + " + sqr (" + point2y + ")) * (sqr(" + point3x + ") - 2 * " + point3x + " * " + point2x + "  + sqr(" + point2x + ") + sqr(" + point3y + ") - 2 * " + point3y + " * " + point2y + " + sqr (" + point2y + ")))";
        String z = " ( sqr (" + point4x + " * " + point6x + " - " + point4x + " * " + point5x + " - " + point5x + " * " + point6x + " + sqr(" + point5x + ")) +  sqr (" + point4y + " * " + point6y + " - " + point4y + " * " + point5y + " - " + point5y + " * " + point6y + " + sqr(" + point5y + ")) + 2 * (" + point4x + " * " + point6x + " - " + point4x + " * " + point5x + " - " + point5x + " * " + point6x + " + sqr(" + point5x + ")) * (" + point4y + " * " + point6y + " - " + point4y + " * " + point5y + " - " + point5y + " * " + point6y + " + sqr(" + point5y + ")) ) ";

        // For x1 only u and w vary. du/dx1 = 2(A+B)(x3-x2) because dA/dx1 = x3-x2, and dw/dx1 =
        // 2(x1-x2)·|P3-P2|². So the term is 2·(v·(x3-x2)·(A+B) - z·|P3-P2|²·(x1-x2)). The y case
        // below swaps the roles of the axes.
        if (pt.equals(p1.getId()) && xory.equals("x")) {
            str += " + 2 * (" + v + "* (" + point3x + "  - " + point2x + " )* ( (" + point1x + "  * " + point3x + "  - " + point1x + "  * " + point2x + "  - " + point2x + "  * " + point3x + "  + sqr(" + point2x + " ))  +  (" + point1y + "  * " + point3y + "  - " + point1y + "  * " + point2y + "  - " + point2y + "  * " + point3y + "  + sqr(" + point2y + " ))) ";
            str += "- " + z + " * (sqr(" + point3x + " ) - 2 * " + point3x + "  * " + point2x + "   + sqr(" + point2x + " ) + sqr(" + point3y + " ) - 2 * " + point3y + "  * " + point2y + "  + sqr (" + point2y + " )) * ( " + point1x + "  - " + point2x + " ))";
        }
        if (pt.equals(p1.getId()) && xory.equals("y")) {
            str += " + 2 * (" + v + " * (" + point3y + "  - " + point2y + " ) * ( (" + point1y + "  * " + point3y + "  - " + point1y + "  * " + point2y + "  - " + point2y + "  * " + point3y + "  + sqr(" + point2y + " ))  +  (" + point1x + "  * " + point3x + "  - " + point1x + "  * " + point2x + "  - " + point2x + "  * " + point3x + "  + sqr(" + point2x + " )))";
            str += "-" + z + "* (sqr(" + point3x + " ) - 2 * " + point3x + "  * " + point2x + "   + sqr(" + point2x + " ) + sqr(" + point3y + " ) - 2 * " + point3y + "  * " + point2y + "  + sqr (" + point2y + " )) * ( " + point1y + "  - " + point2y + " ))";
        }
        // The checks are separate ifs, not else-ifs. If one point fills two slots, for example the
        // same vertex in both angles, each slot's term is added, which matches the sum rule. For
        // the vertex, dA/dx2 = 2x2 - x1 - x3, and both squared lengths in w depend on x2, so their
        // two product-rule terms are summed.
        if (pt.equals(p2.getId()) && xory.equals("x")) {
            str += " + 2 *(" + v + " *(2 * " + point2x + "  - " + point1x + "  - " + point3x + " ) * ((" + point1x + "  * " + point3x + "  - " + point1x + "  * " + point2x + "  - " + point2x + "  * " + point3x + "  + sqr(" + point2x + " ))  + (" + point1y + "  * " + point3y + "  - " + point1y + "  * " + point2y + "  - " + point2y + "  * " + point3y + "  + sqr(" + point2y + " )))";
            str += "-" + z + "* ((sqr(" + point3x + " ) - 2 * " + point3x + "  * " + point2x + "   + sqr(" + point2x + " ) + sqr(" + point3y + " ) - 2 * " + point3y + "  * " + point2y + "  + sqr (" + point2y + " )) * ( " + point2x + "  - " + point1x + "  ) + (sqr(" + point1x + " ) - 2 * " + point1x + "  * " + point2x + "   + sqr(" + point2x + " ) + sqr(" + point1y + " ) - 2 * " + point1y + "  * " + point2y + "  + sqr (" + point2y + " )) * ( " + point2x + "  - " + point3x + " )))";

        }
        if (pt.equals(p2.getId()) && xory.equals("y")) {
            str += " + 2 *(" + v + "* (2 * " + point2y + "  - " + point1y + "  - " + point3y + " ) * ((" + point1y + "  * " + point3y + "  - " + point1y + "  * " + point2y + "  - " + point2y + "  * " + point3y + "  + sqr(" + point2y + " ))  + (" + point1x + "  * " + point3x + "  - " + point1x + "  * " + point2x + "  - " + point2x + "  * " + point3x + "  + sqr(" + point2x + " )))";
            str += "-" + z + " * ((sqr(" + point3x + " ) - 2 * " + point3x + "  * " + point2x + "   + sqr(" + point2x + " ) + sqr(" + point3y + " ) - 2 * " + point3y + "  * " + point2y + "  + sqr (" + point2y + " )) * (" + point2y + "  - " + point1y + " ) + (sqr(" + point1x + " ) - 2 * " + point1x + "  * " + point2x + "   + sqr(" + point2x + " ) + sqr(" + point1y + " ) - 2 * " + point1y + "  * " + point2y + "  + sqr (" + point2y + " )) * (" + point2y + "  - " + point3y + " )))";
        }
        // Mirrors the P1 case with P1 and P3 exchanged: dA/dx3 = x1-x2, and only |P3-P2|² in w
        // depends on x3, which leaves |P1-P2|²·(x3-x2).
        if (pt.equals(p3.getId()) && xory.equals("x")) {
            str += " + 2 *(" + v + "* (" + point1x + "  - " + point2x + " ) * ((" + point1x + "  * " + point3x + "  - " + point1x + "  * " + point2x + "  - " + point2x + "  * " + point3x + "  + sqr(" + point2x + " )) + (" + point1y + "  * " + point3y + "  - " + point1y + "  * " + point2y + "  - " + point2y + "  * " + point3y + "  + sqr(" + point2y + " )))";
            str += "-" + z + "* (sqr(" + point1x + " ) - 2 * " + point1x + "  * " + point2x + "   + sqr(" + point2x + " ) + sqr(" + point1y + " ) - 2 * " + point1y + "  * " + point2y + "  + sqr (" + point2y + " )) * ( " + point3x + "  - " + point2x + "  ))";

        }
        if (pt.equals(p3.getId()) && xory.equals("y")) {
            str += " + 2 *(" + v + " * (" + point1y + "  - " + point2y + " ) * ((" + point1y + "  * " + point3y + "  - " + point1y + "  * " + point2y + "  - " + point2y + "  * " + point3y + "  + sqr(" + point2y + " )) + (" + point1x + "  * " + point3x + "  - " + point1x + "  * " + point2x + "  - " + point2x + "  * " + point3x + "  + sqr(" + point2x + " )))";
            str += "-" + z + "* (sqr(" + point1x + " ) - 2 * " + point1x + "  * " + point2x + "   + sqr(" + point2x + " ) + sqr(" + point1y + " ) - 2 * " + point1y + "  * " + point2y + "  + sqr (" + point2y + " )) * ( " + point3y + "  - " + point2y + "  ))";

        }
        // For P4 only v and z vary. dv/dx4 = 2(x4-x5)·|P6-P5|² and dz/dx4 = 2(C+D)(x6-x5), with
        // C=(x4-x5)(x6-x5), so the term is 2·(u·|P6-P5|²·(x4-x5) - w·(x6-x5)·(C+D)).
        if (pt.equals(p4.getId()) && xory.equals("x")) {
            str += " + 2*(" + u + "* (sqr(" + point6x + ") - 2 * " + point6x + " * " + point5x + "  + sqr(" + point5x + ") + sqr(" + point6y + ") - 2 * " + point6y + " * " + point5y + " + sqr (" + point5y + ")) * ( " + point4x + " - " + point5x + ") ";
            str += "-" + w + " * (" + point6x + " - " + point5x + ") * ( (" + point4x + " * " + point6x + " - " + point4x + " * " + point5x + " - " + point5x + " * " + point6x + " + sqr(" + point5x + "))  +  (" + point4y + " * " + point6y + " - " + point4y + " * " + point5y + " - " + point5y + " * " + point6y + " + sqr(" + point5y + "))) )";
        }
        if (pt.equals(p4.getId()) && xory.equals("y")) {
            str += " + 2*(" + u + "* (sqr(" + point6x + ") - 2 * " + point6x + " * " + point5x + "  + sqr(" + point5x + ") + sqr(" + point6y + ") - 2 * " + point6y + " * " + point5y + " + sqr (" + point5y + ")) * ( " + point4y + " - " + point5y + ")";
            str += "-" + w + " * (" + point6y + " - " + point5y + ") * ( (" + point4y + " * " + point6y + " - " + point4y + " * " + point5y + " - " + point5y + " * " + point6y + " + sqr(" + point5y + "))  +  (" + point4x + " * " + point6x + " - " + point4x + " * " + point5x + " - " + point5x + " * " + point6x + " + sqr(" + point5x + "))) )";
        }
        // For the second vertex both squared lengths in v depend on x5, giving two product-rule
        // terms. dC/dx5 = 2x5 - x4 - x6 feeds the z part.
        if (pt.equals(p5.getId()) && xory.equals("x")) {
            str += " + 2*(" + u + "* ((sqr(" + point6x + ") - 2 * " + point6x + " * " + point5x + "  + sqr(" + point5x + ") + sqr(" + point6y + ") - 2 * " + point6y + " * " + point5y + " + sqr (" + point5y + ")) * ( " + point5x + " - " + point4x + " ) + (sqr(" + point4x + ") - 2 * " + point4x + " * " + point5x + "  + sqr(" + point5x + ") + sqr(" + point4y + ") - 2 * " + point4y + " * " + point5y + " + sqr (" + point5y + ")) * ( " + point5x + " - " + point6x + "))";
            str += "-" + w + " * (2 * " + point5x + " - " + point4x + " - " + point6x + ") * ((" + point4x + " * " + point6x + " - " + point4x + " * " + point5x + " - " + point5x + " * " + point6x + " + sqr(" + point5x + "))  + (" + point4y + " * " + point6y + " - " + point4y + " * " + point5y + " - " + point5y + " * " + point6y + " + sqr(" + point5y + "))) )";
        }
        if (pt.equals(p5.getId()) && xory.equals("y")) {
            str += " + 2*(" + u + "* ((sqr(" + point6x + ") - 2 * " + point6x + " * " + point5x + "  + sqr(" + point5x + ") + sqr(" + point6y + ") - 2 * " + point6y + " * " + point5y + " + sqr (" + point5y + ")) * (" + point5y + " - " + point4y + ") + (sqr(" + point4x + ") - 2 * " + point4x + " * " + point5x + "  + sqr(" + point5x + ") + sqr(" + point4y + ") - 2 * " + point4y + " * " + point5y + " + sqr (" + point5y + ")) * (" + point5y + " - " + point6y + "))";
            str += "-" + w + " * (2 * " + point5y + " - " + point4y + " - " + point6y + ") * ((" + point4y + " * " + point6y + " - " + point4y + " * " + point5y + " - " + point5y + " * " + point6y + " + sqr(" + point5y + "))  + (" + point4x + " * " + point6x + " - " + point4x + " * " + point5x + " - " + point5x + " * " + point6x + " + sqr(" + point5x + "))) )";
        }
        // Mirrors the P4 case with P4 and P6 exchanged: only |P6-P5|² in v depends on x6, which
        // leaves |P4-P5|²·(x6-x5), and the z part uses x4-x5.
        if (pt.equals(p6.getId()) && xory.equals("x")) {
            str += " + 2*(" + u + "* (sqr(" + point4x + ") - 2 * " + point4x + " * " + point5x + "  + sqr(" + point5x + ") + sqr(" + point4y + ") - 2 * " + point4y + " * " + point5y + " + sqr (" + point5y + ")) * ( " + point6x + " - " + point5x + " ) ";
            str += "-" + w + " * (" + point4x + " - " + point5x + ") * ((" + point4x + " * " + point6x + " - " + point4x + " * " + point5x + " - " + point5x + " * " + point6x + " + sqr(" + point5x + ")) + (" + point4y + " * " + point6y + " - " + point4y + " * " + point5y + " - " + point5y + " * " + point6y + " + sqr(" + point5y + "))) )";
        }
        if (pt.equals(p6.getId()) && xory.equals("y")) {
            str += " + 2*(" + u + "* (sqr(" + point4x + ") - 2 * " + point4x + " * " + point5x + "  + sqr(" + point5x + ") + sqr(" + point4y + ") - 2 * " + point4y + " * " + point5y + " + sqr (" + point5y + ")) * ( " + point6y + " - " + point5y + " ) ";
            str += "-" + w + " * (" + point4y + " - " + point5y + ") * ((" + point4y + " * " + point6y + " - " + point4y + " * " + point5y + " - " + point5y + " * " + point6y + " + sqr(" + point5y + ")) + (" + point4x + " * " + point6x + " - " + point4x + " * " + point5x + " - " + point5x + " * " + point6x + " + sqr(" + point5x + "))) )";
        }

        // Logs var and the finished derivative string to standard output before returning it.
        System.out.println("\nPartial - " + var + ": " + str);
        return str;
    }
}
