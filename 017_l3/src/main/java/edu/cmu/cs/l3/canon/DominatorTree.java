package edu.cmu.cs.l3.canon;

import edu.cmu.cs.l3.temp.Label;
import edu.cmu.cs.l3.tree.IRCJump;
import edu.cmu.cs.l3.tree.IRJump;
import edu.cmu.cs.l3.tree.IRLabel;
import edu.cmu.cs.l3.tree.IRStatementList;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * A dominator tree for a basic block representation of a procedure.
 * This class automatically computes the dominator tree upon construction,
 * so to get rid of that overhead you may want to use plain BlockFlowGraphs.
 *
 */

public class DominatorTree extends BlockFlowGraph {

    /**
     * Dominator sets and immediate dominators are computed eagerly. Block 0 is the entry.
     */
    public DominatorTree(Vector blocks) {
	super(blocks);
	computeDominators();
	buildDominatorTree();
    }

    public BitSet getDominatorsOf(int i) {
	return (BitSet)dominators.get(i);
    }

    public int getImmediateDominatorOf(int i) {
	return idom[i];
    }

    /**
     * Returns the index of a pre-header block for the given node:
     * its immediate dominator if that block's only successor is the
     * node, otherwise a newly inserted pre-header.
     */
    public int findPreHeader(int node) {
	Block b = (Block)blocks.get(node);
	int idom = getImmediateDominatorOf(node);
	if (idom >= 0) {
	    Set ss = getSuccs(getBlock(idom));
	    if (ss.size() == 1 && ss.contains(new Integer(node))) {
		Set ps = getPreds(getBlock(node));
		Iterator pi = ps.iterator();
		while(pi.hasNext()) {
		    int pIdx = ((Integer) pi.next()).intValue();
		    if (pIdx != idom && !getDominatorsOf(pIdx).get(node))
			// additional entry point may exist
			break;
		}
		return idom;
	    }
	}
	// predecessor might do something weird or there's a more
	// than one way into the loop
	return insertPreHeader(b);
    }

    /**
     * This keeps the dominator data in step with the flow graph after its structure changes.
     */
    protected void recompute() {
	super.recompute();
	computeDominators();
	buildDominatorTree();
    }
    
    /**
     * Computes the dominator sets for the blocks in the flow graph
     * by iterating the data flow equations to a fixed point.
     */
    private void computeDominators() {
	dominators = new ArrayList();
	idom = null;

	/* initialize data flow equations */
	BitSet s = new BitSet(blocks.size());
	// The entry is dominated only by itself. Every other block starts with all blocks, and the
	// sets only shrink by intersection.
	s.set(0);
	dominators.add(0, s);
	for (int i = 1; i < blocks.size(); i++) {
	    s = new BitSet(blocks.size());
	    s.set(0, blocks.size());
	    dominators.add(i, s);
	}

	boolean change = true;
	while (change) {
	    change = false;
	    for (int i = 1; i < blocks.size(); i++) {
		Set preds = getPreds((Block)blocks.get(i));
		s = new BitSet(blocks.size());
		// A block without predecessors gets only itself, so an unreachable block is not counted as
		// dominated by the entry.
		if (!preds.isEmpty()) {
		    s.set(0, blocks.size());
		    for (Iterator j = preds.iterator(); j.hasNext();) {
			s.and((BitSet)dominators.get(((Integer)j.next()).intValue()));
		    }		    
		}
		s.set(i); // includes i itself
		if (!s.equals(dominators.get(i))) {
		    dominators.set(i, s);
		    change = true;
		}
	    }
	}
    }


    /**
     * Builds the dominator tree for the blocks in the flow graph.
     */
    private void buildDominatorTree() {
	idom = new int[blocks.size()];
	for (int i = 0; i < blocks.size(); i++) {
	    // The set is cloned before being changed, and it then holds only strict dominators.
	    BitSet doms = (BitSet)getDominatorsOf(i).clone();
	    doms.clear(i);
	    // run over all dominators d of node i
	    // and eliminate those that dominate other dominators of i
	    for (int d = doms.nextSetBit(0); d >= 0; d = doms.nextSetBit(d+1)) {
		BitSet cand = getDominatorsOf(d);
		for (int e = doms.nextSetBit(0); e >= 0; e = doms.nextSetBit(e+1)) {
		    if (d != e && cand.get(e))
		    doms.clear(e);
		}
	    }
	    int tmp = doms.nextSetBit(0);
	    // The value is -1 for the entry and for blocks without strict dominators.
	    idom[i] = tmp;
	    if (idom[i] == -1) {
		if (!getPreds((Block)blocks.get(i)).isEmpty())
		    System.out.println("Block " +i+" has predecessors but no idom!");
	    }
	    else if (doms.nextSetBit(tmp+1) >= 0)
		System.out.println("Identified more than one idom for block "+i);
	}
    }


    /**
     * Inserts a new pre-header block that jumps to the given block and
     * redirects all jumps from predecessors not dominated by the block
     * to the pre-header.
     * Returns id for pre-header.
     */
    private int insertPreHeader(Block bn) {
	Label hl = new Label();
	IRStatementList body = new IRStatementList
	    (new IRJump(new IRLabel(bn.getLabel().getLabel())));
	Block hn = new Block(new IRLabel(hl), body);
	// The new block is appended so that existing indices stay valid.
	int inserted = blocks.size();
	blocks.add(hn);
	labelsToBlocks.put(hn.getLabel().toString(), new Integer(inserted));
	Set preds = getPreds(bn);
	String nl = bn.getLabel().toString();
	int nid = getBlockIndex(nl);
	Iterator pi = preds.iterator();
	while (pi.hasNext()) {
	    int pid = ((Integer)pi.next()).intValue();
	    // Only predecessors not dominated by the node are redirected. Back edges from inside still
	    // target the node.
	    if (!getDominatorsOf(pid).get(nid)) { // additional entry point?
		Block pn = (Block)blocks.get(pid); // predecessor node
		if (pn.getJump() instanceof IRJump) {
		    IRJump j = (IRJump)pn.getJump();
		    if (j.getTarget().toString().equals(nl)) {
			j.setTarget(new IRLabel(hl));
		    }
		    else 
			System.out.println(pn.getLabel() +" should jump to "+nl);
		}
		if (pn.getJump() instanceof IRCJump) {
		    IRCJump j = (IRCJump)pn.getJump();
		    boolean matched = false;
		    if (j.getFalseLabel().toString().equals(nl)) {
			j.setFalseLabel(new IRLabel(hl));
			matched = true;
		    }
		    if (j.getTrueLabel().toString().equals(nl)) {
			j.setTrueLabel(new IRLabel(hl));
			matched = true;
		    }
		    if (!matched)
			System.out.println(pn.getLabel() +" should jump to "+nl);
		}
	    }
	}
	// Edges and the block count have changed, so the flow graph and dominator data are rebuilt.
	recompute();
	return inserted;
    }

    public String toString() {
	StringBuffer s = new StringBuffer("Dominator tree:\n");
	for (int i = 0; i < idom.length; i++) {
	    if (idom[i] >= 0) {
		s.append(((Block)blocks.get(idom[i])).getLabel());
		s.append(" idom ");
		s.append(((Block)blocks.get(i)).getLabel());
		s.append('\n');
	    }
	    else {
		s.append( ((Block)blocks.get(i)).getLabel()+" has no dominators.\n");
	    }
	}
	return s.toString();
    }

    /**
     * A block dominates itself.
     */
    public boolean dominates(int a, int b) {
	BitSet bDoms = getDominatorsOf(b);
	return bDoms.get(a);
    }

    /* for each block, the set of the indices of the blocks that dominate it
       (indexed by the node id) */
    private ArrayList dominators;
    /* immediate dominator, indexed by node id */
    private int[] idom;
}
