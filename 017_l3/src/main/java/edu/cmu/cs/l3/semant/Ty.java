package edu.cmu.cs.l3.semant;

/**
 * Ty is the base class of all semantic types.
 */
public abstract class Ty {

  /**
   * Constructor for Ty.  Should only be called by subclasses.
   * @param   size  the size of the type
   * @param   name  a human readable representation of the type, currently used
   *                to check equivalence
   */
  public Ty(int size, String name) {
      m_size = size;
      m_name = name;
  }

  /**
   * Two types are equivalent when their names match; a nonsense type, or a
   * pointer to one, is equivalent to anything.
   */
  public boolean isEquivalent(Ty obj) {
      // Two pointers match when either one points to a nonsense type, e.g. "nonsense*" and "int*".
      if (obj instanceof TyPointer && this instanceof TyPointer
          && (((TyPointer)obj).getUnderType() instanceof TyNonsense
              || ((TyPointer)this).getUnderType() instanceof TyNonsense))
          return true;
      // Otherwise the names decide, unless either side is nonsense. A null obj throws
      // NullPointerException here unless this is nonsense.
      if (!(obj instanceof TyNonsense) && !(this instanceof TyNonsense))
          return obj.getName().equals(m_name);
      return true;
  }

  public String getName() {
      return m_name;
  }

  public int getSize() {
      return m_size;
  }

  public boolean isEscaping() {
      return m_escapes;
  }

  public void setEscape(boolean isEscaping) {
      m_escapes = isEscaping;
  }

  protected String m_name;
  protected int m_size;
  protected boolean m_escapes = false;
}
