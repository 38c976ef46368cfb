package edu.cmu.cs.l3.graph;

import java.util.ArrayList;
import java.util.List;

/**
   Abstract class that describes a general graph.
   It is an adjacency list realization of the structure.
*/
public abstract class Graph{
   /**
      Class constructor. It initializes the vertices list.
   */
   public Graph(){
      // Only the vertex list is built here; m_adjlists is set by its own initializer.
      m_vertices = new ArrayList();
   }

   /**
      Method that creates a vertex owned by this graph.
      @return Vertex dedicated to the caller graph.
   */
   abstract public Vertex createVertex();

   /**
      Method that adds a vertex to the list of vertices kept
      by the graph.
      <P>
      The vertex will be added with the same index for both the
      vertex list and the adjacency list, so the vertex id can be
      used to look up its adjacency list.
   */
   protected void addVertex(Vertex v){
      ArrayList adjnew = new ArrayList();

      // The id is the index the new adjacency list is about to take, so it must be read before the
      // add; ids start at 0 and are never reused, since removal only marks vertices dead.
      v.setOwner(this, m_adjlists.size());
      m_adjlists.add(adjnew);
      // Both lists grow together, keeping each vertex id equal to its index in m_vertices and
      // m_adjlists.
      m_vertices.add(v);
   }

   
   /**
      Given a vertex in the graph, it erases the edges pointing to
      and from this vertex and also the vertex itself.
      @param x Vertex to be removed.
   */
   abstract public void removeVertex(Vertex x);
    
   /**
      Given two vertices in the graph, it creates an edge between them.
      Whether the creation of directional edges is supported or not and
      under what rules, it is up to the implementor of the class to
      decide.
      @param x Vertex to originate the edge from.
      @param y Vertex to where the edge connects.
   */
   abstract public void createEdge(Vertex x, Vertex y);
    
   /**
      Given two vertices in the graph, it removes the edge between.
      Whether the creation of directional edges is supported or not and
      under what rules, it is up to the implementor of the class to
      decide.
      @param x Origin of the edge
      @param y Destination of the edge
   */
   abstract public void removeEdge(Vertex x, Vertex y);

   /**
      Given an identifier of a vertex in a graph, returns the actual vertex.
      @param i Internal identifier of the vertex.
      @return Vertex from the index.
   */
   public Vertex getVertex(int i){
   	// Dead vertices are still returned here; index i is the vertex id.
   	return (Vertex)m_vertices.get(i);
   }
   
   /**
      Returns the list of vertices in the graph.
   */
   public List getVertices(){
      // The live list, dead vertices included; changing it breaks the id-to-index rule.
      return m_vertices;
   }

   /**
      Returns the number of vertices in the graph.
   */
   public int getNumVertices(){
      // Counts dead vertices too, because removeVertex only marks them.
      return m_vertices.size();
   }


   /**
      Determines how many neighboring nodes abut the given node
      either in or out degree.
      @param x Vertex on which the method is called.
      @param which How the degree number is computed.
      @exception GraphException Exception thrown in case of bogus
      graph manipulations.
      @see Graph#DEGREE
      @see Graph#INDEGREE
      @see Graph#OUTDEGREE
   */
   abstract public int getDegree(Vertex x, int which) throws GraphException;

   /**
      Determines whether two nodes in the graph define an edge by adjacency.
      Whether the creation of directional edges is supported or not and
      under what rules, it is up to the implementor of the class to
      decide.
      @param x, y Vertices to be compared and connected with an edge.
   */
   abstract public boolean isAdjacent(Vertex x, Vertex y);

   /**
      Retrieves the neighboring nodes of a particular vertex of the graph.
      Whether the creation of directional edges is supported or not and
      under what rules, it is up to the implementor of the class to
      decide.
      @param x Vertex on which the method is called.
   */
   abstract public List getAdjacents(Vertex x);

   /**
      Retrieves a simple textual representation of the adjacency lists
      of the vertices that are not marked dead.
   */
   public String toString(){

      List vlist = this.getVertices();
      String retstring = "";

      for (int i = 0; i < vlist.size(); i++){

         Vertex x = (Vertex)vlist.get(i);
			
         if (!x.deadIsMarked()){

            // Each line is the vertex text, a colon, then one pair per adjacency entry, for
            // example V:0:(V:0,V:1)(V:0,V:2).
            String tmpstring = retstring + x.toString() + ":";

            List a = (List)m_adjlists.get(x.getID());
				
            for (int j = 0; j < a.size(); j++){
               Vertex y = (Vertex)a.get(j);
               tmpstring += "(" + x.toString() + "," + y.toString() + ")";
            }
            retstring = tmpstring + "\n";
         }
      }

      // An empty graph, or one whose vertices are all dead, yields the empty string.
      return retstring;
   }
    
   // members

   /**
      These are constants that are used in retrieving the degree number.
    @see Graph#DEGREE
    @see Graph#INDEGREE
    @see Graph#OUTDEGREE
   */
   public static final int INDEGREE = 0;
    
   /**
      These are constants that are used in retrieving the degree number.
    @see Graph#DEGREE
    @see Graph#INDEGREE
    @see Graph#OUTDEGREE
   */
   public static final int OUTDEGREE = 1;
    
   /**
      These are constants that are used in retrieving the degree number.
    @see Graph#DEGREE
    @see Graph#INDEGREE
    @see Graph#OUTDEGREE
   */
   public static final int DEGREE = 2;

   /**
      List of Vertex instances that comprise the vertices of the graph.
      @see Vertex
   */
   protected List m_vertices;

   /**
      List of adjacency lists, indexed by vertex id.
   */
   protected ArrayList m_adjlists = new ArrayList();
}
