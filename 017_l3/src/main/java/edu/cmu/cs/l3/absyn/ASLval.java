package edu.cmu.cs.l3.absyn;

import edu.cmu.cs.l3.general.Visitable;

/** Abstract superclass of all L-values.  All L-values are visitables. */
public class ASLval extends Visitable
{
/** constructor. 
 * @param pos the position of the L-value in the original source input.
 */
   public ASLval(int pos) {
      m_pos = pos;
      m_classname = "ASLval";
   }

/** get the position. */
   public int getPosition() {
      return m_pos;
   }

   /**
    * Subclasses that don't override this print ASLval. ASDerefLval and ASFieldLval print their own
    * class names.
    */
   public String toString() {
      return "ASLval";
   }  
   
/** get the type info. */
   public ASTypeInfo getTypeInfo() {
      // Filled in after semantic analysis. Each l-value has its own instance.
      return m_typeinfo;
   } 

/** the type info of the expression filled in after semantic analysis. */
   protected ASTypeInfo m_typeinfo = new ASTypeInfo();

/** the position of the expression in the source input. */
   protected int m_pos;
}
