package edu.cmu.cs.l3.absyn;

/** This class represents dereferencing a pointer. */
public class ASDerefLval extends ASLval
{
/** Construct a variable from an expression.
 * @param pos the position within the source code.
 * @param varexp the expression which accesses the variable.
 */
   public ASDerefLval(int pos, ASExpression varexp) {
      super(pos);
      m_varexp = varexp;
      m_classname = "ASDerefLval";
   }

/** get the expression which accesses the variable */
   public ASExpression getVariableExpression() {
      return m_varexp;
   }
   
   /**
    * Prints only the class name, not the dereferenced expression.
    */
   public String toString() {
      return m_classname;
   }
   
/** variable expression */
   private ASExpression m_varexp;
}
