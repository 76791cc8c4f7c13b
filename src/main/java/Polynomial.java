// p(x) = a0 + a1x + a2x2 + a3x3 + ...

class Polynomial extends Function{
	
	/**
	 * coeff[i] multiplies x to the power i, lowest power first.
	 */
	ArithElement coeff[];
	
	
	public Polynomial(){
		
	}
	
	public Polynomial(Group coefficients){

		// Every group entry is cast to ArithElement; any other type throws ClassCastException.
		coeff = new ArithElement[coefficients.size()];

		for(int i = 0; i < coefficients.size();i++)
			coeff[i] = (ArithElement)coefficients.get(i);
			
	}

	public Polynomial(ArithElement [] coefficients){

		coeff = new ArithElement[coefficients.length];
		
		for(int i = 0; i < coefficients.length;i++)
			coeff[i] = coefficients[i];
		
	}
	
	public Polynomial(ArithElement xa0, ArithElement xa1, ArithElement xa2, ArithElement xa3){

		coeff = new ArithElement[4];
		
		coeff[0] = xa0;					
		coeff[1] = xa1;
		coeff[2] = xa2; 
		coeff[3] = xa3; 
	}
	
	public void yshift(ArithElement a){
		// The constant term becomes an expression node, so the shift follows later changes to a.
		coeff[0] = new eval(coeff[0], "+", a,true);
	}
	
	public Function derivative(){
		
		Polynomial D = new Polynomial();
		
		// Term i becomes i*a_i at index i-1, so [1,2,3] gives [2,6]; a constant polynomial yields
		// a single zero rather than an empty array.
		if( coeff.length != 1){
		
			D.coeff = new ArithElement[coeff.length-1];
		
			for(int i = 1; i < coeff.length; i++){
				D.coeff[i-1] = new eval(coeff[i],"*",new doubleconstant(i),true);		
			}
		}
		else{
			D.coeff = new ArithElement[1];
			D.coeff[0] = new doubleconstant(0);
		}
		
		D.xlower = xlower;
		D.xupper = xupper;
		
		return D;
	}
  
  public Function integral() {
    Polynomial D = new Polynomial();
    
    D.coeff = new ArithElement[coeff.length + 1];
    D.coeff[0] = new doubleconstant(0.0) ;
    ArithElement temp = new doubleconstant(0.0);
    // Each coefficient becomes a_(i-1)/i, while temp sums those terms at xlower, which is read
    // once here as a fixed number. Example: p = [2] with xlower 3 gives D = [-6, 2], so D(3) = 0.
    for(int i=1; i<D.coeff.length; i++) {
      D.coeff[i] = new eval(coeff[i-1], "/", new doubleconstant(i), true);    
	temp = new eval (temp, "+", new eval(D.coeff[i], "*", new doubleconstant(Math.pow(xlower.dvalue(),i)),true),true);
    }
	// constant term makes the integral zero at xlower
	D.coeff[0] =  new eval(new doubleconstant(0.0), "-", temp, true);
    D.xlower = xlower;
    D.xupper = xupper;
    return D;
    
  }
	
	public double value(double x){
		
		// Stores the result in the inherited value field as well as returning it.
		value = 0;
		
		for(int i = 0; i < coeff.length; i++)
			value = value + coeff[i].dvalue() * Math.pow(x,i);
	
		return value;
	}
  
 	public ArithElement value(ArithElement x){
		
		ArithElement val = new doubleconstant(0.0);
		
		for(int i = 0; i < coeff.length; i++)
			val = new eval(val, "+", new eval(coeff[i], "*", power(x,i) ,true),true);
	
		return val;
	}

	public ArithElement power(ArithElement a, int index){
		
		if(index == 0)
			return new doubleconstant(1);
	
		if(index == 1)
			return a;
		
		// For index 2 or more, a is multiplied in index times; index 3 gives (a*a)*a.
		ArithElement t = new eval(a,"*",a,true);
	
		for(int i = 2; i < index; i++)
			t = new eval(t,"*",a,true);
	
		return t;
	}
  
}
