/*
 * Lvalue node that names a single variable by its symbol.
 */
package edu.cmu.cs.l3.absyn;

import edu.cmu.cs.l3.symbol.Symbol;

/**
 * Represents a simple lvalue.
 */
public class ASSimpleLval extends ASLval {

    private Symbol m_name;

    public ASSimpleLval(int position, Symbol name) {
	super(position);
	m_name = name;
	m_classname = "ASSimpleLval";
    }

    public Symbol getName() {
	return m_name;
    }

    /**
     * Prints only the symbol's text, and throws a NullPointerException if the node was built with
     * a null name.
     */
    public String toString() {
	return m_name.toString();
    }
}
