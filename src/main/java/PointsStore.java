/*
 * Lazily created single registry mapping point ids to points.
 */
import java.util.HashMap;

public class PointsStore {
	
	private HashMap points = new HashMap();
	
	private static PointsStore singleton = null;
	
	public static PointsStore getInstancePointsStore() {
		
		if(singleton == null)
			singleton = new PointsStore();
		
	    	return singleton;
	}
	
	private PointsStore() {
		
	}
		
	public void addpoint(BasePoint p) {
		
		// Points without an id are skipped; a repeated id replaces the earlier point.
		if(p.getId() != null){
			System.out.println("\n Add in pointstore : " + p.getId());
			points.put(p.getId(),p);	
		}
	}
	
	public BasePoint getPoint(String id) {
		
		return (BasePoint)points.get(id);
	}
	
	public void removePoint(String id)
	{
		points.remove(id);
	}
}
