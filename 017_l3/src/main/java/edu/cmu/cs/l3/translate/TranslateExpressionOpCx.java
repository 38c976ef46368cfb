package edu.cmu.cs.l3.translate;

import edu.cmu.cs.l3.absyn.ASOpExpression;
import edu.cmu.cs.l3.errormsg.ErrorMsg;
import edu.cmu.cs.l3.frame.Frame;
import edu.cmu.cs.l3.temp.Label;
import edu.cmu.cs.l3.tree.IRCJump;
import edu.cmu.cs.l3.tree.IRConst;
import edu.cmu.cs.l3.tree.IRLabel;
import edu.cmu.cs.l3.tree.IRMove;
import edu.cmu.cs.l3.tree.IRSeq;
import edu.cmu.cs.l3.tree.IRStatement;
import edu.cmu.cs.l3.tree.IRTemp;

/** This is a conditional expression of the form X op Y.
    X and Y are TranslateExpressions that can go into IRCJumps. 
    op is one of the AND, OR, XOR, NOT values.
*/

public class TranslateExpressionOpCx extends TranslateExpressionCx {

    private int m_op;
    private TranslateExpression m_left;
    private TranslateExpression m_right;

    /* 
       The following fields get their values from the constructor in the
       super class.
    */

    public TranslateExpressionOpCx(Frame frame, ErrorMsg errorMsg,
                                 TranslateEnvironment env)
    {
        super(frame, errorMsg, env);
    }

    /**
     * If m_op is not 10 to 13, which also covers a visit that never set it, the result is null.
     */
    public IRStatement asConditional(Label iftrue, Label iffalse)
    {
        // Depending on the operation m_op, perform the correct procedure

        switch(m_op) {
            case 10:
                return procAnd(iftrue,iffalse);
            case 11:
                return procOr(iftrue,iffalse);
            case 12:
                return procXor(iftrue,iffalse);
            case 13:
                return procNot(iftrue,iffalse);
        }

        // This is the base case, the base case should never execute
        System.out.println("Did not recog op");
        return null;
    }

    // Process the AND

    private IRStatement procAnd(Label iftrue,Label iffalse) {
        // if X, if !X is fall through, if Y,iftrue else iffalse
        // go to X, if X is not true go to end
        // go to Y, if Y is not true go to end
        // do iftrue
        // end

        Label continue1 = new Label();

        IRStatement trueL = new IRLabel(continue1);
        IRStatement ifsecond = m_right.asConditional(iftrue,iffalse);
        IRStatement ifsecondStm = new IRSeq(trueL,ifsecond);

        // Now combine all operations        
        return new IRSeq(m_left.asConditional(continue1,iffalse),ifsecondStm);
    }

    // Process the OR

    private IRStatement procOr(Label iftrue,Label iffalse) {
        // Mirror of AND: a true left side jumps straight to iftrue, and only a false left side
        // reaches the right operand's test at continue1.
        Label continue1 = new Label();

        IRStatement falseL = new IRLabel(continue1);
        IRStatement ifsecond = m_right.asConditional(iftrue,iffalse);
        IRStatement ifsecondStm = new IRSeq(falseL,ifsecond);

        // Now combine all operations        
        return new IRSeq(m_left.asConditional(iftrue,continue1),ifsecondStm);
    }

    /**
     * The left value is computed into temp0 and then the right value into temp1, each once, so
     * the left side effects happen first. The method relies on the right value being exactly 0 or
     * 1. For example, a 2 fails both comparisons and always goes to iffalse.
     */
    private IRStatement procXor(Label iftrue,Label iffalse) {

        Label lefttrue = new Label();
        Label leftfalse = new Label();

        // Evaluate the left value and then the right value only once, each into a temp
        IRTemp temp0 = new IRTemp(m_curframe.allocLocalTemp());
        IRMove leftmove = new IRMove(temp0,m_left.asExpression());
        IRTemp temp1 = new IRTemp(m_curframe.allocLocalTemp());
        IRMove tempmove = new IRMove(temp1,m_right.asExpression());

        // Left true: the result is true when the right value is 0
        IRCJump rr = new IRCJump(IRCJump.EQ,temp1,
                                 new IRConst(0),new IRLabel(iftrue),
                                 new IRLabel(iffalse));
        // Left false: the result is true when the right value is 1
        IRCJump re = new IRCJump(IRCJump.EQ,temp1,
                                 new IRConst(1),new IRLabel(iftrue),
                                 new IRLabel(iffalse));

        IRSeq a1 = new IRSeq(new IRLabel(lefttrue),rr);
        IRSeq a2 = new IRSeq(new IRLabel(leftfalse),re);
        
        // Each branch ends in a conditional jump to iftrue or iffalse, so the lefttrue block never
        // falls into the leftfalse block.
        IRSeq s1 = new IRSeq(a1,a2);

        // A nonzero left value is true
        IRCJump lefttest = new IRCJump(IRCJump.NE,temp0,new IRConst(0),
                                       new IRLabel(lefttrue),new IRLabel(leftfalse));

        return new IRSeq(leftmove,new IRSeq(tempmove,new IRSeq(lefttest,s1)));

    }
    
    /**
     * NOT emits no code of its own. It only swaps the targets of the operand's jump.
     */
    private IRStatement procNot(Label iftrue,Label iffalse) {
        return m_left.asConditional(iffalse,iftrue);
    }

    public void visitResponse(String node,Object myType)
    {
        if(node.equals("ASOpExpression")) 
        {
           visitBoolExp(myType);
        }
        else {
           System.out.println("WARNING: Skipping: " + node);
        }
    }

    public void visitBoolExp(Object op) {
        // If the operator is a boolean operator
        // visit both operands
        ASOpExpression opexp = (ASOpExpression) op;

        // Only operator class 2 is translated. For any other class, m_op and the operands stay
        // unset.
        if(opexp.getOperatorClass() == 2) {
            m_left = chooseTranslator(opexp.getLeft());
            // The right operand may be absent, as with NOT. In that case m_right stays null and
            // only procNot is safe to call.
            if(opexp.getRight() != null) {
                m_right = chooseTranslator(opexp.getRight());
            }

            opexp.getLeft().visit(m_left);
            if(opexp.getRight() != null) {
                opexp.getRight().visit(m_right);
            }

            // Note the Opcode we're interested in
            m_op = opexp.getOperator();
        }
        else {
            System.out.println("WARNING: Translating Non Op in Op Translator");
        }
    }
}
