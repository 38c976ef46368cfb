package edu.cmu.cs.l3.absyn;

import edu.cmu.cs.l3.general.Visitable;

public class ASType extends Visitable {

    public ASType(int position) {
	m_pos = position;
	m_classname = "ASType";
    }

    public int getPosition() {
	return m_pos;
    }

    public String toString() {
	// Null for a plain ASType until a subclass or setTypeName sets a name.
	return m_typename;
    }

    public String getTypeName() {
	return m_typename;
    }

    /**
     * Also changes what toString reports for this type.
     */
    public void setTypeName(String typename) {
	m_typename = typename;
    }

    /**
     * Each type gets its own info object, filled in place by callers.
     */
    public ASTypeInfo getTypeInfo() {
    	return m_typeinfo;
    }

    // store information about the type.
    protected ASTypeInfo m_typeinfo = new ASTypeInfo();

    // Position in text file from which this Type was generated.
    protected int m_pos;

    protected String m_typename;
}
