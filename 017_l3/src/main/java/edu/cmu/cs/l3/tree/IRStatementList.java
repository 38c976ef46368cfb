package edu.cmu.cs.l3.tree;

import java.util.Vector;

/**
 * An ordered list of statements, itself a statement. append returns a new list; append_imp and
 * insertStatement change this list in place.
 */
public class IRStatementList extends IRStatement
{
    private Vector m_stms = new Vector();

    /** an empty list */
    public IRStatementList()
    {
        m_classname = "IRStatementList";
    }

    /** a list of one statement */
    public IRStatementList(IRStatement head)
    {
        this();
        m_stms.addElement(head);
    }

    /** head followed by the statements of tail; a null tail stands for the empty list */
    public IRStatementList(IRStatement head, IRStatementList tail)
    {
        this(head);
        if (tail != null)
            m_stms.addAll(tail.m_stms);
    }

    public int getSize()
    {
        return m_stms.size();
    }

    public IRStatement getStatement(int index)
    {
        return (IRStatement) m_stms.elementAt(index);
    }

    public IRStatementList append(IRStatement stm)
    {
        IRStatementList list = new IRStatementList();
        list.m_stms.addAll(m_stms);
        list.m_stms.addElement(stm);
        return list;
    }

    public void append_imp(IRStatement stm)
    {
        m_stms.addElement(stm);
    }

    /** inserts stm so that it gets the given index */
    public void insertStatement(int index, IRStatement stm)
    {
        m_stms.insertElementAt(stm, index);
    }

    /**
     * The statements are not expressions, so there are no expression components.
     */
    public IRExpressionList getComponents()
    {
        return new IRExpressionList();
    }

    /**
     * Ignores the list and returns this list.
     */
    public IRStatement build(IRExpressionList kids)
    {
        return this;
    }
}
