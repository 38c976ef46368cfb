/*
 * Return statement node holding an optional result expression.
 */
package edu.cmu.cs.l3.absyn;

public class ASReturnStatement extends ASStatement {

    private ASExpression m_rexp;

    public ASReturnStatement(int pos, ASExpression rexp) {
	super(pos);
	m_rexp = rexp;
	m_classname = "ASReturnStatement";
    }

    public ASExpression getReturnExpression() {
	return m_rexp;
    }

    /**
     * False when built with a null expression, which marks a bare return.
     */
    public boolean hasReturnExpression() {
	return m_rexp != null;
    }
}
