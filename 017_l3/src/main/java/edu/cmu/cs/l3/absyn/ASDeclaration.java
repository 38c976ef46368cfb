package edu.cmu.cs.l3.absyn;

import edu.cmu.cs.l3.general.Visitable;

/** Abstract superclass of all declarations. All declarations are visitables. */
public class ASDeclaration extends Visitable
{
/** constructor. 
 *  @param pos the position of the declaration in the original source input.
 */
   public ASDeclaration(int pos) {
      m_pos = pos;
      m_classname = "ASDeclaration";
   }

/** get the position. */
   public int getPosition() {
      return m_pos;
   }

/** get the type info. */
   public ASTypeInfo getTypeInfo() {
      // Each declaration gets its own ASTypeInfo at construction, so callers set the type on the
      // returned object in place.
      return m_typeinfo;
   }

/** the associated type information */
   protected ASTypeInfo m_typeinfo = new ASTypeInfo();

/** the position */
   protected int m_pos;
}
