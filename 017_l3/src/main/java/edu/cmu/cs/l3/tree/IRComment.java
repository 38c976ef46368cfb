/*
 * An IR statement holding only a text string, which toString returns unchanged; it has no child
 * expressions.
 */
package edu.cmu.cs.l3.tree;

public class IRComment extends IRStatement
{
    public IRComment( String comment )
    {
        m_comment = comment;
        m_classname = "IRComment";
    }

    public String toString()
    {
        return m_comment;
    }

    public IRExpressionList getComponents()
    {
        return new IRExpressionList();
    }
    public IRStatement build(IRExpressionList children)
    {
        // Ignores the children and returns a new node with the same text.
        return new IRComment(m_comment);
    }

    private String m_comment;
}
