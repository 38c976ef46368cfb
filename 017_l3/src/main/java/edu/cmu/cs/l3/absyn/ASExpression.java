package edu.cmu.cs.l3.absyn;

import edu.cmu.cs.l3.general.Visitable;

/** Abstract superclass of all expressions.  All expressions are visitables. */
public class ASExpression extends Visitable
{
/** constructor. 
 * @param pos the position in the source input where the expression begins.
 */
   public ASExpression(int pos) {
      m_pos = pos;
      m_classname = "ASExpression";
   }

/** get the position. */
   public int getPosition() {
      return m_pos;
   }

   /**
    * Subclasses that don't override this print the fixed text ASExpression, not their own class
    * name.
    */
   public String toString() {
      return "ASExpression";
   } 
   /** get the type info. */
   public ASTypeInfo getTypeInfo() {
      // The type info exists from construction but is filled in only after semantic analysis.
      return m_typeinfo;
   }

/** the type info of the expression filled in after semantic analysis. */
   protected ASTypeInfo m_typeinfo = new ASTypeInfo();

/** the position of the expression in the source input. */
   protected int m_pos;
}
