/*
 * Pairs a statement of hoisted side effects, run first, with the expressions left after
 * reordering; Canonicalizer.reorder builds and returns it.
 */
package edu.cmu.cs.l3.canon;

import edu.cmu.cs.l3.tree.IRExpressionList;
import edu.cmu.cs.l3.tree.IRStatement;

/**
 *  Only used internally by the canonicalizer
 */
class StatementExpressionList {

    private IRStatement m_stm;
    private IRExpressionList m_exps;

    public StatementExpressionList(IRStatement s, IRExpressionList l) {
        m_stm = s;
        m_exps = l;
    }

    public IRStatement getStatement() {
        return m_stm;
    }

    /**
     * May be null for an empty list, as in nopNull.
     */
    public IRExpressionList getExpressionList() {
        return m_exps;
    }

}
