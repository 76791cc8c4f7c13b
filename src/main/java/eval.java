//General operation which takes one or two operands and returns a value
// The operator may be +,-,*,/ etc
class eval extends ArithElement
{
ArithElement o1;
ArithElement o2; //Use only for certain operators like +,-,*,/ etc
/**
 * The operator name is matched by exact string in update: *, +, -, /, <, >, <=, >=, ==, sin, cos,
 * tan, min or max.
 */
String op;

	public eval() { }

	public eval(ArithElement p1,String op1,ArithElement p2) 
	{
		o1=p1; op=op1; o2=p2;
		
	}

	public eval(ArithElement p1,String op1,ArithElement p2,boolean b) 
	{
		o1=p1; op=op1; o2=p2;
		update = b;

	}

	/**
	 * The unary form leaves o2 null, so only sin, cos and tan can be evaluated with it.
	 */
	public eval(String op1,ArithElement p1) 
	{
		op=op1; o1=p1; 
		
	}

	/**
	 * Every operator test runs in turn and the matching one sets val; an op that matches none
	 * leaves val at its previous value.
	 */
	public void update() 
	{
	//Update the operators
		if (op.equals("*")) val=o1.dvalue() * o2.dvalue();
		if (op.equals("+")) val=o1.dvalue() + o2.dvalue();
		if (op.equals("-")) val=o1.dvalue() - o2.dvalue();
		// Division follows double rules, so a zero o2 gives infinity or NaN instead of an
		// exception.
		if (op.equals("/")) val=o1.dvalue() / o2.dvalue();

		//Update the relational operators
		if (op.equals("<")) {
			if (o1.dvalue() < o2.dvalue()) {
	           			val=1.0;
				
		  	}
		  	else val=0.0;
	
		}

		if (op.equals(">")) {
			if (o1.dvalue() > o2.dvalue()) {
	           			val=1.0;
				
		  	}
		  	else val=0.0;
	
		}

		if (op.equals("<=")) {
			if (o1.dvalue() <= o2.dvalue()) {
	           			val=1.0;
				
		  	}
		  	else val=0.0;
	
		}

		if (op.equals(">=")) {
			if (o1.dvalue() >= o2.dvalue()) {
	           			val=1.0;
				
		  	}
		  	else val=0.0;
	
		}

		// This is exact double equality, so 0.1+0.2 compared with 0.3 gives 0.0.
		if (op.equals("==")) {
			if (o1.dvalue() == o2.dvalue()) {
	           			val=1.0;
				
		  	}
		  	else val=0.0;
	
		}

		// Operands are taken in degrees: o1 = 90 makes sin 1.0 and cos about 0.
		if (op.equals("sin")) val=Math.sin(Math.toRadians(o1.dvalue()));
		if (op.equals("cos")) val=Math.cos(Math.toRadians(o1.dvalue()));
		if (op.equals("tan")) val=Math.tan(Math.toRadians(o1.dvalue()));
		if (op.equals("min")) val=Math.min(o1.dvalue(),o2.dvalue());
		if (op.equals("max")) val=Math.max(o1.dvalue(),o2.dvalue());


	}


}
