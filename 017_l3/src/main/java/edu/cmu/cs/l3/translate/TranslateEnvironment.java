/*
 * Maps each symbol to the IR expression that reaches its value, either a temp or a memory
 * dereference. Scope handling and removal are delegated unchanged to an internal SymbolTable.
 */
package edu.cmu.cs.l3.translate;

import edu.cmu.cs.l3.symbol.Symbol;
import edu.cmu.cs.l3.symbol.SymbolTable;
import edu.cmu.cs.l3.symbol.SymbolTableException;
import edu.cmu.cs.l3.tree.IRExpression;

/**
 * Symbol table from symbols to the IR expressions used to access them
 * 
 */

public class TranslateEnvironment {
    private SymbolTable m_env;
    
    public TranslateEnvironment() {
        m_env = new SymbolTable();
    }
    
    public void addEntry(Symbol symbol, IRExpression expr) throws SymbolTableException {
        m_env.put(symbol, expr);
    }
    
    public IRExpression getEntry(Symbol name) {
        // The stored value is cast back, so every entry must have been added through addEntry.
        return (IRExpression)m_env.get(name);
    }

    /**
     * The removeImmediate flag is passed straight to SymbolTable.remove.
     */
    public void removeEntry(Symbol symbol, boolean removeImmediate) {
        m_env.remove(symbol, removeImmediate);
    }
    
    public void beginScope()  {
        m_env.beginScope();
    }

    public void endScope()  {
        m_env.endScope();
    }
    
    public String toString() {
        String str = "";
        
        str += m_env.toString() + "\n";
        
        return str;
    }
}
