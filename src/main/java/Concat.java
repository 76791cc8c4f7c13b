/**
 * Joins two functions end to end: f1 over its own domain, then f2 shifted to start at f1's upper
 * bound. The domain runs from f1.xlower to xmid plus f2's width. With f1 on [0,2] and f2 on [5,8],
 * the domain is [0,5], and x=3 evaluates f2 at 5+3-2=6.
 */
public class Concat extends Function{
  
  private Function argument1;
  private Function argument2;
  private ArithElement offset;
  /**
   * Boundary between the pieces, shared by reference with f1's upper bound.
   */
  private ArithElement xmid;
  
  public Concat( Function f1, Function f2){
    argument1 = f1;
    argument2 = f2;
    xlower = f1.xlower;
    xmid = f1.xupper;
    xupper = new eval(xmid, "+", new eval( f2.xupper, "-", f2.xlower, true ) ,  true );
  }

  public Concat( String name, Function f1, Function f2){
    label = name;
    argument1 = f1;
    argument2 = f2;
    xlower = f1.xlower;
    xmid = f1.xupper;
    xupper = new eval(xmid, "+", new eval( f2.xupper, "-", f2.xlower, true ) ,  true );
  }

  public Function derivative(){
    // The derivative is taken piece by piece, and the new Concat rebuilds its bounds from the
    // derivatives' own bounds.
    return new Concat( argument1.derivative(), argument2.derivative( ) );
  }

  public Function integral(){
    Function integral1 = argument1.integral();
    Function integral2 = argument2.integral();
    // Ftracker objects over integral1 at xmid and integral2 at its lower bound are wrapped as
    // one-term polynomials and subtracted from integral2 to line the second piece up with the
    // first.
    Ftracker tracker1 = new Ftracker( integral1, xmid  );
    Ftracker tracker2 = new Ftracker( integral2, argument2.xlower );
    tracker1.setRecursive();
    tracker2.setRecursive();
    Function poly1 = new Polynomial( new ArithElement[]{tracker1});
    Function poly2 = new Polynomial( new ArithElement[]{tracker2});
    difference diff = new difference( integral2, new difference( poly2, poly1 ) );
    Concat c = new Concat( integral1, diff );
    return c;
  }
  
  public double value( double x ){
    // x equal to xmid still uses the first piece.
    if( x <= xmid.dvalue() ){
      value =  argument1.value(x);
      return value;
    }else{
      value = argument2.value( argument2.xlower.dvalue() + x - xmid.dvalue() );
      return value;
    }
  }
}
