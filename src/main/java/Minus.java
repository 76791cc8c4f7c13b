/**
 * A subtraction node: an eval with operator "-" over two operands.
 */
class Minus extends eval {
    public Minus(ArithElement ae1, ArithElement ae2) {
		this.o1=ae1;
		this.o2=ae2;
		this.op="-";
    }
}
