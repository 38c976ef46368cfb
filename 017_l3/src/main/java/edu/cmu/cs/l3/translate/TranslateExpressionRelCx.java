package edu.cmu.cs.l3.translate;

import edu.cmu.cs.l3.absyn.ASOpExpression;
import edu.cmu.cs.l3.errormsg.ErrorMsg;
import edu.cmu.cs.l3.frame.Frame;
import edu.cmu.cs.l3.semant.TyPointer;
import edu.cmu.cs.l3.temp.Label;
import edu.cmu.cs.l3.tree.IRCJump;
import edu.cmu.cs.l3.tree.IRExpression;
import edu.cmu.cs.l3.tree.IRLabel;
import edu.cmu.cs.l3.tree.IRMem;
import edu.cmu.cs.l3.tree.IRStatement;

/** This is a relative conditional expression of the form v relop w
    where v and w are TranslateExpressions.  For example
    v gt w, v lt w, etc.

    Note that since internal representation of true and false are always
    1 or 0, then basically a bool becomes
    x = 1 or x = 0
*/

public class TranslateExpressionRelCx extends TranslateExpressionCx {

    private int m_relop;

    private IRExpression m_left;
    private IRExpression m_right;

    /* 
       The following fields get their values from the constructor in the
       super class.
    */

    public TranslateExpressionRelCx(Frame frame, ErrorMsg errorMsg,
                                 TranslateEnvironment env)
    {
        super(frame, errorMsg, env);
    }

    /**
     * The comparison is a single conditional jump using the relop chosen in visitBoolExp.
     */
    public IRStatement asConditional(Label iftrue, Label iffalse)
    {
        return new IRCJump(m_relop,m_left,m_right,new IRLabel(iftrue),
                           new IRLabel(iffalse));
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
        // If the operator is a relational operator
        // visit both operands
        ASOpExpression opexp = (ASOpExpression) op;

        // Note you cannot rely on the visitResponse to call the correct
        // visitBool positions, so you should always check to make sure
        // that the class you're now certain to work with (ASOpExpression)
        // has the correct instance characteristics.

        if(opexp.getOperatorClass() == 3) {
            // Both operands are required here. There is no null check, unlike the boolean operator
            // translator.
            TranslateExpression lefte = chooseTranslator(opexp.getLeft());
            TranslateExpression righte = chooseTranslator(opexp.getRight());

            opexp.getLeft().visit(lefte);
            opexp.getRight().visit(righte);

            m_left = lefte.asExpression();
            m_right = righte.asExpression();


            // A pointer-typed operand is replaced by a memory read at its value, so the comparison
            // sees the word stored there and not the expression itself.
            if(opexp.getLeft().getTypeInfo().getSemantType() instanceof TyPointer) {
                m_left = new IRMem(m_left);
            }
                
            if(opexp.getRight().getTypeInfo().getSemantType() instanceof TyPointer) {
                m_right = new IRMem(m_right);
            }

            // Note the Opcode we're interested in

            switch(opexp.getOperator()) {
                case 23:
                    m_relop = IRCJump.EQ;
                    break;
                case 24:
                    m_relop = IRCJump.NE;
                    break;
                case 25:
                    m_relop = IRCJump.LT;
                    break;
                case 26:
                    m_relop = IRCJump.LE;
                    break;
                case 27:
                    m_relop = IRCJump.GT;
                    break;
                case 28:
                    m_relop = IRCJump.GE;
                    break;
                default:
                    System.out.println("WARNING: Skipping: " 
                                       + opexp.getOperator());
                    break;
                
            }
        }
    }
}
