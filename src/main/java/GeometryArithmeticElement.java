/**
 * Holds an element's identifier string. setId stores it and also registers any BasePoint with the
 * PointsStore singleton, and toString returns the identifier.
 */
abstract class GeometryArithmeticElement {
	protected String strIdentifier;

	public void update(){

	}

	public Class getCls(){
		return getClass();
	}

	public String getId(){
        return strIdentifier;
    }
	public String setId(String strName) {
		strIdentifier = strName;
            if(this instanceof BasePoint){
                PointsStore ps = PointsStore.getInstancePointsStore();
                ps.addpoint((BasePoint)this);
            }


	    return strName;
	}

	public String toString() {
		 return strIdentifier;
	}


};
