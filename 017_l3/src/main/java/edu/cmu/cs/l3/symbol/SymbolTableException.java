/*
 * Signals a symbol table error, prefixing the message and keeping the object being bound so
 * callers can read it through getBase.
 */
package edu.cmu.cs.l3.symbol;

/**
 * Symbol table exceptions.
 */
public class SymbolTableException extends java.lang.Exception {
	private Object m_base; // exception base
	
	public SymbolTableException()  {
		super("SYMBTBL ERROR: Symbol Table Exception");
	}

	public SymbolTableException(String s, Object base) {
		super("SYMBTBL ERROR: " + s);
		m_base = base;
	}
	
	public Object getBase() {return m_base;}

}
