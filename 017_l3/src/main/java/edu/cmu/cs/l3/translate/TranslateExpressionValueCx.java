package edu.cmu.cs.l3.translate;

import edu.cmu.cs.l3.absyn.ASBoolConstant;
import edu.cmu.cs.l3.errormsg.ErrorMsg;
import edu.cmu.cs.l3.frame.Frame;
import edu.cmu.cs.l3.temp.Label;
import edu.cmu.cs.l3.tree.IRJump;
import edu.cmu.cs.l3.tree.IRLabel;
import edu.cmu.cs.l3.tree.IRStatement;

/** This class provides the expression translation to Value Cx's.
    Value Cx's are objects that take either a 0 or 1 value, and
    provide conditional values on these values.  
*/

public class TranslateExpressionValueCx extends TranslateExpressionCx {

    private boolean m_value;
    /* 
       The following fields get their values from the constructor in the
       super class.
    */

    public TranslateExpressionValueCx(Frame frame, ErrorMsg errorMsg,
                                 TranslateEnvironment env)
    {
        super(frame, errorMsg, env);
    }

    /**
     * The value is known during translation, so no run-time test is emitted, only a jump.
     */
    public IRStatement asConditional(Label iftrue, Label iffalse)
    {
        if(m_value) {
            return new IRJump(new IRLabel(iftrue));
        }
        else {
            return new IRJump(new IRLabel(iffalse));
        }
    }

    public void visitResponse(String node, Object myType)
    {
        // Other node types are ignored silently, so m_value keeps its default of false.
        if(node.equals("ASBoolConstant")) 
        {
           visitBoolExp(myType);
        }
    }

    public void visitBoolExp(Object op) {
        
        ASBoolConstant valSpec = (ASBoolConstant) op;
        m_value = valSpec.getValue();
    }
}
