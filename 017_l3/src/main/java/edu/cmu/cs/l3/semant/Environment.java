/*
 * Keeps three parallel symbol tables, one per namespace, indexed by VALUE, TYPE and PROCEDURE, so
 * one symbol can name a value, a type and a procedure at once. Entries map symbols to Ty objects.
 * Scopes open and close on all three tables together, so beginScope and endScope calls must pair
 * up.
 */
package edu.cmu.cs.l3.semant;

import edu.cmu.cs.l3.symbol.Symbol;
import edu.cmu.cs.l3.symbol.SymbolTable;
import edu.cmu.cs.l3.symbol.SymbolTableException;

public class Environment
{
	public static final int VALUE = 0;
	public static final int TYPE = 1;
	public static final int PROCEDURE = 2;
	public static final int MAXTABLES = 3;

	private SymbolTable[] m_env;

	public Environment()
	{
		m_env = new SymbolTable[MAXTABLES];
		m_env[VALUE] = new SymbolTable();
		m_env[TYPE] = new SymbolTable();
		m_env[PROCEDURE] = new SymbolTable();
	 }

	 /**
	  * A namespace outside 0 to MAXTABLES-1 throws ArrayIndexOutOfBoundsException.
	  */
	 public void addEntry(Symbol sym, Ty ty, int namespace) throws SymbolTableException
	 {
		 m_env[namespace].put(sym, ty);
	 }

	public Ty getEntry(Symbol sym, int namespace)
	{
		return (Ty)m_env[namespace].get(sym);
	}

	public void beginScope()
	{
		for(int i = 0; i < MAXTABLES; i++)
		{
			m_env[i].beginScope();
		}
	}

	 public void endScope()
	 {
		for(int i = 0; i < MAXTABLES; i++)
			m_env[i].endScope();
	 }


	 public void removeEntry(Symbol sym, int namespace, boolean removeall)
	 {
		 m_env[namespace].remove(sym, removeall);
	 }

	 public String toString()
	 {
		 String s = "";

		 for(int i = 0; i < MAXTABLES; i++)
		 {
			s = s +	m_env[i].toString() + "\n";
		 }


		 return s;
	 }
}
