package edu.cmu.cs.l3.absyn;

/** This class represents an expression statement.
 */
public class ASExpressionStatement extends ASStatement
{
/** constructor.
 *  @param pos the position in the original source input.
 *  @param exp the Expression.
 */
    public ASExpressionStatement(int pos, ASExpression exp) {
	super(pos);
	// Wraps the expression so it can stand where a statement is expected.
	m_exp = exp;
	m_classname = "ASExpressionStatement";
    }

/** get the expression. */
    public ASExpression getExpression() {
	return m_exp;
    }

/** Stored expression. */
    private ASExpression m_exp;

}
