/*
 * Expression translator whose result can be taken in three forms: as a value, as a statement run
 * only for its effects, or as a jump to thenLab or elseLab.
 */
package edu.cmu.cs.l3.translate;

import edu.cmu.cs.l3.errormsg.ErrorMsg;
import edu.cmu.cs.l3.frame.Frame;
import edu.cmu.cs.l3.temp.Label;
import edu.cmu.cs.l3.tree.IRExpression;
import edu.cmu.cs.l3.tree.IRStatement;

public abstract class TranslateExpression extends Translate
{
    public TranslateExpression(Frame frame, ErrorMsg errorMsg, TranslateEnvironment table) {
        super(frame, errorMsg, table);
    }

    public abstract IRExpression asExpression();

    public abstract IRStatement asStatement();

    public abstract IRStatement asConditional(Label thenLab, Label elseLab);
}
