/*
 * Base for IR statement nodes. visit hands the visitor the class-name string, which each subclass
 * constructor must set. getComponents and build let a pass take a node's child expressions and
 * rebuild the node from a changed list.
 */
package edu.cmu.cs.l3.tree;

import edu.cmu.cs.l3.general.Visitable;
import edu.cmu.cs.l3.general.Visitor;

import java.util.TreeSet;

public abstract class IRStatement extends Visitable {
  protected String m_classname;

  public void visit(Visitor v) {
    v.visitResponse(m_classname, this);
  }

  public String getClassName() {
    return m_classname;
  }

  public String toString() {
    return m_classname;
  }

  public abstract IRExpressionList getComponents();

  public abstract IRStatement build(IRExpressionList kids);

  protected TreeSet loops = new TreeSet();
}
