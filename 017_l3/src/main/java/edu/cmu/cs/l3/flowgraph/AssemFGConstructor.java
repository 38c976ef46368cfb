package edu.cmu.cs.l3.flowgraph;

import edu.cmu.cs.l3.assem.Instruction;
import edu.cmu.cs.l3.assem.LabelInstruction;
import edu.cmu.cs.l3.assem.OperInstruction;
import edu.cmu.cs.l3.graph.GraphException;
import edu.cmu.cs.l3.temp.Label;
import edu.cmu.cs.l3.temp.Temp;

import java.util.List;

public class AssemFGConstructor implements FGConstructor
{
  /**
   * Builds flow graph for a list of AssemInstructions. For each Temp
   * that occurs, def-count is incremented for every time Temp occurs in
   * destination() list, and use-count is incremented for every time
   * temp occurs in source() list. Labels in jump instructions become
   * edges to the labelled instructions.
   * @param assem
   * @return FlowGraph
   * @throws GraphException
   */
  public FlowGraph build(List assem) throws GraphException
  {
    // Vertex i always holds instruction i, so the edge code can reach neighbours by index.
    Instruction tempassem;
    List defs,uses;
    FlowGraph fg = new FlowGraph();

    /* reset def-use counters in all Temps */
    for (int i = 0; i < Temp.tempList.size(); i++)
      ((Temp)Temp.tempList.get(i)).resetUsage();

    /* build flow graph; one vertex per instruction */
    for (int i = 0; i < assem.size(); i++) {
      // All vertices are created first, so that jumps to later labels can find their vertex.
      fg.createVertex((Instruction)assem.get(i));
    }

    /* find all temp defs and uses, and build list of directed edges */
    for (int i = 0; i < assem.size(); i++) {
      tempassem = (Instruction) assem.get(i);

      // increment def-count for each def. Note these apply not just to
      // function calls, but to spill instructions, too
      defs = tempassem.destTemps();

      // increment use-count for each use. Note these apply not just to
      // function calls, but to spill instructions, too
      uses = tempassem.sourceTemps();

      if (defs != null) {
        for (int j = 0; j < defs.size(); j++)
          ((Temp) defs.get(j)).def();
      }

      if (uses != null) {
        for (int j = 0; j < uses.size(); j++)
          ((Temp) uses.get(j)).use();
      }

      FlowVertex v1, v2;
      v1 = (FlowVertex) fg.getVertex(i);

      // Jump targets that match no LabelInstruction in this list get no edge.
      if (tempassem instanceof OperInstruction) {
        OperInstruction oi = (OperInstruction) tempassem;
        if (oi.labels() != null && oi.labels().size() > 0) {
          for (int j = 0; j < oi.labels().size(); j++) {
            v2 = locateVertexByLabel(fg, (Label) oi.labels().get(j));
            if (v2 != null) {
              fg.createEdge(v1, v2);
            }
          }
        }

        // A jump that does not fall through gets only its label edges.
        if (!oi.jumpFallsThrough()) {
          continue;
        }
      }

      // if this is not the last instruction and either (a) it is not an
      // operinstruction, or (b) it is an operinstruction labelled fallsThrough,
      // then add an edge to the next simple instruction (unless it is a
      // LabelInstruction, in which case take the instruction after it).
      if (i < assem.size() - 1) {
        v2 = (FlowVertex) fg.getVertex(i + 1);
        // The edge skips a LabelInstruction unless that label is the last instruction, matching
        // the way locateVertexByLabel skips labels.
        if (assem.get(i + 1) instanceof LabelInstruction && i < assem.size()-2) {
          v2 = (FlowVertex) fg.getVertex(i + 2);
        }
        fg.createEdge(v1, v2);
      }
    }
    return fg;
  }

  /**
   * Finds FlowVertex v in FlowGraph fg such that v is LabelInstruction
   * containing Label l and returns the following node. If v is the last
   * vertex, v is returned.
   * @param fg
   * @param l
   * @return FlowVertex, or null if no such label is found
   * @throws GraphException
   */
  public FlowVertex locateVertexByLabel(FlowGraph fg, Label l) throws GraphException
  {
    // Linear scan that matches labels by reference.
    List vl = fg.getVertices();
    for (int i = 0; i < vl.size(); i++) {
      FlowVertex fv = (FlowVertex) vl.get(i);
      Instruction instr = fv.getInstruction();
      if (instr instanceof LabelInstruction) {
        List labels = ((LabelInstruction) instr).labels();
        for (int j = 0; j < labels.size(); j++) {
          if (labels.get(j) == l) {
            if (i < vl.size() - 1)
              return (FlowVertex) fg.getVertex(i + 1);
            else
              return fv;
          }
        }
      }
    }
    return null;
  }
}
