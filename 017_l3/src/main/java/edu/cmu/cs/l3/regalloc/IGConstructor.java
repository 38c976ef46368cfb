package edu.cmu.cs.l3.regalloc;

import edu.cmu.cs.l3.flowgraph.FlowGraph;
import edu.cmu.cs.l3.graph.GraphException;

import java.util.List;

/**
 * An interface that all interference graph constructors must implement
 */
public interface IGConstructor {
  /**
   * Construct an interference graph.
   * @param fg  flow graph
   * @param temps  List of temps (List of Temp objects)
   * @param moves returned list of move instructions that are allowed
   *               for coalescing
   */
  public InterferenceGraph build(FlowGraph fg, List temps, List moves)
    throws GraphException;
}
