package edu.cmu.cs.l3.canon;

import edu.cmu.cs.l3.tree.IRCall;
import edu.cmu.cs.l3.tree.IRExpressionList;
import edu.cmu.cs.l3.tree.IRStatement;
import edu.cmu.cs.l3.tree.IRStatementExpression;

/**
 * Wraps a call evaluated for its effect so that reorder treats its arguments as components and
 * keeps the call as the statement.
 */
class ExpCall extends IRStatement {

    IRCall call;

    ExpCall(IRCall call) {
        this.call = call;
    }

    public IRExpressionList getComponents() {
	return call.getComponents();
    }

    /**
     * Builds a new statement evaluating the call rebuilt
     * from the given components.
     */
    public IRStatement build(IRExpressionList e) {
        return new IRStatementExpression(call.build(e));
    }
}
