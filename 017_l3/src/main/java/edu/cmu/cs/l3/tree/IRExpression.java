package edu.cmu.cs.l3.tree;

import edu.cmu.cs.l3.general.Visitable;
import edu.cmu.cs.l3.general.Visitor;

/**
 *
 * In an attempt to make the IR tree a bit more generic and flexible,
 *  an abstract base class will be used so that each element will use the
 *  same basic infrastructure except differ in operation.
 *
 */
public abstract class IRExpression extends Visitable
{
    /**
     * @see Visitable
     */
    public void visit(Visitor v)
    {
         // Visitors dispatch on the m_classname string, so every subclass must set it in its
         // constructor; an unset name reaches the visitor as null.
         v.visitResponse(m_classname,this);
    }

    /**
     * Returns the class name of this IRExpression.
     *
     * @return a String representing the class name of this object
     */
    public String getClassName()
    {
        return m_classname;
    }

    public String toString()
    {
        return m_classname;
    }

    /**
     * Returns the immediate subexpression children of the expression
     *
     * @return an expression list of the children.
     */
    public abstract IRExpressionList getComponents();

    /**
     * This function is used to rebuild its type given a list of components.
     *
     * @param children the list of components used to rebuild the IRExpression
     *
     * @return the rebuilt expression.
     */
    public abstract IRExpression build(IRExpressionList children);

    /**
     * Set by each concrete constructor to that class's simple name; not final.
     */
    protected String m_classname;
}
