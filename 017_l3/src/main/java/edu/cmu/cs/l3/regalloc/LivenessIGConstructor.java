package edu.cmu.cs.l3.regalloc;

import edu.cmu.cs.l3.analysis.Liveness;
import edu.cmu.cs.l3.assem.MoveInstruction;
import edu.cmu.cs.l3.flowgraph.FlowGraph;
import edu.cmu.cs.l3.flowgraph.FlowVertex;
import edu.cmu.cs.l3.graph.GraphException;
import edu.cmu.cs.l3.temp.Temp;

import java.util.BitSet;
import java.util.List;

/**
 * A non-special temp defined by an instruction interferes with every non-special temp live after
 * that instruction.
 */
public class LivenessIGConstructor implements IGConstructor {

  /** Build an interference graph  */
  public InterferenceGraph build(FlowGraph fg, List temps, List moves)
         throws GraphException {
    InterferenceGraph ig = new InterferenceGraph();
    Liveness lv = new Liveness();
    List raw_fgVL = fg.getVertices();
    
    // analyze the flow graph
    lv.analyze(fg);
    
    // add vertices for all temporaries
    for(int i=0; i < temps.size(); i++) {
      Temp t = ((Temp)temps.get(i));
      // Every listed temp gets a vertex before any edges are added, so temps without interference
      // still appear in the graph.
      ig.getIntVertex(t.num(), temps);
    }
    
    // put in the vertices and egdes
    for(int i=0; i<raw_fgVL.size(); i++) {
      FlowVertex m = (FlowVertex) raw_fgVL.get(i);

      // Cloned because live is changed below, and the liveness analysis's own out-set must stay
      // intact.
      BitSet live = (BitSet) (lv.getOutSet(m)).clone();
      boolean coalescible = false;
      
      // deal with Move instructions
      if (m.getInstruction() instanceof MoveInstruction) {
	MoveInstruction mi = (MoveInstruction) m.getInstruction();
	
	// check if this is coalescible
	// Moves that reference memory for the source or dest may not be coalesced
	//  -- also: spilled/global temps and temps that already have
	//           a value may not be coalesced
	coalescible = ((mi.destTemps().size() > 0) && (mi.sourceTemps().size() > 0)
	    && (! mi.isMemRelated()));
	
	// For a register-to-register move, the source is taken out of the live set. Source and
	// destination then do not interfere and can later be coalesced. Memory-related moves keep
	// their uses live.
	if (! mi.isMemRelated())   live.andNot( m.getUses() );

	// add move instruction to table
	BitSet defs = m.getDefines();
	defs.or(m.getUses());
	for (int def = defs.nextSetBit(0);
	     def >= 0;
	     def = defs.nextSetBit(def+1)) {
	  Temp deft = (Temp)(Temp.tempList.get(def));
	  
	  // cannot coalesce if global or spilled or already has real color
	  if (deft.isSpilled() || deft.isGlobal() || deft.hasValue()) {
	    // A single spilled, global or valued temp makes the whole move non-coalescible and ends
	    // the scan.
	    coalescible = false; break;
	  }
	  // add this move instruction to the def's list of move instructions
	  InterferenceVertex idef = ig.getIntVertex(def, temps);
	  if (coalescible) idef.getMoveList().add(mi);
	}
	// if no temp of this instruction is special, add inst to list
	if (coalescible) moves.add(mi);
      }
      
      
      // add interference edges for instruction
      BitSet defs = m.getDefines();
      // Defs are added to live so that temps defined by the same instruction interfere with each
      // other even when they are dead afterwards.
      live.or(defs);
      // for all defined temps
      for (int def = defs.nextSetBit(0); 
           def >= 0; 
           def = defs.nextSetBit(def+1)) {
	Temp deft = (Temp) Temp.tempList.get(def);
	// filter out "special" temps
	if (deft.isSpilled() || deft.isGlobal() || deft.hasValue()) {
	  continue;
	}
		
	// for all temps live after this instruction
	for( int live_t = live.nextSetBit(0); 
	     live_t >= 0; 
	     live_t = live.nextSetBit(live_t+1)) {
	  Temp live_tt = (Temp)(Temp.tempList.get(live_t));
	  // filter out "special" temps
	  if (live_tt.isSpilled() || live_tt.isGlobal() || live_tt.hasValue()) 
	    continue;
	  
	  // get interference vertex for the defined temp
	  InterferenceVertex lig = ig.getIntVertex(def, temps);
	  
	  // make them interfere with the defs
	  ig.createIntEdge(ig.getIntVertex(live_t, temps), lig);
	}
      }
    }
    
    // done 
    return ig;
  }
  
}
