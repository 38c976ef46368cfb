/*
 * Joins two statements, left then right, into one statement; the right one may be null, and the
 * printer allows for that.
 */
package edu.cmu.cs.l3.tree;

public class IRSeq extends IRStatement {
  private IRStatement m_left;

  private IRStatement m_right;

  public IRSeq(IRStatement left, IRStatement right) {
    m_left = left;
    m_right = right;
    m_classname = "IRSeq";
  }

  public IRStatement getLeft() {
    return m_left;
  }

  public IRStatement getRight() {
    return m_right;
  }

  public void setLeft(IRStatement left) {
    m_left = left;
  }

  public void setRight(IRStatement right) {
    m_right = right;
  }

  /**
   * Reports no expression children, so build ignores its list and returns a new IRSeq that shares
   * the same two statements.
   */
  public IRExpressionList getComponents() {
    return new IRExpressionList(/* empty */);
  }

  public IRStatement build(IRExpressionList list) {
    return new IRSeq(m_left, m_right);
  }
}
