package edu.cmu.cs.l3.tree;

/**
 * An IRESeq is used to capture side effects within an expression.
 * The expression evaluation first evaluates the IRStatement
 *  portion before evaluating the remainder of the expression
 *  (or IRExpression portion).
 *
 * An IRESeq can only wrap statements that can be manipulated via return values.
 *  Statements that should be out of expressions should exist outside the IRESeq.
 *
 * @see IRStatement
 */

public class IRESeq extends IRExpression
{
    /**
     * Given a statement to evaluate before a given expression
     *  evaluates it (for example, passing parameters to functions
     *  might fit into this), create the IRESeq if application.
     *
     * @param s an IRStatement to be evaluated before the expression
     * @param e the expression to be evaluated after the statement
     * @see IRStatement
     */
    public IRESeq(IRStatement s, IRExpression e)
    {
        // s runs first; the value of the whole expression is that of e.
        m_effect = s;
        m_value = e;
        m_classname = "IRESeq";
    }

    /**
     * Get the (value) expression from the eseq.
     *
     * @return the expression to be evaluated after the IRStatement
     */
    public IRExpression getExpression()
    {
        return m_value;
    }

    /**
     * Sets a new expression of the eseq
     */
    public void setExpression(IRExpression exp)
    {
        m_value = exp;
    }

    /**
     * Get the statement to be evaluated
     *
     * @returns the statement to be evaluated before the expression
     */
    public IRStatement getEffect()
    {
        return m_effect;
    }

    /**
     * Sets the statement evaluated before the expression of the eseq.
     */
    public void setEffect(IRStatement exp)
    {
        m_effect = exp;
    }

    /**
     * Gets the components to eseq -- only the value expression;
     *  the statement is not part of the list.
     *
     * @returns an IRExpressionList holding the expression part
     * @see getExpression
     * @see getEffect
     */
    public IRExpressionList getComponents()
    {
        // Only the value is a component, so walks built on getComponents never descend into the
        // effect statement.
        return new IRExpressionList(m_value);
    }

    public IRExpression build(IRExpressionList children)
    {
        // The rebuilt node shares the same effect statement object with this one.
        return new IRESeq(m_effect,children.getExpression(0));
    }

    private IRStatement m_effect;
    private IRExpression m_value;
}
