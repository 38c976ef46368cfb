/*
 * Contract for building a flow graph from an assembly instruction list.
 */
package edu.cmu.cs.l3.flowgraph;

import edu.cmu.cs.l3.graph.GraphException;

import java.util.List;

public interface FGConstructor
{
  public FlowGraph build(List assem) throws GraphException;
}
