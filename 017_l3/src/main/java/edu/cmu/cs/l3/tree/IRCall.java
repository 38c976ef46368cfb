package edu.cmu.cs.l3.tree;

/**
 * IRCall represents a function call at the Co-L3 level. Note that even
 *  L3 functions are considered a function in Co-L3, so no distinction is made
 *  at this level.
 *  The IRName refers to the label of the function this call is jumping to.
 *  If it is an L3 function, it should be the label of the code fragment of the
 *  function.
 *  If it is on external function (e.g. DGETS), then it should contain the label
 *  pointing to the code fragment of the linker-based code used to trap
 *  requests to external function for stub execution.
 * @see #getName()
 */
public class IRCall extends IRExpression
{
    /**
     * Creates a Co-L3 function call. The main components of a function
     *  call are the list of parameters for the call, and its label (IRName) used
     * to refer to its code fragment.
     *
     * @param name name associated with function as an IRName referencing its label
     * @param params a list of expressions for the list of parameters/arguments to the function being called.
     */
    public IRCall(IRName name, IRExpressionList params)
    {
        // The list is kept as given; getComponents returns this same list, so changing it through
        // getParams changes this call.
        m_params = params;
        m_name = name;
        m_classname = "IRCall";
    }

    /**
     * Returns the list of parameters for the function call.
     */
    public IRExpressionList getParams()
    {
        return m_params;
    }

    /**
     * Gets the name associated with the function. The name is given
     *  relative to an IRFragment where get a handle to the actual
     *  IRFragment containing the code.
     *
     * @return a label pointing to an IR code fragment
     */
    public IRName getName()
    {
        return m_name;
    }

    /**
     * Rebuilds the call with the given parameters; a null list
     *  yields a call without parameters.
     */
    public IRExpression build(IRExpressionList children)
    {
        IRCall newnode = null;
        if (children==null)
        {
            // A null list becomes an empty one, so getParams and toString on the rebuilt call
            // never see null.
            newnode = new IRCall(m_name,new IRExpressionList());
        }
        else
        {
            newnode = new IRCall(m_name,children);
        }
        return newnode;
    }

    /**
     * Gets the components for an IRCall -- its parameter list.
     * The name, which is of type IRName, is not considered
     * part of the returned list.
     */
    public IRExpressionList getComponents()
    {
        // The name is left out, so build always keeps the original callee.
        return m_params;
    }

    public String toString()
    {
        String text = "["+super.toString() + "(" + m_name +  "): ";
        // Assumes m_params is non-null; the public constructor does not enforce it.
        for (int i=0; i < m_params.getSize(); i++)
        {
            text += " " + m_params.getExpression(i).toString();
        }
        return text + "]";
    }

    private IRExpressionList m_params;
    private IRName m_name;
}
