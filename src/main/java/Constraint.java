import java.util.Vector;

/**
 * Base for constraints between points. Subclasses fill the shared points list and give their
 * equation and partial derivatives as text. This class turns that text into numbers through
 * MathEvaluator and checks the points for closeness and fixedness.
 */
public abstract class Constraint{
  
  /**
   * Shared with subclasses, which add their points here; the order is theirs to define.
   */
  Vector points = new Vector();
  int type_of_constraint;
 
  public Constraint(){
  }
  
  public Constraint( int t ){
    type_of_constraint = t;
  }
  
  public Vector getPoints(){
    return points;
  }
  
  public int getTypeOfConstraint(){
    return type_of_constraint;
  }
  
  public void setTypeOfConstraint( int t ){
    type_of_constraint = t;
  }
  
  abstract void execute( BasePoint p );
  abstract String getEquation(Vector fixedPoints);
  abstract String getPartialDifferentialString( String var, Vector fixedPoints );
  
  /**
   * Evaluates the subclass's equation text, giving the residual for the current point positions.
   */
  double getValueOfEquation(Vector fixedPoints){
    String str = getEquation( fixedPoints );
    MathEvaluator me = new MathEvaluator(str);
    return me.getValue();
  }
  
  /**
   * Returns false as soon as any pair of points is less than 2 apart; with fewer than two points
   * no pair is checked and it returns true.
   */
  public boolean notObviousSolution(){
    for( int i=0; i < points.size()-1; i++){
      BasePoint pt1 = (BasePoint) points.elementAt(i);
      for( int j=i+1; j < points.size(); j++){
        BasePoint pt2 = (BasePoint) points.elementAt(j);
        if( Util.distance( pt1, pt2 ) < 2 ){
          return false;
        }
      }
    }
    return true;
  }
  
  /**
   * Numeric value of the partial derivative for var, where var names a coordinate as the subclass
   * expects, such as id.x.
   */
  double getPartialDifferentialValue( String var, Vector fixedPoints ){
    String str = getPartialDifferentialString( var, fixedPoints );
    MathEvaluator me = new MathEvaluator(str);
    return me.getValue();
  }  
  
  /**
   * True only when every point is fixed or listed in fixedPoints; an empty points list gives true.
   */
  public boolean fixedAllPoints( Vector fixedPoints ){
    boolean toReturn = true;
    for( int i=0; i < points.size(); i++){
      BasePoint bp = (BasePoint) points.elementAt(i);
      if( (!bp.fixed()) && (!fixedPoints.contains(bp)) ){
        toReturn = false;
      }
    }
    return toReturn;
  }
  
}
