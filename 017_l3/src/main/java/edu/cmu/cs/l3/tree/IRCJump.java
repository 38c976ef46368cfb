package edu.cmu.cs.l3.tree;

/**
 * Conditional jump statements jump to the true label if the relationship
 *  between the left and right expressions (determined by its relop)
 *  holds, and to the false label otherwise.
 */
public class IRCJump extends IRStatement
{
    /**
     * Relation codes start at 20; toString prints the raw number, so LT appears as 22.
     */
    public static final int EQ = 20;
    public static final int NE = 21;
    public static final int LT = 22;
    public static final int GT = 23;
    public static final int LE = 24;
    public static final int GE = 25;


    /**
     * Creates a conditional jump statement with the given relop
     *  (one of the relation constants of this class), the
     *  two expressions (left, right) to evaluate, and
     *  the two labels for continuation based on the comparison.
     */
    public IRCJump(int relop, IRExpression left, IRExpression right,
                    IRLabel b1, IRLabel b2)
    {
        // relop is not checked against these codes, and toString dereferences both labels, so b1
        // and b2 must be non-null to print.
        m_relop = relop;
        m_left = left;
        m_right = right;
        m_iftrue = b1;
        m_iffalse = b2;
        m_classname = "IRCJump";
    }

    /**
     * Returns the relationship operator used in the comparison of the
     * two expressions of this IRCJump.  This operator is one of the
     * relation constants defined in this class.
     */
    public int getRelationOperator()
    {
        return m_relop;
    }

    /**
     * Returns the first expression for this conditional jump.
     */
    public IRExpression getLeft()
    {
        return m_left;
    }

    /**
     * Returns the second expression for this conditional jump.
     */
    public IRExpression getRight()
    {
        return m_right;
    }

    /**
     * Sets the first expression for this conditional jump.
     *
     * @param newleft the new first expression
     */
    public void setLeft(IRExpression newleft)
    {
        m_left = newleft;
    }

    /**
     * Sets the second expression for this conditional jump.
     *
     * @param newright the new second expression
     */
    public void setRight(IRExpression newright)
    {
        m_right = newright;
    }


    /**
     * Returns the label indicating the first true label for this conditional jump.
     */
    public IRLabel getTrueLabel()
    {
        return m_iftrue;
    }

    /**
     * Sets the label indiciating the first true label for this conditional jump.
     */
    public void setTrueLabel(IRLabel tlabel)
    {
        m_iftrue = tlabel;
    }

    /**
     * Returns the label indicating the first false label for this conditional jump.
     */
    public IRLabel getFalseLabel()
    {
        return m_iffalse;
    }

    /**
     * Sets the label indicating the first false label for this conditional jump.
     */
    public void setFalseLabel(IRLabel flabel)
    {
        m_iffalse = flabel;
    }

    /**
     * Returns the list of components for this conditional jump.
     */
    public IRExpressionList getComponents()
    {
        // Components come out as [left, right]: right is prepended first, then left. build relies
        // on this order through indexes 0 and 1.
        return new IRExpressionList().prepend(m_right).prepend(m_left);
    }

    /**
     * Rebuilds the jump from the given left and right expressions,
     *  keeping the relop and labels.
     */
    public IRStatement build(IRExpressionList children)
    {
        // The new jump shares its label objects with this one.
        return new IRCJump(m_relop, children.getExpression(0), children.getExpression(1), m_iftrue, m_iffalse);
    }

    public String toString()
    {
        return super.toString() + m_left + " " + m_relop + " " + m_right +
            " (T: " + m_iftrue.toString() + " F: " + m_iffalse.toString() +
            ")";
    }

    private int m_relop;
    private IRExpression m_left;
    private IRExpression m_right;
    private IRLabel m_iftrue;
    private IRLabel m_iffalse;
}
