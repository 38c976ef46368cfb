package edu.cmu.cs.l3.tree;

import java.util.Vector;

/**
 * An ordered list of expressions. append, prepend and removeFront return a new list and leave
 * this one unchanged; setExpression changes this list in place.
 */
public class IRExpressionList
{
    private Vector m_exps = new Vector();

    /** an empty list */
    public IRExpressionList()
    {
    }

    /** a list of one expression */
    public IRExpressionList(IRExpression head)
    {
        m_exps.addElement(head);
    }

    /** head followed by the expressions of tail; a null tail stands for the empty list */
    public IRExpressionList(IRExpression head, IRExpressionList tail)
    {
        m_exps.addElement(head);
        if (tail != null)
            m_exps.addAll(tail.m_exps);
    }

    public int getSize()
    {
        return m_exps.size();
    }

    public IRExpression getExpression(int index)
    {
        return (IRExpression) m_exps.elementAt(index);
    }

    public void setExpression(int index, IRExpression exp)
    {
        m_exps.setElementAt(exp, index);
    }

    public IRExpressionList append(IRExpression exp)
    {
        IRExpressionList list = new IRExpressionList();
        list.m_exps.addAll(m_exps);
        list.m_exps.addElement(exp);
        return list;
    }

    public IRExpressionList prepend(IRExpression exp)
    {
        return new IRExpressionList(exp, this);
    }

    public IRExpressionList removeFront()
    {
        IRExpressionList list = new IRExpressionList();
        for (int i = 1; i < m_exps.size(); i++)
            list.m_exps.addElement(m_exps.elementAt(i));
        return list;
    }
}
