package edu.cmu.cs.l3.tree;

/**
 * Moves the value of the source expression into the destination, which is a temp or a memory
 * location.
 */
public class IRMove extends IRStatement {
  private IRExpression m_dst;

  private IRExpression m_src;

  public IRMove(IRExpression dst, IRExpression src) {
    m_dst = dst;
    m_src = src;
    m_classname = "IRMove";
  }

  public IRExpression getDestination() {
    return m_dst;
  }

  public IRExpression getSource() {
    return m_src;
  }

  /**
   * For a memory destination the address and the source, [address, source]; otherwise only the
   * source, since the destination itself is not evaluated.
   */
  public IRExpressionList getComponents() {
    if (m_dst instanceof IRMem)
      return new IRExpressionList(((IRMem) m_dst).getExpression(), new IRExpressionList(m_src));
    return new IRExpressionList(m_src);
  }

  /**
   * Rebuilds the move from kids given in the order getComponents returned them.
   */
  public IRStatement build(IRExpressionList kids) {
    if (m_dst instanceof IRMem)
      return new IRMove(new IRMem(kids.getExpression(0)), kids.getExpression(1));
    return new IRMove(m_dst, kids.getExpression(0));
  }

  public String toString() {
    return "[" + super.toString() + " " + m_dst + " <- " + m_src + "]";
  }
}
