package edu.cmu.cs.l3.assem;

import edu.cmu.cs.l3.temp.Label;

import java.util.List;
import java.util.Vector;

/**
 * Label. Good enough to just use Label to print these.
 */
public class LabelInstruction extends Instruction {
    public LabelInstruction(String instr, Label label) {
        m_instr = instr;
        m_label = label;
    }

    // does not use any source temps
    public List sourceTemps() {
        // Returns null rather than an empty list, so callers must test for null.
        return null;
    }

    // defines no temps
    public List destTemps() {
        return null;
    }

    /**
     * only this instruction references the given label.
     */
    public List labels() {
        // A new Vector on each call, so changing it does not affect this instruction.
        Vector labels = new Vector();

        labels.addElement(m_label);
        return labels;
    }

    private Label m_label;
}
