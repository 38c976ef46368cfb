/*
 * Plans and inserts path-profiling code into a function's blocks. Each constructor builds or takes
 * the path graph, builds a second graph over the same blocks, allocates a local temp as the path
 * register, and runs computeInstrumentation. That method records one Instrumentation per edge,
 * with flags for initialising the register, adding to it and bumping a counter.
 * placeInstrumentation then turns each record into IR statements placed before a block's final
 * statement, splitting edges or creating an exit block where needed. It appends new blocks to the
 * same blocks vector.
 */
package edu.cmu.cs.l3.trace;

import edu.cmu.cs.l3.canon.Block;
import edu.cmu.cs.l3.frame.Frame;
import edu.cmu.cs.l3.general.Globals;
import edu.cmu.cs.l3.temp.Label;
import edu.cmu.cs.l3.temp.Temp;
import edu.cmu.cs.l3.tree.IRBinop;
import edu.cmu.cs.l3.tree.IRCJump;
import edu.cmu.cs.l3.tree.IRCall;
import edu.cmu.cs.l3.tree.IRConst;
import edu.cmu.cs.l3.tree.IRExpressionList;
import edu.cmu.cs.l3.tree.IRJump;
import edu.cmu.cs.l3.tree.IRLabel;
import edu.cmu.cs.l3.tree.IRMove;
import edu.cmu.cs.l3.tree.IRName;
import edu.cmu.cs.l3.tree.IRStatementExpression;
import edu.cmu.cs.l3.tree.IRStatementList;
import edu.cmu.cs.l3.tree.IRTemp;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

public class TraceInstrumentation {

  	private Vector blocks;
	private PathGraph pg;
  	/**
  	 * Read only by uniqueExit, which needs the program edges into the exit vertex.
  	 */
  	private PathGraph completeGraph;
	/**
	 * Maps each PathGraphEdge to its Instrumentation; entries are only made by instrument(), so a
	 * key's presence is what isInstrumented tests.
	 */
	private HashMap instrumentation;
	/**
	 * The path register: set by init actions, updated along edges, and passed to _inc_count.
	 */
	private Temp pathTemp; 
	private int counterIndex;
  	private Block uniqueExit;
  	private Frame frame;
	
	public TraceInstrumentation(Vector blocks, Frame frame, int counterIndex) {
		this.instrumentation = new HashMap();
		this.blocks = blocks;
		this.pg = new PathGraph(blocks);
		this.completeGraph = new PathGraph(blocks);	
		this.frame = frame;
		this.pathTemp = frame.allocLocalTemp();
		this.counterIndex = counterIndex;
	  
		computeInstrumentation();
	}
	
    public TraceInstrumentation(PathGraph pg, Frame frame, int counterIndex) {
		this.instrumentation = new HashMap();
		this.blocks = pg.getBlocks();
		this.pg = pg;
		this.completeGraph = new PathGraph(blocks);	
		this.frame = frame;
		this.pathTemp = frame.allocLocalTemp();
		this.counterIndex = counterIndex;
	  
		computeInstrumentation();
	}
	
	/**
	 * Program edges get code in a split block, or in the origin when it ends in an unconditional
	 * jump. Skip edges use the origin block, and cycle edges use the exit vertex's block, which
	 * the private overload swaps for uniqueExit().
	 */
	public void placeInstrumentation() {
		for (Iterator it = pg.getEdges().iterator(); it.hasNext();) {
			PathGraphEdge edge = (PathGraphEdge)it.next();
			if (!isInstrumented(edge)) continue;

			Instrumentation i2 = getInstrumentation(edge);
			System.out.println("Instrument " + edge + " with " + i2);
			
			if (edge.isProgramEdge()) {
				// Critical edge; need to find new place to instrument
				Block split = breakEdge(edge.getOrigin(), edge.getTarget());
				placeInstrumentation(split, i2);
			} else if (edge.isSkipEdge()) {
				placeInstrumentation(edge.getOrigin().getBlock(), i2);
			} else if (edge.isCycleEdge()) {
				placeInstrumentation(pg.getExitVertex().getBlock(), i2);
			} 
		} 
		// A back edge is split once even when both dummy edges carry code. Each insertion lands
		// just before the final statement and after earlier insertions, so the dummy-out code runs
		// before the dummy-in code.
		for (Iterator it = pg.getBackEdges().iterator(); it.hasNext();) {
			BackEdge backEdge = (BackEdge)it.next();
			PathGraphEdge d1 = backEdge.getDummyIn();
			PathGraphEdge d2 = backEdge.getDummyOut();
			if (!isInstrumented(d1) && !isInstrumented(d2)) continue;
			Block split = breakEdge(backEdge.getOrigin(), backEdge.getTarget());
			if (isInstrumented(d2))
				placeInstrumentation(split, getInstrumentation(d2));
			if (isInstrumented(d1))
				placeInstrumentation(split, getInstrumentation(d1));
		}
	}
	
	public Block uniqueEntry() {
		return pg.getEntryVertex().getBlock();
	}
	
	/**
	 * Cached after the first call. With exactly one program edge into the exit vertex, that edge's
	 * origin is the exit. Otherwise, for example with two returning blocks, a new block jumping to
	 * the frame's return label is appended and both blocks' jumps are retargeted to it.
	 */
	public Block uniqueExit() {
		if (uniqueExit != null) return uniqueExit;
		
		int count = 0;
		Block candidate = null;
		for (Iterator it = completeGraph.getExitVertex().getIncomingEdges().iterator(); it.hasNext();) {
			PathGraphEdge e = (PathGraphEdge)it.next();
			if (e.isProgramEdge()) {
				count++;				
				candidate = e.getOrigin().getBlock();
			}			
		}
		
		if (count == 1) {
			uniqueExit = candidate;
			return uniqueExit;
		}
		// create new block and jump
		Label label = new Label();
		Block newExit = 
			new Block(new IRLabel(label), 
					  new IRStatementList(new IRJump(new IRLabel(frame.getReturnLabel()))));
		
		blocks.add(newExit);
		
		// redirect every program edge into the exit vertex
		// to the new exit block
		for (Iterator it = completeGraph.getExitVertex().getIncomingEdges().iterator(); it.hasNext();) {
			PathGraphEdge e = (PathGraphEdge)it.next();
			
			if (!e.isProgramEdge())
				continue;
				
			Block b = e.getOrigin().getBlock();
			IRJump branch = (IRJump)b.getJump();
			branch.setTarget(new IRLabel(label));				
		}
		
		uniqueExit = newExit;
		return uniqueExit;
	}
	
	/**
	 * If init and increment are both set, only init runs, loading the increment as a constant. The
	 * counter call comes after the register update, so it sees the updated value.
	 */
	private void placeInstrumentation(Block block, Instrumentation i2) {
		if (block == pg.getExitVertex().getBlock()) {
			System.out.println("Instrumenting exit vertex. This normally shouldn't happen.");
						
			block = uniqueExit();			
		}

		if (i2.isInitPathRegister()) {
			IRMove i = new IRMove(new IRTemp(pathTemp), 
								  new IRConst(i2.getPathRegisterIncrement()));
			block.getBody().insertStatement(block.getBody().getSize()-1, i);
		} else if (i2.isIncPathRegister() && !i2.isInitPathRegister()) {
			IRBinop inc = new IRBinop(0, new IRTemp(pathTemp), new IRConst(i2.getPathRegisterIncrement()));		
			IRMove move = new IRMove(new IRTemp(pathTemp), inc);
			block.getBody().insertStatement(block.getBody().getSize()-1, move);
		}
		if (i2.isIncCounter()) {				
			IRExpressionList params = 
				new IRExpressionList(
					new IRConst(counterIndex),
					new IRExpressionList(
						new IRTemp(pathTemp)));
			IRCall call = new IRCall(new IRName(Globals.extFunctionName("_inc_count")), params);								
			IRStatementExpression incCounter = new IRStatementExpression(call);							
			block.getBody().insertStatement(block.getBody().getSize()-1, incCounter);
		}
	}
	
	private int getCounterWidth() {
		return frame.getWordSize();
	}
	
	/**
	   * Breaks a critical edge by inserting a new block that
	   * jumps to the target and by retargeting the conditional
	   * jump of the origin. An origin ending in an unconditional
	   * jump is returned as is.
	   */
	private Block breakEdge( PathGraphVertex from,  PathGraphVertex to ) {
		// Labels are compared by their string form. If both branches name the target, both are
		// redirected to the one new block.
		Block old = from.getBlock();
				
		if (old.getJump() instanceof IRJump)
			return old;
	
		Label newTarget = new Label();
		IRStatementList newBody =  new IRStatementList( new IRJump(new IRLabel(to.getBlock().getLabel().getLabel())) );
		Block result = new Block( new IRLabel( newTarget ), newBody );
		blocks.add(result);
	
		String name = to.getBlock().getLabel().toString();
		IRCJump jump = (IRCJump)old.getJump();
		
		if (jump.getFalseLabel().toString().equals(name)) {
			jump.setFalseLabel(new IRLabel(newTarget));
		}
		if (jump.getTrueLabel().toString().equals(name)) {
			jump.setTrueLabel(new IRLabel(newTarget));
		}

		return result;
	}
	
	/**
	 * First pass, forward from entry: non-spanning edges get an init with their increment, while a
	 * spanning edge whose target has a single incoming edge defers the init to that target's
	 * edges. Any other spanning edge gets an init with 0. The second pass mirrors this backward
	 * from exit with counter bumps. Because instrument() merges records, one edge can get both: a
	 * non-spanning entry-to-exit edge with increment 3 ends up with init 3 and a counter bump, so
	 * the register is set to 3 and then counted.
	 */
	protected void computeInstrumentation() {
		// First, optimize spanning tree instrumentation
		LinkedList queue = new LinkedList();
		queue.addLast(pg.getEntryVertex());
		while (!queue.isEmpty()) {
			PathGraphVertex v = (PathGraphVertex)queue.removeFirst();
			for (Iterator it = v.getOutgoingEdges().iterator(); it.hasNext();) {
				PathGraphEdge e = (PathGraphEdge)it.next();
				if (!e.isSpanning()) {
					instrumentInitRegister(e, e.getIncrement());				
					continue;
				}
				if (e.getTarget().getIncomingEdges().size() == 1) {
					// only one incoming edge? push the
					// initialization on to the target.
					queue.addLast(e.getTarget());
				}
				else {
					instrumentInitRegister(e, 0);
				}
			}
		}
		
		queue = new LinkedList();
		queue.addLast(pg.getExitVertex());
		while (!queue.isEmpty()) {
			PathGraphVertex v = (PathGraphVertex)queue.removeFirst();
			for (Iterator it = v.getIncomingEdges().iterator(); it.hasNext();) {
				PathGraphEdge e = (PathGraphEdge)it.next();
				if (!e.isSpanning()) {
					instrumentIncCounter(e, e.getIncrement());				
					continue;
				}
				if (e.getOrigin().getOutgoingEdges().size() == 1) {
					// only one outgoing edge? push the
					// counter increment back to the origin.
					queue.addLast(e.getOrigin());
				}
				else {	
					instrumentIncCounter(e, 0);
				}
			}
		}
		
		// Only non-spanning edges left untouched by both passes get a plain register increment.
		for (Iterator it = pg.getEdges().iterator(); it.hasNext();) {
			PathGraphEdge e = (PathGraphEdge)it.next();			
			if (!e.isSpanning()) {
				if (!isInstrumented(e)) {
					instrumentIncRegister(e, e.getIncrement());
				}
			}
		}
	}
	
	private void instrumentIncRegister(PathGraphEdge e, int increment) {
		Instrumentation i = instrument(e);				
		i.setIncPathRegister(true);
		i.setPathRegisterIncrement(increment);			
	}
	
	private void instrumentIncCounter(PathGraphEdge e, int increment) {		
		Instrumentation i = instrument(e);
		i.setIncCounter(true);
		if (increment != 0) {
			i.setIncPathRegister(true);
			i.setPathRegisterIncrement(increment);			
		}		
	}
	
	private void instrumentInitRegister(PathGraphEdge e, int increment) {
		Instrumentation i = instrument(e);
		i.setInitPathRegister(true);
		i.setPathRegisterIncrement(increment);
	}
	
	/**
	 * Null means no action was recorded for the edge.
	 */
	public Instrumentation getInstrumentation(PathGraphEdge edge) {
		if (instrumentation.containsKey(edge)) 
			return (Instrumentation)instrumentation.get(edge);
		else 
			return null;
	}
	
	protected boolean isInstrumented(PathGraphEdge edge) {
		return edge != null && instrumentation.containsKey(edge);
	}
	
	/**
	 * Get-or-create, so flags set by different passes accumulate on one object per edge.
	 */
	protected Instrumentation instrument(PathGraphEdge edge) {
		Instrumentation i;
		if (instrumentation.containsKey(edge)) {
			i = (Instrumentation)instrumentation.get(edge);
		}
		else {
			i = new Instrumentation();
			instrumentation.put(edge, i);
		}		
		return i;		
	}	
	
	public int getPathCount() {
		return pg.getPathCount();	
	}	
}
