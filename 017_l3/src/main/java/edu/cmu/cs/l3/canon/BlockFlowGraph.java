package edu.cmu.cs.l3.canon;

import edu.cmu.cs.l3.tree.IRCJump;
import edu.cmu.cs.l3.tree.IRJump;
import edu.cmu.cs.l3.tree.IRStatement;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

public class BlockFlowGraph {
    /**
     * Keeps the caller's Vector, so eliminateUnreachableBlocks removes blocks from it directly.
     */
    public BlockFlowGraph(Vector blocks) {
        this.blocks = blocks;
        initFlowGraph();
    }

    /**
     * Blocks with no recorded predecessors get a new empty set that is not stored, so adding to it
     * changes nothing. Otherwise the stored set of block indices is returned.
     */
    public Set getPreds(Block block) {
        Set p = (Set)preds.get(block.getLabel().toString());
        if (p == null)
            p = new HashSet();
        return p;

    }

    /**
     * Same contract as getPreds. A block whose last statement is neither jump kind has no entry.
     */
    public Set getSuccs(Block block) {
        Set p = (Set)succs.get(block.getLabel().toString());
        if (p == null)
            p = new HashSet();
        return p;
    }

    /**
     * Return the index of the block starting with the
     *
     * label leafLabel. If there is no such block, return -1.
     */
    public int getBlockIndex(String leafLabel) {
        Integer i = (Integer)labelsToBlocks.get(leafLabel);
        if (i == null)
            return -1;
        return i.intValue();
    }

    public int getBlockIndex(Block block) {
        return getBlockIndex(block.getLabel().toString());
    }

    /**
     * Eliminate all basic blocks that cannot be reached from the normal entry
     * block.
     */
    public boolean eliminateUnreachableBlocks() {
        // Block 0 is taken as the entry, so the vector must not be empty. Reachability uses the
        // current indices, before any removal.
        HashSet reachedBlocks = new HashSet();
        reachBlock(getBlock(0), reachedBlocks);
        // Block does not override equals, so matching is by identity. Removal shifts indices, so
        // all maps are rebuilt.
        boolean changed = blocks.retainAll(reachedBlocks);
        if (changed) {
            recompute();
        }
        return changed;
    }

    /**
     * The membership check comes first so that cycles in the graph end the recursion.
     */
    private void reachBlock(Block block, Set reachedBlocks) {
        if (reachedBlocks.contains(block))
            return;
        reachedBlocks.add(block);
        Iterator succ_enum = getSuccs(block).iterator();
        while (succ_enum.hasNext()) {
            Integer p_block = (Integer)succ_enum.next();
            reachBlock(getBlock(p_block), reachedBlocks);
        }
    }

    public Block getBlock(int i) {
        return (Block)blocks.get(i);
    }

    public int getBlockCount() {
        return blocks.size();
    }

    protected Block getBlock(Integer i) {
        return getBlock(i.intValue());
    }

    /**
     * Return whether the basic block can jump to a label outside
     * this graph.
     */
    public boolean canExit(int ix) {
        // An index not in the graph, such as -1 from getBlockIndex, gives false.
        return exitingBlocks.contains(new Integer(ix));
    }

    public boolean mustExit(Block b) {
        // True only when the block jumps somewhere and every target lies outside this graph.
        return canExit(getBlockIndex(b)) && getSuccs(b).isEmpty();
    }

    public Set getExitingBlocks() {
        return exitingBlocks;
    }

    protected void recompute() {
        initFlowGraph();
    }

    /**
     * Rebuilds every map from scratch. Indices refer to current positions in blocks.
     */
    protected void initFlowGraph() {
        // mapping from labels to the index of the basic block
        labelsToBlocks = new HashMap();

        // mapping from jump target labels to predecessor block indices,
        // of type HashMap(String -> Set(Integer)).
        preds = new HashMap();

        succs = new HashMap();

        // indices of those basic blocks that jump to a label
        // outside this graph
        exitingBlocks = new HashSet();

        // All labels are indexed first so that forward jumps find their target block in the second
        // pass. With duplicate labels, the later block's index wins.
        for (int i = 0; i < blocks.size(); i++) {
            Block block = (Block)blocks.get(i);

            // fill up the labelsToBlocks map with
            // the block numbers whose label is the key of the
            // map
            labelsToBlocks.put(block.getLabel().toString(), new Integer(i));
        }

        for (int i = 0; i < blocks.size(); i++) {
            Block block = (Block)blocks.get(i);
            IRStatement jumpStm = block.getJump();
            // Blocks ending in neither jump kind get no succs entry and are never counted as
            // exiting.
            if (jumpStm instanceof IRJump) {
                // Unconditional Jump
                IRJump jump = (IRJump)jumpStm;
                String target = jump.getTarget().toString();

                // preds is keyed by target label, including labels outside this graph.
                Set predsList = ((Set)preds.get(target));
                if (predsList == null) {
                    predsList = new HashSet();
                    preds.put(target, predsList);
                }
                predsList.add(new Integer(i));

                Set succsList = new HashSet();
                if (labelsToBlocks.get(target) != null)
                    succsList.add(labelsToBlocks.get(target));
                else
                    exitingBlocks.add(new Integer(i));
                succs.put(block.getLabel().toString(), succsList);
            } else if (jumpStm instanceof IRCJump) {
                IRCJump jump = (IRCJump)jumpStm;

                // True case
                Set predsList = ((Set)preds.get(jump.getTrueLabel().toString()));
                if (predsList == null) {
                    predsList = new HashSet();
                    preds.put(jump.getTrueLabel().toString(), predsList);
                }
                predsList.add(new Integer(i));

                // False case
                predsList = ((Set)preds.get(jump.getFalseLabel().toString()));
                if (predsList == null) {
                    predsList = new HashSet();
                    preds.put(jump.getFalseLabel().toString(), predsList);
                }
                predsList.add(new Integer(i));

                Set succsList = new HashSet();

                // True case: add a successor
                Integer succBlock = (Integer)labelsToBlocks.get(jump.getTrueLabel().toString());
                // If both targets are outside, the index is added twice but the set keeps it once.
                // Equal true and false labels likewise give a single successor.
                if (succBlock != null)
                    succsList.add(succBlock);
                else
                    exitingBlocks.add(new Integer(i));

                // False case: add a successor
                succBlock = (Integer)labelsToBlocks.get(jump.getFalseLabel().toString());
                if (succBlock != null)
                    succsList.add(succBlock);
                else
                    exitingBlocks.add(new Integer(i));

                succs.put(block.getLabel().toString(), succsList);

            }
        }

    }

    // mapping from labels to the index of the basic block
    protected HashMap labelsToBlocks;

    // mapping from jump target labels to predecessor block indices, of type
    // HashMap(String -> Set(Integer))
    protected HashMap preds;

    // Mapping from labels to successor blocks (as integers)

    protected HashMap succs;

    // indices of those basic blocks that jump to a label outside
    // this graph
    protected HashSet exitingBlocks;

    // Vector containing the Blocks of the program in ordered sequence
    // the blocks are represented like this: Vector(Blocks)
    protected Vector blocks;
}
