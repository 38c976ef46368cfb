/*
 * Interns names so that each distinct string maps to one Symbol, held in a shared static
 * dictionary. symbol() creates that Symbol on first request, so symbols can be compared by
 * identity.
 */
package edu.cmu.cs.l3.symbol;

import java.util.Dictionary;
import java.util.Hashtable;

public class Symbol {

  /** symbol name. */
  private java.lang.String name;

  /** constructor */
  private Symbol (java.lang.String n) {
    name = n;    
  }

  private static Dictionary dict=new Hashtable();
  
  public java.lang.String toString() {return name;}
  
  /**
   * Only looks the name up; unlike symbol(), it never adds an entry.
   */
  public static boolean exists (java.lang.String n) {
    java.lang.String u = n.intern();
    return dict.get(u)!=null;
  }
    
  public static Symbol symbol (java.lang.String n) {
    java.lang.String u = n.intern();
    Symbol sym = (Symbol) dict.get(u);
    if (sym==null)
      dict.put(u,sym=new Symbol(u));
    return sym;
  }
}
