/**
 * Adds two groups element by element into a new group of constants, indexed by o1's size. If
 * either operand is not a Group, the result is empty.
 */
class Sum extends eval {

	public Sum(ArithElement ae1,ArithElement ae2) {
		o1 = ae1;
		o2 = ae2;
		op = "+";
	}
	
	public Group gvalue() {
		Group grp = new Group();

		if( (o1 instanceof Group) && (o2 instanceof Group)) {
			for (int i=0;i<((Group)o1).size();i++) {
				((ArithElement)((Group)o1).get(i)).dvalue();
				grp.add(new doubleconstant(((ArithElement)((Group)o1).get(i)).dvalue()+((ArithElement)((Group)o2).get(i)).dvalue() ));
			}
		} else {
			return grp;
		}

		return grp;
	}

        
}
