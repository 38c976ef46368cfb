package edu.cmu.cs.l3.translate;

import edu.cmu.cs.l3.errormsg.ErrorMsg;
import edu.cmu.cs.l3.frame.Frame;
import edu.cmu.cs.l3.temp.Label;
import edu.cmu.cs.l3.tree.IRConst;
import edu.cmu.cs.l3.tree.IRESeq;
import edu.cmu.cs.l3.tree.IRExpression;
import edu.cmu.cs.l3.tree.IRStatement;

/** This Translator is called if the AST expression
 *  is empty.
 */

public class TranslateExpressionNx extends TranslateExpression
{
    
    /**
     * Nothing in this class assigns m_stm.
     */
    private IRStatement m_stm;
    /* 
    the following fields get their values from the constructor in the
    super class.
        */
    
    public TranslateExpressionNx(Frame frame, ErrorMsg errorMsg,
                                 TranslateEnvironment env)
    {
        super(frame, errorMsg, env);
    }

    /**
     * Used as a value, it runs the statement and yields the constant 0.
     */
    public IRExpression asExpression()
    {
        return new IRESeq(asStatement(),new IRConst(0)); 
    }

    public IRStatement asStatement()
    {
        return m_stm;
    }

    /**
     * Returns null, so this translator cannot supply a conditional jump.
     */
    public IRStatement asConditional(Label iftrue, Label iffalse)
    {
        return null;
    }
    /** construct a ByteCode translation for empty ast's
     */
    public void visitResponse(String NodeType,Object node)
    {
      
    } 
}
