/*
 * A named zero-size placeholder type whose target is attached later by bind; getBinding returns
 * null until then.
 */
package edu.cmu.cs.l3.semant;

public class TyBinding extends Ty {

  public TyBinding(String name) {
      super(0, name);
  }
  public Ty getBinding()
  {
	  return m_binding;
  }
  public void changeName(String name) {
  	m_name = name;
  }
  public void bind(Ty ty)
  {
	  m_binding = ty;
  }
  private Ty m_binding;
}
