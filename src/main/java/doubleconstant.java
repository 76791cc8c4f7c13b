/**
 * Holds a number that is either fixed or, after setValue(ArithElement), copied from that element
 * on each update. The ArithElement constructor copies the value only once.
 */
public class doubleconstant extends ArithElement
{
ArithElement ae1;

	public doubleconstant() { }

	public doubleconstant(double v)
	{ 
		val=v;
	}

	public doubleconstant(ArithElement v)
	{ 
		val=v.dvalue();
	}

	public void setValue(double d) {
		val=d;
	}

	public void setValue(ArithElement d) {
		ae1=d;
	}


	public void update() 
	{
		if (ae1!=null) val=ae1.dvalue();
	}
}
