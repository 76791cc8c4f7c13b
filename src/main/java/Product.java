/**
 * An eval node fixed to multiply ae1 by ae2.
 */
class Product extends eval {

	public Product(ArithElement ae1, ArithElement ae2){
		o1 = ae1;
		o2 = ae2;
		op = "*";
	}
}
