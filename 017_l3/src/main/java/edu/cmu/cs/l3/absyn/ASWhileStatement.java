/*
 * While-loop statement node holding a test expression and a body statement.
 */
package edu.cmu.cs.l3.absyn;

public class ASWhileStatement extends ASStatement {

    private ASExpression m_test;
    private ASStatement m_body;

    public ASWhileStatement(int position, ASExpression test, ASStatement body) {
	super(position);
	m_test = test;
	m_body = body;
	m_classname = "ASWhileStatement";
    }

    public ASExpression getTest() {
	return m_test;
    }

    public ASStatement getBody() {
	return m_body;
    }

    /**
     * Only the test can be replaced after construction, and the body stays as the constructor set
     * it.
     */
    public void setTest(ASExpression test) {
	m_test = test;
    }
}
