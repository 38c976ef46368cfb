/*
 * Expression node that stands for one Temp and has no child expressions.
 */
package edu.cmu.cs.l3.tree;

import edu.cmu.cs.l3.temp.Temp;

public class IRTemp extends IRExpression {
  private Temp m_temp;

  public IRTemp(Temp temp) {
    m_temp = temp;
    m_classname = "IRTemp";
  }

  public Temp getTemp() {
    return m_temp;
  }

  public IRExpressionList getComponents() {
    return new IRExpressionList(/* empty */);
  }

  /**
   * With no components, build ignores its list and returns a new node over the same Temp.
   */
  public IRExpression build(IRExpressionList list) {
    return new IRTemp(m_temp);
  }

  public String toString() {
    return "[" + super.toString() + ":" + m_temp.toString() + "]";
  }
}
