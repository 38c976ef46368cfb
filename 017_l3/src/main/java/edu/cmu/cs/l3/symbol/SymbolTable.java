/*
 * Resolves names across nested scopes with two tables: one holds every visible binding, outer ones
 * included, and the other holds only bindings made in the current scope. Each endScope must match
 * an earlier beginScope, because it restores that call's snapshots and drops every change made
 * inside.
 */
package edu.cmu.cs.l3.symbol;

import java.util.Hashtable;
import java.util.Stack;

/**
 * Symbol table implementation for name and scope resolution
 */
public class SymbolTable {

	private Hashtable m_table, m_imdtable;

	private Stack m_scopes, m_imdscopes;

	public SymbolTable() {
		m_table = new Hashtable();
		m_imdtable = new Hashtable();
		m_scopes = new Stack();
		m_imdscopes = new Stack();
	}

	/**
	 * Redefinition is rejected only within the current scope, so an inner binding may shadow an
	 * outer one.
	 */
	public void put(Symbol s, Object b) throws SymbolTableException {
		if (m_imdtable.get(s) != null)
			throw new SymbolTableException("redefined symbol: " + s, b);
		m_imdtable.put(s, b);
		m_table.put(s, b);
	}

	public Object get(Symbol s) {
		return m_table.get(s);
	}

	/**
	 * With all false the binding stays visible, but the name may be bound again in this scope.
	 */
	public void remove(Symbol s, boolean all) {
		if (all)
			m_table.remove(s);
		m_imdtable.remove(s);
	}

	public void beginScope() {
		m_scopes.push(m_table.clone());
		m_imdscopes.push(m_imdtable.clone());
		m_imdtable.clear();
	}

	public void endScope() {
		m_table = (Hashtable) m_scopes.pop();
		m_imdtable = (Hashtable) m_imdscopes.pop();
	}

	public String toString() {
		return m_table.toString() + "\n" + m_imdtable.toString();
	}

}
