package edu.cmu.cs.l3.graph;

import java.util.ArrayList;
import java.util.List;

/**
   Abstract class that describes a general undirected graph.  It is
   one of two major types of supported graphs, the other being the
   directed type.
*/
public abstract class UndirectedGraph extends Graph {

   /**
      Given two vertices in the graph, it creates an edge between them.
      Created edges are undirected.
      @param x Vertex to originate the edge from.
      @param y Vertex to where the edge connects.
   */
   public void createEdge(Vertex x, Vertex y) {

      // Vertex in and out lists are not touched here, so getInList and getOutList stay empty for
      // vertices of an undirected graph.
      List xlist = (List)m_adjlists.get(x.getID());
      List ylist = (List)m_adjlists.get(y.getID());

      // if there is no such edge, interlink the two nodes

      if (!ylist.contains(x)){
         // Both lists are updated together, which is why checking ylist alone is enough. For x
         // equal to y both names are one list, so x is added to it twice.
         ylist.add(x);
         xlist.add(y);
      }
   }

   /**
      Given a vertex in the graph it removes its edges and marks it as erased.
      @param x Vertex to be marked for deletion.
   */
   public void removeVertex(Vertex x) {

      // A copy of the neighbour list, so removing edges while looping does not disturb it.
      List adjacents = getAdjacents(x);

      for (int i = 0; i < adjacents.size(); i++) {

         Vertex z = (Vertex) adjacents.get(i);

         //  removeEdge unlinks both adjacency lists.
         removeEdge(z, x);
      }

      // physically mark this node as deleted.
      x.deadMark();
   }

   /**
      Given two vertices in the graph it removes the edge between.
      In the undirected graph the order of the vertices does not matter.
      @param x Origin of the edge
      @param y Destination of the edge
   */
   public void removeEdge(Vertex x, Vertex y) {

      // get rid of the edge
      ((List) m_adjlists.get(y.getID())).remove(x);
      ((List) m_adjlists.get(x.getID())).remove(y);
   }

   /**
      Determines how many neighboring nodes abut the given node.
      The degree type is ignored.
      @param x Vertex on which the method is called.
      @param which How the degree number is computed.
      @exception GraphException Exception thrown in case of bogus
      graph manipulations.
   */
   public int getDegree(Vertex x, int which) throws GraphException {
      // which is ignored; the count is the adjacency list size, and no GraphException is thrown.
      return ((List) m_adjlists.get(x.getID())).size();
   }

   /**
      Determines whether two nodes in the graph make up or define an edge
      by adjacency.
      @param x, y Vertices to be compared and connected with an edge.
   */
   public boolean isAdjacent(Vertex x, Vertex y) {
      // Only y's list is checked, relying on createEdge keeping both sides in step.
      List ylist = (List)m_adjlists.get(y.getID());

      return ylist.contains(x);
   }

   /**
      Retrieves all the neighbors of a given node of the graph, which in an
      undirected graph are both its children and its parents.
      @param x Vertex on which the method is called.
   */
   public List getAdjacents(Vertex x) {
      // A copy, so callers can change the graph while walking the result.
      List retlist = new ArrayList();

      retlist.addAll((List)m_adjlists.get(x.getID()));

      return retlist;
   }
}
