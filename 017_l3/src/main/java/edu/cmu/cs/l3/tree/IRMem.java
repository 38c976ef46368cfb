package edu.cmu.cs.l3.tree;

/**
 * An IRExpression that represents the value in memory referenced by
 * another expression (the child).
 *
 * @see IRExpression
 */
public class IRMem extends IRExpression
{
    /**
     * Creates the IRMem expression for the given expression.
     *
     * @param exp an expression to use for the memory location
     */
    public IRMem(IRExpression exp)
    {
        m_exp = exp;
        m_classname = "IRMem";
    }

    /**
     * Gets the expression used for this memory location.
     *
     * @return the expression
     */
    public IRExpression getExpression()
    {
        return m_exp;
    }

    /**
     * Sets the expression used for this memory location.
     *
     * @param newexp the new expression to use
     */
    public void setExpression(IRExpression newexp)
    {
        m_exp = newexp;
    }

    /**
     * Returns the components for this IRMem.
     *
     * @return an expression list with one expression: the memory expression.
     */
    public IRExpressionList getComponents()
    {
        // The single address expression is the only component.
        return new IRExpressionList(m_exp);
    }

    public IRExpression build(IRExpressionList children)
    {
        // Reads index 0 only; any further entries in children are ignored.
        return new IRMem(children.getExpression(0));
    }

    public String toString()
    {
        // Assumes a non-null address expression.
        return "["+super.toString()+": "+
            m_exp.toString() + "]";
    }

    private IRExpression m_exp;
}
