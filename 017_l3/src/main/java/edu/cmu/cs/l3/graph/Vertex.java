package edu.cmu.cs.l3.graph;

import java.util.ArrayList;
import java.util.List;

/**
   Class that describes a vertex in a graph.
*/
public class Vertex{

   /**
      Method that sets the owner graph for the vertex.

      @param g Graph reference that the vertex belongs to.
      @param id Identifier of the vertex in that graph.
   */
   public void setOwner(Graph g, int id){
      // Called by Graph.addVertex; the id is the index into that graph's lists, so resetting it to
      // another graph or id breaks those lookups.
      m_graph = g;
      m_id = id;
   }

   /**
      Retrieves the owner graph.
      @return Reference to the owner graph.
   */
   public Graph getOwner(){
      return m_graph;
   }

   /**
      Retrieves the identifier of the vertex.
      @return Unique id for the vertex in its current graph.
   */
   public int getID(){
      return m_id;
   }

   /**
      Retrieves the degree for this vertex.
      @return The degree for this vertex.
      @see Graph#getDegree(Vertex v, int which)
   */
   public int getDegree(int which) throws GraphException{
      // A vertex never added through addVertex has no owner, and these delegating methods throw
      // instead of calling through null.
      if (m_graph == null)
         throw new GraphException("Method called on Vertex with no-owner");
      return m_graph.getDegree(this, which);
   }

   /**
      Retrieves the neighborhood for this vertex.
      @return List of the neighboring nodes of this vertex.
      @see Graph#getAdjacents(Vertex v)
   */
   public List getAdjacents() throws GraphException{
      if (m_graph == null)
         throw new GraphException("Method called on Vertex with no-owner");
      return m_graph.getAdjacents(this);
   }

   /**
      Retrieves whether there exists an edge between this and the other vertex.
      @return true if and only if the two vertices are adjacent.
      @see Graph#isAdjacent(Vertex x, Vertex y)
   */
   public boolean isAdjacent(Vertex o) throws GraphException{
      if (m_graph == null)
         throw new GraphException("Method called on Vertex with no-owner");
      return m_graph.isAdjacent(this, o);
   }

   /**
      Retrieves the state of the auxiliary mark.
      It is used internally in graphs for traversals.
      @see Vertex#auxMark()
      @see Vertex#auxUnmark()
   */
   public boolean auxIsMarked(){
      // Marks are shared by all traversals of the graph, and getDFSTrace clears every one first,
      // so two traversals cannot run interleaved.
      return m_mark;
   }

   /**
      Sets the dead mark.
   */
   public void deadMark(){
      // Graph.toString skips dead vertices; they keep their id and stay in the vertex list.
      m_deadmark = true;
   }

   /**
      Sets the dead mark to false.
   */
   public void deadUnmark(){
      // Clearing the mark does not restore edges removed by removeVertex.
      m_deadmark = false;
   }

   /**
      Retrieves the dead mark.
   */
   public boolean deadIsMarked(){
      return m_deadmark;
   }
    
   /**
      Sets the ``auxiliary mark. ''
      It is used internally in graphs for traversals.
      @see Vertex#auxIsMarked()
      @see Vertex#auxUnmark()
   */
   public void auxMark(){
      m_mark = true;
   }

   /**
      Clears out the ``auxiliary mark. ''
      It is used internally in graphs for traversals.
      @see Vertex#auxIsMarked()
      @see Vertex#auxMark()
   */
   public void auxUnmark(){
      m_mark = false;
   }

   /**
      Method that produces the text id of this vertex.
    */
   public String toString(){
      // Ids are unique only within one graph, so vertices of different graphs can print the same
      // text.
      return "V:" + m_id;
   }

   /**
    * Returns the in list
    * @return the list of predecessor vertices
    */
   public List getInList() {
      // Live list updated by DirectedGraph's createEdge and removeEdge; UndirectedGraph does not
      // update it.
      return m_inlist;
   }

   /**
    * Returns the out list.
    * @return the list of successor vertices
    */
   public List getOutList() {
      return m_outlist;
   }


   /**
      The auxiliary marker used in traversals.
   */
   private boolean m_mark = false;

   /**
      A ``dead'' mark for the vertex (essentially used for declaring the node dead).
      @see Graph#removeVertex(Vertex x)
   */
   private boolean m_deadmark = false;

   /**
      An unique id of the vertex with respect to ids in its designated graph only.
   */
   private int m_id;

   /**
      Graph that this vertex belongs to.
   */
   private Graph m_graph;

   /**
    * The inlist.
    */
   private List m_inlist = new ArrayList();
   /**
    * The outList
    */
   private List m_outlist = new ArrayList();
}
