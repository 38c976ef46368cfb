package edu.cmu.cs.l3.absyn;

/** This class represents a C-like pointer. */
public class ASPointerType extends ASType
{
/** constructor.
 *  @param pos the position within source file.
 *  @param underty the underlying type to which to point.
 */
   public ASPointerType(int pos, ASType underty) {
      super(pos);
      // Pointers nest by chaining, so a pointer to a pointer has an ASPointerType as its under
      // type.
      m_underty = underty;
      m_classname = "ASPointerType";
   }

/** get the underlying type. */
   public ASType getUnderType() {
      return m_underty;
   }

/** the underlying type of the pointer. */
   private ASType m_underty;
}
