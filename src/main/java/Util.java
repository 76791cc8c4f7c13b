/** Plane geometry on points and lines of the geometry panel. */
public class Util {

	public static double distance(BasePoint p, BasePoint q) {
		return Math.sqrt((p.getX() - q.getX()) * (p.getX() - q.getX()) + (p.getY() - q.getY()) * (p.getY() - q.getY()));
	}

	// as BaseLine.slope(): 0 when level, 100000 when upright
	public static double slope(BasePoint p, BasePoint q) {
		if (p.getY() == q.getY())
			return 0;
		else if (p.getX() == q.getX())
			return 100000;
		return (p.getY() - q.getY()) / (p.getX() - q.getX());
	}

	public static BasePoint midpoint(BasePoint p, BasePoint q) {
		return new BasePoint((p.getX() + q.getX()) / 2, (p.getY() + q.getY()) / 2);
	}

	// degrees from 0 to 360, counterclockwise on the screen as Arc2D takes them
	public static double getAngle(BasePoint c, BasePoint p) {
		double a = Math.toDegrees(Math.atan2(c.getY() - p.getY(), p.getX() - c.getX()));
		return a < 0 ? a + 360 : a;
	}

	// the centre of the circle through a, b and c; null when they are on one line
	public static BasePoint getCenter(BasePoint a, BasePoint b, BasePoint c) {
		double bx = b.getX() - a.getX(), by = b.getY() - a.getY();
		double cx = c.getX() - a.getX(), cy = c.getY() - a.getY();
		double d = 2 * (bx * cy - by * cx);
		if (Math.abs(d) < 1e-9)
			return null;
		double b2 = bx * bx + by * by, c2 = cx * cx + cy * cy;
		return new BasePoint(a.getX() + (cy * b2 - by * c2) / d, a.getY() + (bx * c2 - cx * b2) / d);
	}

	public static double distanceFromLine(BaseLine l, BasePoint p) {
		return distanceFromLine(start(l), end(l), p);
	}

	// distance of p from the whole line through a and b
	public static double distanceFromLine(BasePoint a, BasePoint b, BasePoint p) {
		double len = distance(a, b);
		if (len == 0)
			return distance(a, p);
		return Math.abs((b.getX() - a.getX()) * (a.getY() - p.getY()) - (a.getX() - p.getX()) * (b.getY() - a.getY())) / len;
	}

	// do the segments a-b and c-d meet
	public static boolean cross(BasePoint a, BasePoint b, BasePoint c, BasePoint d) {
		return java.awt.geom.Line2D.linesIntersect(a.getX(), a.getY(), b.getX(), b.getY(), c.getX(), c.getY(), d.getX(), d.getY());
	}

	public static boolean cross(BaseLine l, BasePoint p, BasePoint q) {
		return cross(start(l), end(l), p, q);
	}

	public static boolean cross(BaseLine l, BaseLine m) {
		return cross(start(l), end(l), start(m), end(m));
	}

	public static BasePoint intersection(BaseLine l, BaseLine m) {
		return intersection(start(l), end(l), start(m), end(m));
	}

	public static BasePoint intersection(BaseLine l, BasePoint p, BasePoint q) {
		return intersection(start(l), end(l), p, q);
	}

	// the meeting point of the lines through a, b and through c, d; null when parallel
	public static BasePoint intersection(BasePoint a, BasePoint b, BasePoint c, BasePoint d) {
		double rx = b.getX() - a.getX(), ry = b.getY() - a.getY();
		double sx = d.getX() - c.getX(), sy = d.getY() - c.getY();
		double den = rx * sy - ry * sx;
		if (den == 0)
			return null;
		double t = ((c.getX() - a.getX()) * sy - (c.getY() - a.getY()) * sx) / den;
		return new BasePoint(a.getX() + t * rx, a.getY() + t * ry);
	}

	// the foot of the perpendicular from p on the line through on with the given slope
	public static BasePoint getClosePointOnLine(BasePoint on, double slope, BasePoint p) {
		return getClosePointOnLine(on, new BasePoint(on.getX() + 1, on.getY() + slope), p);
	}

	public static BasePoint getClosePointOnLine(BaseLine l, BasePoint p) {
		return getClosePointOnLine(start(l), end(l), p);
	}

	public BasePoint closePoint(BaseLine l, BasePoint p) {
		return getClosePointOnLine(l, p);
	}

	private static BasePoint getClosePointOnLine(BasePoint a, BasePoint b, BasePoint p) {
		double dx = b.getX() - a.getX(), dy = b.getY() - a.getY();
		double len2 = dx * dx + dy * dy;
		if (len2 == 0)
			return new BasePoint(a.getX(), a.getY());
		double t = ((p.getX() - a.getX()) * dx + (p.getY() - a.getY()) * dy) / len2;
		return new BasePoint(a.getX() + t * dx, a.getY() + t * dy);
	}

	// are p and q on the same side of ref, along a line through the three
	public static boolean sameside(BasePoint ref, BasePoint p, BasePoint q) {
		return (p.getX() - ref.getX()) * (q.getX() - ref.getX()) + (p.getY() - ref.getY()) * (q.getY() - ref.getY()) > 0;
	}

	// the point of the circle (c,r) on the line l1-l2 nearer l2
	public static BasePoint circleLineIntersectionPoint(BasePoint c, double r, BasePoint l1, BasePoint l2) {
		BasePoint foot = getClosePointOnLine(l1, l2, c);
		double d = distance(foot, c);
		if (d > r)
			return foot;
		double len = distance(l1, l2);
		if (len == 0)
			return new BasePoint(c.getX() + r, c.getY());
		double h = Math.sqrt(r * r - d * d);
		double ux = (l2.getX() - l1.getX()) / len, uy = (l2.getY() - l1.getY()) / len;
		BasePoint p = new BasePoint(foot.getX() + h * ux, foot.getY() + h * uy);
		BasePoint q = new BasePoint(foot.getX() - h * ux, foot.getY() - h * uy);
		return distance(p, l2) <= distance(q, l2) ? p : q;
	}

	private static BasePoint start(BaseLine l) {
		return new BasePoint(l.getX1(), l.getY1());
	}

	private static BasePoint end(BaseLine l) {
		return new BasePoint(l.getX2(), l.getY2());
	}
}
