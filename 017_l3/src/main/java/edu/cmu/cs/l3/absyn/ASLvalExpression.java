package edu.cmu.cs.l3.absyn;

/** This class represents using a variable as an expression. */
public class ASLvalExpression extends ASExpression
{
/** Construct a variable from an expression.
 *  @param pos position in source file.
 *  @param var the variable expression.
 */
   public ASLvalExpression(int pos, ASLval var) {
      super(pos);
      m_pos = pos;
      // Lets an l-value be read where an expression is expected.
      m_var = var;
      m_classname = "ASLvalExpression";
   }

/** get the expression. */
   public ASLval getVariable() {
      return m_var;
   }

/** The L-value. */
   private ASLval m_var;

}
