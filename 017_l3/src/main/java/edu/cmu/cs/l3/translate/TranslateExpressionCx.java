/*
 * Conditional-form translators implement only asConditional. The value and statement forms are
 * both derived from it by wrapping its jumps with labels and temps.
 */
package edu.cmu.cs.l3.translate;

import edu.cmu.cs.l3.errormsg.ErrorMsg;
import edu.cmu.cs.l3.frame.Frame;
import edu.cmu.cs.l3.temp.Label;
import edu.cmu.cs.l3.temp.Temp;
import edu.cmu.cs.l3.tree.IRConst;
import edu.cmu.cs.l3.tree.IRESeq;
import edu.cmu.cs.l3.tree.IRExpression;
import edu.cmu.cs.l3.tree.IRLabel;
import edu.cmu.cs.l3.tree.IRMove;
import edu.cmu.cs.l3.tree.IRSeq;
import edu.cmu.cs.l3.tree.IRStatement;
import edu.cmu.cs.l3.tree.IRTemp;

public abstract class TranslateExpressionCx extends TranslateExpression
{
    private IRStatement m_stm;

    public TranslateExpressionCx(Frame frame, ErrorMsg errorMsg, TranslateEnvironment table) {
        super(frame, errorMsg, table);
    }

    public IRExpression asExpression() {
        Temp top = m_curframe.allocLocalTemp();
        Label gototop = new Label();
        Label gotoprev = new Label();
        // The temp is set to 1, then the condition jumps to gototop when true. When false it lands
        // on gotoprev, which overwrites the temp with 0 before falling through to gototop. A false
        // condition therefore leaves the value 0.
        return new IRESeq(new IRSeq(new IRMove(new IRTemp(top), new IRConst(1)),
                                    new IRSeq(asConditional(gototop, gotoprev),
                                              new IRSeq(new IRLabel(gotoprev), 
                                    	      new IRSeq(new IRMove(new IRTemp(top), new IRConst(0)), 
                                    	      	new IRLabel(gototop))))), 
                                    	new IRTemp(top));
   	}

    public IRStatement asStatement() {
        // Passing one label for both outcomes makes either result continue at the same point, so
        // only the condition's side effects remain.
        Label irelseLab = new Label();
        return new IRSeq(asConditional(irelseLab, irelseLab), new IRLabel(irelseLab));
    }
}
