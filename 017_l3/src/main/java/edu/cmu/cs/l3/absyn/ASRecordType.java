/*
 * Record type node that holds the field list given to it and fixes its type name to "record".
 */
package edu.cmu.cs.l3.absyn;

import java.util.List;

public class ASRecordType extends ASType {

    private List m_varlist;

    public ASRecordType(int pos, List varlist) {
	super(pos);
	m_varlist = varlist;
	m_typename = "record";
	m_classname = "ASRecordType";
    }

    public List getFields() {
	return m_varlist;
    }
}
