package edu.cmu.cs.l3.tree;

/**
 * A binary operation on two expressions. The operator codes are those IRPrint names: PLUS 0,
 * MINUS 1, MUL 2, DIV 3, MOD 4, AND 10, OR 11, XOR 12, NOT 13, LSHIFT 35, RSHIFT 36, BOR 37,
 * BAND 38, BXOR 39.
 */
public class IRBinop extends IRExpression
{
    public IRBinop(int op, IRExpression left, IRExpression right)
    {
        m_op = op;
        m_left = left;
        m_right = right;
        m_classname = "IRBinop";
    }

    public int getBinaryOperator()
    {
        return m_op;
    }

    public IRExpression getLeft()
    {
        return m_left;
    }

    public IRExpression getRight()
    {
        return m_right;
    }

    /**
     * The two operands, [left, right].
     */
    public IRExpressionList getComponents()
    {
        return new IRExpressionList(m_left, new IRExpressionList(m_right));
    }

    public IRExpression build(IRExpressionList children)
    {
        return new IRBinop(m_op, children.getExpression(0), children.getExpression(1));
    }

    public String toString()
    {
        return "[" + super.toString() + " " + m_op + ": " + m_left + " " + m_right + "]";
    }

    private int m_op;
    private IRExpression m_left;
    private IRExpression m_right;
}
