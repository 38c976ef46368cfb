package edu.cmu.cs.l3.tree;

/**
 * An IRConst represents a constant (at the HL level, only integer constants).
 * The larger phylosophy of Co-L3 is to create its own simple notion
 *  of constants without worrying about target machnie or simiar restrictions:
 *      lets worry about this later.
 * @see #getValue()
 */
public class IRConst extends IRExpression
{

    /**
     * Constructs a Co-L3 constant with its associated value.
     */
    public IRConst(long value)
    {
        // Stored as a long, so int values passed to it widen without loss.
        m_value = value;
        m_classname = "IRConst";
    }

    /**
     * Returns the value of this constant.
     *
     * @return the value of the constant
     */
    public long getValue()
    {
        return m_value;
    }

    /**
     * As a leaf node, a Co-L3 constant has no components.
     *
     * @return an empty expression list
     */
    public IRExpressionList getComponents()
    {
        return new IRExpressionList();
    }

    /**
     * Returns a new constant with the same value; the children are ignored.
     */
    public IRExpression build(IRExpressionList children)
    {
        // A leaf, so the children are ignored and a rebuild never changes the value.
        return new IRConst(m_value);
    }

    public String toString()
    {
        return "["+super.toString() + " " + m_value+"]";
    }

    private long m_value;
}
