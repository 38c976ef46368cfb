/*
 * Holds a directed graph in which each vertex wraps one instruction, kept in the order the
 * vertices were added. AssemFGConstructor adds one vertex per instruction before adding edges, so
 * vertex order follows instruction order.
 */
package edu.cmu.cs.l3.flowgraph;

import edu.cmu.cs.l3.assem.Instruction;
import edu.cmu.cs.l3.assem.OperInstruction;
import edu.cmu.cs.l3.graph.DirectedGraph;
import edu.cmu.cs.l3.graph.GraphException;
import edu.cmu.cs.l3.graph.Vertex;

import java.util.List;

/**
 * FlowGraph encapsulates a directed graph of FlowVertex objects, where
 * each vertex describes an instruction.
 */
public class FlowGraph extends DirectedGraph
{
  public Vertex createVertex()
  {
    // The vertex gets a blank OperInstruction rather than none, so getInstruction still returns an
    // object for it.
    Vertex n = new FlowVertex(new OperInstruction(" ", null, null));
    this.addVertex(n);
    return n;
  }

  public Vertex createVertex(Instruction node)
  {
    Vertex n = new FlowVertex(node);
    this.addVertex(n);
    return n;
  }

  public FlowVertex getStartNode()
  {
    // The start is whichever vertex was added first.
    return (FlowVertex)m_vertices.get(0);
  }

  public FlowVertex getExitNode() throws GraphException
  {
    FlowVertex v;

    for (int i = 0; i < m_vertices.size(); i++) {
      v = (FlowVertex)m_vertices.get(i);
      // Returns the first vertex, in insertion order, with no outgoing edges. If every vertex has
      // a successor, as in a loop with no exit, the result is null.
      if (getChildren(v).size() == 0)
        return v;
    }

    return null;
  }

  public String toString()
  {
    List vl = this.getVertices();
    String s = "";

    for (int i = 0; i < vl.size(); i++) {
      FlowVertex n = (FlowVertex)vl.get(i);
      s += n.toString() + ": Edges: ";
      // The adjacency list is looked up by vertex ID and holds that vertex's successors.
      List cl = (List)m_adjlists.get(n.getID());

      for (int j = 0; j < cl.size(); j++) {
        FlowVertex m = (FlowVertex)cl.get(j);
        s += "(" + m.toString() + "),";
      }
      s += "\n";
    }

    return s;
  }
}
