/*
 * Holds a basic block: an optional label, a statement list whose last entry is treated as the
 * block's jump, and a mark flag for traversals.
 */
package edu.cmu.cs.l3.canon;

import edu.cmu.cs.l3.tree.IRLabel;
import edu.cmu.cs.l3.tree.IRStatement;
import edu.cmu.cs.l3.tree.IRStatementList;

public class Block {

    public Block() {
        m_body = new IRStatementList();
    }

    public Block(IRLabel label) {
        m_label = label;
        m_body = new IRStatementList();
    }

    public Block(IRLabel label, IRStatementList body) {
        m_label = label;
        m_body = body;
    }

    public void setLabel(IRLabel label) {
        m_label = label;
    }

    public IRLabel getLabel() {
        return m_label;
    }

    public IRStatementList getBody() {
        return m_body;
    }

    /**
     * Just shorthand.
     */
    public IRStatement getJump() {
        // This expects a non-empty body that ends in a jump, as the block builder produces.
        return m_body.getStatement(m_body.getSize() - 1);
    }

    /**
     * Mark this block.
     */
    public void mark() {
        m_marked = true;
    }

    /**
     * Unmark this block.
     */
    public void unmark() {
        m_marked = false;
    }

    /**
     * Has this block been marked yet?
     */
    public boolean isMarked() {
        return m_marked;
    }

    public String toString() {
        String s;

        // A block made with the no-argument constructor needs setLabel first, or this line throws
        // NullPointerException.
        s = m_label.toString() + "\n";

        for (int i = 0; i < m_body.getSize(); i++) {
            s = s + m_body.getStatement(i).toString() + "\n";
        }
        return s;
    }

    private boolean m_marked = false;

    private IRLabel m_label;

    private IRStatementList m_body;
}
