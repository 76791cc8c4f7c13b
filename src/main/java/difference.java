/**
 * A function equal to the pointwise difference of two functions, defined where their domains
 * overlap. The larger lower bound and the smaller upper bound are chosen once, at construction,
 * and kept as the bound expressions themselves. Derivative and integral apply the same rule to
 * each argument and subtract the results.
 */
public class difference extends Function
{
private Function argument1;
private Function argument2;

	public difference() {}

	public difference(Function f1,Function f2)
	{
		argument1 = f1;
		argument2 = f2;
		//Find the common domain
		xlower= ( (f1.xlower.dvalue() > f2.xlower.dvalue() ) ? f1.xlower:f2.xlower);
		xupper= ( (f1.xupper.dvalue() < f2.xupper.dvalue() ) ? f1.xupper:f2.xupper);

	}

	public difference(String name,Function f1,Function f2)
	{
		label=name;
		argument1 = f1;
		argument2= f2;
		//Find the common domain
		xlower= ( (f1.xlower.dvalue() > f2.xlower.dvalue() ) ? f1.xlower:f2.xlower);
		xupper= ( (f1.xupper.dvalue() < f2.xupper.dvalue() ) ? f1.xupper:f2.xupper);
	}

	public double value(double x)
	{
		return (argument1.value(x) - argument2.value(x));
	}

	public Function derivative() {
		return (new difference(argument1.derivative(),argument2.derivative()));
	}



	public Function integral() {
		return (new difference(argument1.integral(),argument2.integral()));
	}



}
