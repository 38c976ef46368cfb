/*
 * Wraps a single expression so that it can stand where a statement is needed, and exposes that
 * expression as its only component.
 */
package edu.cmu.cs.l3.tree;

public class IRStatementExpression extends IRStatement {

  private IRExpression m_exp;

  public IRStatementExpression(IRExpression exp) {
    m_exp = exp;
    m_classname = "IRStatementExpression";
  }

  public IRExpression getExpression() {
    return m_exp;
  }

  public void setExpression(IRExpression exp) {
    m_exp = exp;
  }

  public IRExpressionList getComponents() {
    return new IRExpressionList(m_exp);
  }

  /**
   * Uses only the first entry of the list, matching the single child that getComponents reports;
   * any further entries are ignored.
   */
  public IRStatement build(IRExpressionList list) {
    return new IRStatementExpression(list.getExpression(0));
  }

  public String toString() {
    return "[" + super.toString() + " " + m_exp.toString() + "]";
  }
}
