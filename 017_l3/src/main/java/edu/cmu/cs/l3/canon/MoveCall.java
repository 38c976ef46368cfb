package edu.cmu.cs.l3.canon;

import edu.cmu.cs.l3.tree.IRCall;
import edu.cmu.cs.l3.tree.IRExpressionList;
import edu.cmu.cs.l3.tree.IRMove;
import edu.cmu.cs.l3.tree.IRStatement;
import edu.cmu.cs.l3.tree.IRTemp;

/**
 * Wraps MOVE(TEMP, CALL) so that only the call's arguments are reordered and the result still goes
 * straight into dst.
 */
class MoveCall extends IRStatement {

    IRTemp dst;
    IRCall src;

    MoveCall(IRTemp dst, IRCall src) {
        this.dst = dst;
        this.src = src;
    }

    public IRExpressionList getComponents() {
	return src.getComponents();
    }

    /**
     * Builds a new move of the call rebuilt from the given
     * components into the destination temp.
     */
    public IRStatement build(IRExpressionList e) {
        return new IRMove(dst, src.build(e));
    }
}
