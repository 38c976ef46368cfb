package edu.cmu.cs.l3.tree;

import edu.cmu.cs.l3.temp.Label;

/**
 * A label along with its symbol based name.
 *  This assumes there the symbol internal name later will be used for getting it into assembly.
 *  In a two phase compilation process, the labels are all determined first yet no assembly code
 *  is yet assembly.  It is necessary they link up one way or another by name.  There is an
 *  assumption that we will be able to properly distinguish the labels in a way to properly schedule
 *  and permit a register allocator later on.
 *
 */
public class IRLabel extends IRStatement {
    /**
     * Creates an IRLabel statement for the given label.
     *
     * @param label the label marked by this statement
     */
    public IRLabel(Label label)
    {
        // Marks a position in the code; jumps refer to it through the same Label object.
        m_label = label;
        m_classname = "IRLabel";
    }

    /**
     * Returns the label's internal name.
     */
    public Label getLabel()
    {
        return m_label;
    }

    public String toString()
    {
        // Prints as LABEL(name), using the Label's own string form.
        return "LABEL("+ m_label.toString() + ")";
    }

    public IRExpressionList getComponents()
    {
        return new IRExpressionList();
    }

    public IRStatement build(IRExpressionList children)
    {
        // Reuses the same Label object, so jumps that target this label still match after a
        // rebuild.
        return new IRLabel(m_label);
    }

    private Label m_label;
}
