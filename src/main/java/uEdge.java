//!  This is an undirected edge
class uEdge extends Edge {
	/**
	 * Marks the edge undirected and adds it to both end vertices; the labelled form also sets
	 * label.
	 */
	public uEdge(Vertex o1, Vertex o2) {
		directed = false;
		v1 = o1;
		v2 = o2;
		v1.addEdge(this);
		v2.addEdge(this);
	}
	
	public uEdge(String s, Vertex o1, Vertex o2) {
		directed = false;

		label = s;
		v1 = o1;
		v2 = o2;
		v1.addEdge(this);
		v2.addEdge(this);
	}
	
}
