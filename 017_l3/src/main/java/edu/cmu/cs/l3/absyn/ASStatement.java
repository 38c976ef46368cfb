package edu.cmu.cs.l3.absyn;

import edu.cmu.cs.l3.general.Visitable;

/**
 * Base class for statements.
 */
public class ASStatement extends Visitable {

    public ASStatement(int position) {
	m_pos = position;
	// Subclasses overwrite this after super(), so toString reports the concrete class.
	m_classname = "ASStatement";
    }

    public int getPosition() {
	return m_pos;
    }

    public String toString() {
    	return m_classname;
    }

    public ASTypeInfo getTypeInfo() {
    	// Each statement gets its own info object, filled in place by callers.
    	return m_typeinfo;
	}

	// store information about the type.
	protected ASTypeInfo m_typeinfo = new ASTypeInfo();

    // Position in text file from which this Statement was generated.
    protected int m_pos;

}
