package edu.cmu.cs.l3.regalloc;

import edu.cmu.cs.l3.graph.GraphException;
import edu.cmu.cs.l3.graph.UndirectedGraph;
import edu.cmu.cs.l3.graph.Vertex;
import edu.cmu.cs.l3.temp.Temp;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

/**
 * Vertices are looked up by temp number through m_tempmap. Each temp therefore gets at most one
 * vertex, provided callers obtain vertices through getIntVertex rather than createVertex.
 */
public class InterferenceGraph extends UndirectedGraph{
  /**
   * Create a new InterferenceVertex
   */
  public Vertex createVertex(){
    InterferenceVertex v =  new InterferenceVertex();
    addVertex(v);
    return v;
  }
  
  /**
   * create an interference edge between two vertices
   */
  public void createIntEdge(InterferenceVertex inv1, InterferenceVertex inv2){
    // Self-edges are dropped, so a temp never interferes with itself, even when it is both defined
    // and live.
    if (inv1.getID() == inv2.getID()) return;
    createEdge(inv1, inv2);
  }
  
  /**
   * Retrieves the InterferenceVertex corresponding to the specified temporary "t"
   * If one does not exist, it creates it and returns the new vertex
   * It also stores each new vertex into an internal map
   * @param t   temporary to search for
   * @param precolored   list of precolored temp
   */
  public InterferenceVertex getIntVertex(int t, List precolored){
    InterferenceVertex v = (InterferenceVertex) m_tempmap.get(new Integer(t));
    if (v == null) {
      // not created yet
      v = (InterferenceVertex) createVertex();
      // Temp.tempList is indexed by temp number, so t must be a valid index into it.
      Temp tempt = (Temp) Temp.tempList.get(t);
      v.setTemp(tempt);
      
      // check if v should be precolored
      for(int i=0; i<precolored.size(); i++) {
	Temp s = (Temp) precolored.get(i);
	if (t == s.num()) {
	  v.setPrecolored();
	  v.setColor(s);
	  break;
	}
      }	
      m_tempmap.put(new Integer(t), v);
    }
    return v;
  }
  

  
  /**
   * Remove the vertex from the interference graph.
   * If you are going to ignore this vertex then we need to remove its
   * edges. Physically remove the vertex using the normal Graph.removeVertex()
   * would take a long time. Instead we modify the degrees of the
     * surrounding nodes and mark these "dead" to indicate the removal they
     * should not be included in later Graph traversals.
     */
  public void suspendVertex(Vertex v) {
    List aList = getAdjacents(v);
    for(int i=0; i < aList.size(); i++) {
      InterferenceVertex w = (InterferenceVertex) aList.get(i);
      // look up degree and add 1 : this is all the data necessary
      int md = w.getDegreeModifier();
      // Each suspended neighbour raises the modifier by one, and getDegree subtracts it. For
      // example, three neighbours with one suspended report 2. Every suspend must be paired with
      // one revive, or the degrees drift.
      w.setDegreeModifier(md+1);
    }
    v.deadMark();
  }
  
  
  /**
   * Restore a suspended vertex. Now undo the deletion
   * marking. Add 1 back to the degrees of nodes surrounding v.
   * Remove the dead mark of v (mark this vertex alive)
   */
  public void reviveVertex(Vertex v) {
    List aList = getAdjacents(v);
    for(int i=0; i<aList.size(); i++) {
      InterferenceVertex w = (InterferenceVertex) aList.get(i);
      int md = w.getDegreeModifier();
      w.setDegreeModifier(md-1);
    }
    v.deadUnmark();
  }

  
  /**
   * Return a list of all the adjacent vertices that are not marked dead
   */
  public List getAdjacentsWithSuspend(Vertex v) {
    List pruned = new ArrayList();
    List aList = getAdjacents(v);
    for(int i=0; i<aList.size(); i++) {
      Vertex w = (Vertex) aList.get(i);
      if (!w.deadIsMarked()) pruned.add(w);
    }
    return pruned;
  }
  
  
  /**
   * Degree of the vertex, reduced by the degree modifier
   * from suspended neighbours
   */
  public int getDegree(Vertex v, int which) throws GraphException {
    InterferenceVertex iv = (InterferenceVertex) v;
    // precolored nodes report degree 0
    if (iv.isPrecolored()) return 0;
    
    // The result is the base degree minus one for each suspended neighbour.
    return (super.getDegree(v, which) - iv.getDegreeModifier());
  }
  
  
  /**
   * This is a very handy thing to have to see what your InterferenceGraph is holding
   * @return  String representation of the InterferenceGraph
   */
  public String toString() {
    List vl = getVertices();
    String s = "";
    for(int i=0; i< vl.size(); i++) {
      // BE CAREFUL:   don't print edges of dead vertices
      InterferenceVertex v = (InterferenceVertex)vl.get(i);
      if (!v.deadIsMarked()) {
	s += v.toString() + ": Edges: ";
	// m_adjlists is indexed by vertex ID. Edges to dead neighbours are still listed; only dead
	// vertices themselves are skipped.
	List aList =(List)m_adjlists.get(v.getID());
	for(int j=0; j<aList.size(); j++) {
	  InterferenceVertex w = (InterferenceVertex)aList.get(j);
	  s += "(" + w.toString() + "),";
	}
	s += "\n";
      }
    }
    return s;
  }
  
  
  private Dictionary m_tempmap = new Hashtable();  
}
