/*
 * Wraps one instruction as a graph vertex and exposes its defined and used temps as bit sets
 * indexed by temp number. Each call builds a new BitSet from the instruction's current temp lists.
 */
package edu.cmu.cs.l3.flowgraph;

import edu.cmu.cs.l3.assem.Instruction;
import edu.cmu.cs.l3.assem.MoveInstruction;
import edu.cmu.cs.l3.graph.Vertex;
import edu.cmu.cs.l3.temp.Temp;

import java.util.BitSet;
import java.util.List;

public class FlowVertex extends Vertex
{
  private Instruction m_instr;

  public FlowVertex(Instruction instr)
  {
    m_instr = instr;
  }

  public BitSet getDefines()
  {
    return makeBitVector(m_instr.destTemps());
  }

  public BitSet getUses()
  {
    return makeBitVector(m_instr.sourceTemps());
  }

  private BitSet makeBitVector(List l)
  {
    // Temp.count() only sizes the set initially. A null list gives an empty set.
    BitSet def = new BitSet(Temp.count());

    if (l != null) {
      for (int i = 0; i < l.size(); i++) {
        def.set(((Temp)l.get(i)).num());
      }
      return def;
    } else
      return def;
  }

  public boolean isMove()
  {
    return m_instr instanceof MoveInstruction;
  }

  public Instruction getInstruction()
  {
    return m_instr;
  }

  public String toString()
  {
    // An empty instruction string would make substring throw, since the end index becomes -1.
    return "V:(" + m_instr.getInstruction().substring(0,m_instr.getInstruction().length()-1) + ")";  //strip off trailing \n
  }
}
