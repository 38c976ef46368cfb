package edu.cmu.cs.l3.tree;

import edu.cmu.cs.l3.temp.Label;

/**
 *
 * An IRName captures a symbolic name used to represent an expression.
 * Note the name is relative to an IRFragment. The label references
 * another IRFragment for actual code, data, etc.
 *
 * An example use is referencing a child function: lets say L3 has
 * function foo(). We might have an IRFragment for this function,
 * say IRFunc for foo. To call the function foo, the IRCall must
 * refer to an IRName that refers to this IRFunc.
 *
 * Note an IRName, although a direct subclass of IRExpression, is not comprised of
 * subcomponents. Although the associated label may have associated components.
 */
public class IRName extends IRExpression
{

    /**
     * Creates a basic name with a given name based on a set of strings.
     *
     * @param s the string for the name of this label.
     */
    public IRName(String s)
    {
        // Every call makes a new Label from the string, so two IRNames built from the same text
        // hold distinct Label objects.
        m_label = new Label(s);
        m_classname = "IRName";
    }

    /**
     * Creates a name associated with the given label.
     *
     * @param label name this IRName refers to and all instances of such a name)
     */
    public IRName(Label label)
    {
        m_label = label;
        m_classname = "IRName";
    }


    /**
     * Gets the name of this IRName. The value returned is the string
     * form of the Label assigned to the name.
     */
    public String getName()
    {
        // The name text is the Label's toString.
        return m_label.toString();
    }

    /**
     * Returns the Label for this IRName
     */
    public Label getLabel()
    {
        return m_label;
    }

    /**
     * Builds an IRName. If a new name should be associated
     *  then this isn't correct. In essence, transfering children
     *  from one tree to another should not change names
     *
     * @param children resulting list of child components needed to rebuild the expression
     *
     * @return this same name; the list is ignored.
     */
    public IRExpression build(IRExpressionList children)
    {
        // Returns this rather than a copy, so rebuilt trees share the IRName and its label with
        // the original tree.
        return this;
    }

    /**
     * As a base expression, no components are returned
     *
     * @return an empty list
     */
    public IRExpressionList getComponents()
    {
        return new IRExpressionList();
    }

    public String toString()
    {
        return m_label.toString();
    }

    private Label m_label;
}
