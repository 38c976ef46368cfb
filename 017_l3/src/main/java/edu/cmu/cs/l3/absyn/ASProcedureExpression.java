package edu.cmu.cs.l3.absyn;

import edu.cmu.cs.l3.symbol.Symbol;

import java.util.List;

public class ASProcedureExpression extends ASExpression {

    private List m_params;
    private Symbol m_name;

    /** Constructor takes the name of the called procedure
     * and the list of its parameters.
     */
    public ASProcedureExpression(int position, Symbol name, List params) {
	super(position);
	m_name = name;
	m_params = params;
	// Set after super() so this class name replaces the one the base constructor wrote.
	m_classname = "ASProcedureExpression";
    }

    /**
     * Gets the parameters.
     * @return the parameters
     */
    public List getParameters() {
		// Hands back the list held by this node, so changes to it change the node.
		return m_params;
    }

    public Symbol getName() {
	return m_name;
    }

    public void setName(Symbol name) {
	m_name = name;
    }
    
}
