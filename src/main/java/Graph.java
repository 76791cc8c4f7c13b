/*
 * Keeps vertices and edges in two lists and answers label lookups and connection tests by linear
 * scan. Vertices are added either from a name and coordinates or as existing objects through
 * registerObject.
 */
import java.util.Vector;

public class Graph {
    private Vector vertexStore;
    private Vector edgeStore;

    public Graph() {
        vertexStore = new Vector();
        edgeStore = new Vector();
    }

    /**
     * Directed and by identity: only an edge whose start is v1 and whose end is v2 counts.
     */
    public boolean isConnected(Vertex v1,Vertex v2) {
        Edge e = null;
        for(int i=0;i<edgeStore.size();i++) {
            if((e = (Edge)edgeStore.get(i)).getStartVertex() == v1 && e.getEndVertex() == v2)
                break;
            // Clearing e after each miss keeps the last edge checked from being reported when none
            // matches.
            e = null;
        }

        return e != null;
    }

    public boolean isIncident(Edge e,Vertex v) {
        return e.incidentOn(v);
    }

    public int numberOfEdges() {
        return edgeStore.size();
    }

    /**
     * Returns the live vectors, so a caller's changes alter the graph itself.
     */
    public Vector getAllVertices() {
        return vertexStore;
    }

    public Vector getAllEdges() {
        return edgeStore;
    }

    public void addVertex(String name,int x,int y) {
        vertexStore.add(new Vertex(name,new doubleconstant(x),new doubleconstant(y)));
    }

    public void addEdge(String name,Vertex v1,Vertex v2) {
        edgeStore.add(new Edge(name,v1,v2));
    }

    /**
     * An unknown name makes getVertex return null, and the move call then throws.
     */
    public void moveVertex(String name,int x,int y) {
        getVertex(name).move(x,y);
    }

    /**
     * Returns the first vertex whose label equals id, or null; every stored vertex needs a
     * non-null label for the equals call.
     */
    public Vertex getVertex(String id) {
        Vertex v = null;
        for(int i=0;i<vertexStore.size();i++) {
            Vertex v1 = (Vertex)vertexStore.get(i);
            if(v1.getLabel().equals(id)) {
                v = v1;
                break;
            }
        }
        return v; 
    }

    public Edge getEdge(String id) {
        Edge e = null;
        for(int i=0;i<edgeStore.size();i++) {
            Edge e1 = (Edge)edgeStore.get(i);
            if(e1.getLabel().equals(id)) {
                e = e1;
                break;
            }
        }
        return e;
    }

    /**
     * Objects of other types are ignored, and duplicates are not checked.
     */
    public void registerObject(Object o) {
        if(o instanceof Vertex)
            vertexStore.add(o);
        if(o instanceof Edge)
            edgeStore.add(o);
    }

    public void reset() {
        vertexStore.removeAllElements();
        edgeStore.removeAllElements();
    }

}
