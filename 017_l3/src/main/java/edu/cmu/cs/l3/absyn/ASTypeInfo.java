package edu.cmu.cs.l3.absyn;

import edu.cmu.cs.l3.semant.Ty;

/**
 * Can contain type information of all the types that make sense from
 * AST stage to code generation.
 */
public class ASTypeInfo {

    /**
     * Both fields stay null until their setters run; readers must allow for either missing.
     */
    protected Ty m_type;
    protected ASType m_atype;

    public ASType getASType() {
	return m_atype;
    }

    public void setASType(ASType type) {
	m_atype = type;
    }

    public Ty getSemantType() {
	return m_type;
    }

    public void setSemantType(Ty type) {
	m_type = type;
    }
}
