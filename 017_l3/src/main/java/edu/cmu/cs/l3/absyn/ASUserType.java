/*
 * Type node that refers to a type by symbol, while its type name string stays "UserType", not the
 * symbol's text.
 */
package edu.cmu.cs.l3.absyn;

import edu.cmu.cs.l3.symbol.Symbol;

public class ASUserType extends ASType {

    Symbol m_name;

    public ASUserType(int position, Symbol name) {
	super(position);
	m_name = name;
	m_typename = "UserType";
	m_classname = "ASUserType";
    }

    public Symbol getName() {
	return m_name;
    }
}
