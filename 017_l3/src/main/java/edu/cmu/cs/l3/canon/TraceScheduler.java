package edu.cmu.cs.l3.canon;

import edu.cmu.cs.l3.temp.Label;
import edu.cmu.cs.l3.tree.IRCJump;
import edu.cmu.cs.l3.tree.IRJump;
import edu.cmu.cs.l3.tree.IRLabel;
import edu.cmu.cs.l3.tree.IRStatement;
import edu.cmu.cs.l3.tree.IRStatementList;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Trace scheduler is used to build traces from a set of blocks and produce a
 * linear list of IRStatements
 */
public class TraceScheduler {

    /**
     * Traces accumulate across calls to formTraces, because m_traces is never cleared.
     */
    public Vector getTraces() {
        return m_traces;
    }

    /**
     * Builds traces greedily. Each trace starts at the next unmarked block in block order and
     * follows unmarked jump targets until none is left, so every block ends up in exactly one
     * trace.
     */
    public void formTraces(BasicBlocker blocker) {

        Block b = null, x = null;
        Vector blocks = blocker.getBlocks();

        // Must run before marking, so that lookups by label succeed and every block starts out
        // unmarked.
        initBlockTable(blocks); //init hashtable and unmark nodes

        //start a trace at every block that is not yet marked
        for (int i = 0; i < blocks.size(); i++) {
            // If block i was already taken by an earlier trace, the loop body does not run, and an
            // empty trace is still added.
            Trace trace = new Trace();
            b = (Block) blocks.elementAt(i);

            while (!b.isMarked()) {
                b.mark();

                // stick b on end of trace
                trace.addBlock(b);

                // x is either the child or null if there are no adjacent
                // unmarked children
                x = getNextBlock(b.getJump());

                // When x is null, b stays the block that was just marked, so the while condition
                // ends the trace.
                if (x != null) {
                    b = x;
                }
            }

            // add completed trace
            m_traces.addElement(trace);
        }
    }

    /**
     * Picks the next unmarked block reachable from this jump, trying the true label before the
     * false label. A plain jump whose target is not in the table yields null. A conditional jump
     * expects both of its labels to be in the table.
     */
    private Block getNextBlock(IRStatement j) {
        Block trueblock, falseblock;
        trueblock = falseblock = null;

        if (j.getClassName().equals("IRJump")) {
            trueblock = (Block) m_blocklookup.get(((IRJump) j).getTarget().getLabel());
            // if trueblock isn't null and not marked, return it
            if (trueblock != null && !trueblock.isMarked())
                return trueblock;
            else
                return null;
        } else { // IRCJump
            // lookup both true and false blocks
            trueblock = (Block) m_blocklookup.get(((IRCJump) j).getTrueLabel()
                    .getLabel());
            falseblock = (Block) m_blocklookup.get(((IRCJump) j)
                    .getFalseLabel().getLabel());

            if (!trueblock.isMarked())
                return trueblock;
            else if (!falseblock.isMarked())
                return falseblock;
            else
                return null;
        }
    }

    /**
     * Expects at least one block in the traces; with none, elementAt(0) throws. The code keeps the
     * rule that the true label of a conditional jump is the statement that immediately follows it.
     */
    public IRStatementList flattenTraces(Vector traceList) {

        IRStatementList sl = new IRStatementList();

        // place blocks from traces onto a single vector
        Vector blist = linearizeTraces(traceList);
        Block currblock, nextblock;
        IRStatement j;
        int i;

        // Every block except the last has its jump rewritten against the block placed after it.
        for (i = 0; i < blist.size() - 1; i++) {

            currblock = (Block) blist.elementAt(i);
            nextblock = (Block) blist.elementAt(i + 1);

            addLabelAndBody(sl, currblock);
            procJump(sl, currblock, nextblock);
        }

        // process final block
        currblock = (Block) blist.elementAt(i);
        j = currblock.getJump();

        addLabelAndBody(sl, currblock);

        // No block follows the last one, so nothing can fall through. A conditional jump is given
        // a fresh true label placed right after it, followed by an explicit jump to the real true
        // label.
        if (j.getClassName().equals("IRJump")) {
            // add the last jump
            sl.append_imp(j);
        } else {
            // IRCJump is the final jump, need to insert a jump to the false
            // label

            IRCJump tempjump = (IRCJump) j;
            IRLabel extralabel = new IRLabel(new Label());

            sl.append_imp(new IRCJump(tempjump.getRelationOperator(),
                                      tempjump.getLeft(), tempjump.getRight(),
                                      extralabel, tempjump.getFalseLabel()));
            sl.append_imp(extralabel);
            sl.append_imp(new IRJump(tempjump.getTrueLabel()));
        }

        return sl;
    }

    /**
     * Emits the jump of currb, or omits it, depending on which block is placed next. Labels are
     * compared by reference.
     */
    private void procJump(IRStatementList sl, Block currb, Block nextb) {

        IRStatement j;
        IRCJump tempcjump;

        j = currb.getJump();

        if (j.getClassName().equals("IRJump")) {

            // A jump to the block placed next is dropped, since control falls into it.
            if (((IRJump) j).getTarget().getLabel() != nextb.getLabel().getLabel())
                sl.append_imp(j);
        } else {
            // process CJump
            tempcjump = (IRCJump) j;

            // check if they follow immediately, one must be true.
            if (tempcjump.getFalseLabel().getLabel() == nextb.getLabel().getLabel()) {

                // flip relation operator and swap labels
                switch (tempcjump.getRelationOperator()) {
                    // The labels are swapped so that the false target becomes the true target, and
                    // the operator code is exchanged for its paired code: EQ with NE, LT with GE,
                    // GT with LE.
                    case IRCJump.EQ:
                        sl.append_imp(new IRCJump(IRCJump.NE,
                                tempcjump.getLeft(), tempcjump.getRight(),
                                tempcjump.getFalseLabel(), tempcjump.getTrueLabel()));
                        break;
                    case IRCJump.NE:
                        sl.append_imp(new IRCJump(IRCJump.EQ,
                                tempcjump.getLeft(), tempcjump.getRight(),
                                tempcjump.getFalseLabel(), tempcjump.getTrueLabel()));
                        break;
                    case IRCJump.LT:
                        sl.append_imp(new IRCJump(IRCJump.GE,
                                tempcjump.getLeft(), tempcjump.getRight(),
                                tempcjump.getFalseLabel(), tempcjump.getTrueLabel()));
                        break;
                    case IRCJump.GT:
                        sl.append_imp(new IRCJump(IRCJump.LE,
                                tempcjump.getLeft(), tempcjump.getRight(),
                                tempcjump.getFalseLabel(), tempcjump.getTrueLabel()));
                        break;
                    case IRCJump.LE:
                        sl.append_imp(new IRCJump(IRCJump.GT,
                                tempcjump.getLeft(), tempcjump.getRight(),
                                tempcjump.getFalseLabel(), tempcjump.getTrueLabel()));
                        break;
                    case IRCJump.GE:
                        sl.append_imp(new IRCJump(IRCJump.LT,
                                tempcjump.getLeft(), tempcjump.getRight(),
                                tempcjump.getFalseLabel(), tempcjump.getTrueLabel()));
                        break;
                }
            } else if (tempcjump.getFalseLabel().getLabel() != nextb.getLabel().getLabel() &&
                       tempcjump.getTrueLabel().getLabel() != nextb.getLabel().getLabel()) {
                // inject a new label and jump
                IRLabel injectedlabel = new IRLabel(new Label());
                // Neither target follows, so a new label is placed right after the jump to act as
                // its true target, and it leads to an unconditional jump to the real true label.
                sl.append_imp(new IRCJump(tempcjump.getRelationOperator(),
                                          tempcjump.getLeft(), tempcjump.getRight(),
                                          injectedlabel, tempcjump.getFalseLabel()));
                sl.append_imp(injectedlabel);
                sl.append_imp(new IRJump(tempcjump.getTrueLabel()));
            } else
                // keep the jump as is
                sl.append_imp(tempcjump);
        }
    }

    /**
     * The last body statement is not emitted here. The block's jump is appended separately by
     * procJump or flattenTraces.
     */
    private void addLabelAndBody(IRStatementList sl, Block currb) {
        // add label
        sl.append_imp(currb.getLabel());

        // add body to statement list
        for (int k = 0; k < currb.getBody().getSize() - 1; k++) {
            sl.append_imp(currb.getBody().getStatement(k));
        }
    }

    /**
     * Concatenates the blocks of all traces in trace order. This order decides which jumps can be
     * dropped or rewritten.
     */
    private Vector linearizeTraces(Vector x) {
        Vector q = new Vector();
        Trace t;

        for (int i = 0; i < x.size(); i++) {
            t = (Trace) x.elementAt(i);
            q.addAll(t.getBlocks());
        }

        return q;
    }

    /**
     * Fills the hashtable that maps Label.label->Block and unmarks the blocks
     *
     * @param b Vector containing blocks to think about
     */
    private void initBlockTable(Vector b) {
        Block cur;

        for (int i = 0; i < b.size(); i++) {
            cur = (Block) b.elementAt(i);
            cur.unmark();

            // Blocks that share a label key overwrite each other, so the later block wins.
            m_blocklookup.put(cur.getLabel().getLabel(), cur);
        }
    }

    private Vector m_traces = new Vector();
    private Hashtable m_blocklookup = new Hashtable();
}
