package edu.cmu.cs.l3.graph;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
   Abstract class that describes a general directed graph.
   It is an adjacency list realization of the structure.
*/
public abstract class DirectedGraph extends Graph{

   /**
      Given two vertices in the graph, it creates an edge between them.
      Created edges are always directed.
      One can always have two edges back and forth between two vertices.
      @param x Vertex to originate the edge from.
      @param y Vertex to where the edge connects.
   */
   public void createEdge(Vertex x, Vertex y){

      // Adjacency lists are looked up by vertex id, which equals the vertex's index in m_adjlists.
      List xlist = (List)m_adjlists.get(x.getID());
      List ylist = (List)m_adjlists.get(y.getID());
		
      // An existing x to y edge makes this a no-op, so repeated calls leave one edge; y to x is a
      // separate edge.
      if (!xlist.contains(y)){
         xlist.add(y);
         if (!x.getOutList().contains(y))
            x.getOutList().add(y);
         if (!y.getInList().contains(x))
            y.getInList().add(x);
      }
   }
    
   /**
      Given a vertex in the graph it removes its edges and marks it as erased.
      @param x Vertex to be marked for deletion.
   */
   public void removeVertex(Vertex x){

      // getAdjacents returns a fresh list, so removing edges in the loop does not disturb it. A
      // neighbour linked both ways appears twice, and the second pass finds nothing left to
      // remove.
      List adjacents = getAdjacents(x);

      for (int i = 0; i < adjacents.size(); i++){

         Vertex z = (Vertex)adjacents.get(i);
			
         //  Edges in both directions must be removed.
         removeEdge(z, x);
         removeEdge(x, z);

      }

      // physically mark this node as deleted.
      x.deadMark();
   }
    
   /**
      Given two vertices in the graph it removes the edge between.
      In the case of edge existence in both directions, two calls
      must be made, specifying a different edge altering order.
      @param x Origin of the edge
      @param y Destination of the edge
   */
   public void removeEdge(Vertex x, Vertex y){

      List xlist = (List)m_adjlists.get(x.getID());

      // Removing a missing edge is a no-op, and the in and out lists are left untouched.
      if (xlist.contains(y)){
         xlist.remove(y);

         x.getOutList().remove(y);
         y.getInList().remove(x);
      }
   }

   /**
      Generates a DFS traversal of the nodes of the graph in either direction.
      @param root Vertex to be used as a starting point (root) of the depth-first traversal.
      @param forward Whether the flavor of traversal is going to be downwards or upwards.
   */
   public List getDFSTrace(Vertex root, boolean forward) throws GraphException {

      // Marks left by an earlier traversal would make those vertices be skipped, so every mark is
      // cleared first.
      for (int i = 0; i < m_vertices.size(); i++)
         ((Vertex)m_vertices.get(i)).auxUnmark();

      return DFS(root, forward);
   }

   /**
      Performs the real work of depth-first search.
      @param x the root of the traversal.
      @param forward Whether the flavor of traversal is going to be downwards or upwards.
   */
   private List DFS(Vertex x, boolean forward) throws GraphException{

      // The trace is in visit order. Neighbours are pushed in list order and popped last first, so
      // with children [a, b] b is visited before a.
      List trace = new ArrayList();

      Stack stack = new Stack();

      // seed the traversal with the start node
      stack.push(x);

      Vertex top;

      while (!stack.empty()){

         top = (Vertex)stack.pop();

         // a node may have been pushed more than once before being visited
         if (top.auxIsMarked())
            continue;

         // auxiliary mark this node as visited
         top.auxMark();

         trace.add(top);

         List neighbours;

         // Forward walks the adjacency list; backward walks the in list, which createEdge and
         // removeEdge keep in step.
         if (forward)
            neighbours = getChildren(top);
         else
            neighbours = getParents(top);
         
         // iterate over all neighbours and push the unvisited ones
         for (int i = 0; i < neighbours.size(); i++){
            Vertex neighbour = (Vertex)neighbours.get(i);
            if ((!neighbour.auxIsMarked()))
               stack.push(neighbour);
         }
      }
      return trace;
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
   public int getDegree(Vertex x, int which) throws GraphException{
      // DEGREE is the sum, so with edges x to y and y to x, x has DEGREE 2 for the single
      // neighbour y.
      switch (which){
         case DEGREE:
            return x.getInList().size() + x.getOutList().size();
         case INDEGREE:
            return x.getInList().size();
         case OUTDEGREE:
            return x.getOutList().size();
         default:
            throw new GraphException("Unknown degree type");
      }
   }

   /**
      Determines whether two nodes in the graph define an edge by adjacency
      status.
      @param x, y Vertices to be compared and connected with an edge.
   */
   public boolean isAdjacent(Vertex x, Vertex y){

      List xlist = (List)m_adjlists.get(x.getID());
      List ylist = (List)m_adjlists.get(y.getID());

      // An edge in either direction counts, so isAdjacent(x, y) always equals isAdjacent(y, x).
      return (xlist.contains(y) || ylist.contains(x));
   }

   /**
      Retrieves the parent nodes or predecessors of a given
      node of the graph.
      @param x Vertex on which the method is called.
   */
   public List getParents(Vertex x){
      return x.getInList();
   }

   /**
      Retrieves the children or successors of a given
      node of the graph.
      @param x Vertex on which the method is called.
   */
   public List getChildren(Vertex x){

      // Returns the live adjacency list, not a copy; changing it directly bypasses the vertices'
      // in and out lists.
      return (List)m_adjlists.get(x.getID());
   }

   /**
      Retrieves all the children and parent nodes of a given
      node of the graph.
      @param x Vertex on which the method is called.
   */
   public List getAdjacents(Vertex x){
      
      List retlist = new ArrayList();

      // Children come before parents, and a neighbour linked both ways appears twice.
      retlist.addAll(getChildren(x));
      retlist.addAll(getParents(x));

      return retlist;
   }



}
