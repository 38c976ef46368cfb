/*
 * A function type whose name encodes its own name and full signature, so Ty.isEquivalent compares
 * whole signatures as strings. Its size is zero, a null return type prints as void, and setExtern
 * can only turn the extern flag on.
 */
package edu.cmu.cs.l3.semant;

import java.util.List;

public class TyFunction extends Ty {

  public TyFunction(String name, Ty returntype, List params) {
      super(0, name);
      m_rettype = returntype;
      m_params = params;

      // name has the form (name:(rettype){param,param,...})
      String s = "(" + name + ":(";

      if (returntype != null)
          s += returntype.getName() + "){";
      else
          s += "void){";

      // Commas go only between parameters: name f, return type int and parameters int and bool
      // give (f:(int){int,bool}).
      for (int i = 0; i < m_params.size(); i++) {
          Ty param = (Ty)m_params.get(i);

          s += param.getName();

          if (i != m_params.size() - 1)
              s += ",";
      }

      s += "})";

      m_name = s;
  }
  public int getEqSize()
  {
	  return 0;
  }
  public Ty getReturnType()
  {
	  return m_rettype;
  }
  public List getParameters()
  {
	  return m_params;
  }
  public boolean isExtern() {
      return m_extern;
  }
  public void setExtern() {
      this.m_extern = true;
  }

  private Ty m_rettype;
  private List m_params;
  private boolean m_extern = false;
}
