/**
 * Segment on the line between two circle centres, running from the rim of c1 to the rim of c2,
 * found with the section formula; with centres 10 apart and radii 3 and 2, the endpoints lie 3
 * from c1's centre and 2 from c2's.
 */
class CircleLine extends BaseLine{
  Circle c1;
  Circle c2;

  public static boolean directed = true;

  public CircleLine(Circle o1, Circle o2){
    c1 = o1;
    c2 = o2;
  }

  public CircleLine(String s, Circle o1, Circle o2){
    label = s;
    c1 = o1;
    c2 = o2;
  }

  public void update(){
    double X1 = c1.getC().getX();
    double Y1 = c1.getC().getY();
    double X2 = c2.getC().getX();
    double Y2 = c2.getC().getY();
    double distance = Math.sqrt((X1-X2)*(X1-X2) + ( Y1-Y2)*( Y1-Y2 ));
    double m = c1.getR();
    double n = distance - m;
    x1 = (m*X2 + n*X1)/(m+n);
    y1 = (m*Y2 + n*Y1)/(m+n);
    n = c2.getR();
    m = distance - n;
    x2 = (m*X2 + n*X1)/(m+n);
    y2 = (m*Y2 + n*Y1)/(m+n);
  }
}
