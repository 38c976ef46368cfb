package edu.cmu.cs.l3.absyn;

/** An assign statement. */
public class ASAssignStatement extends ASStatement
{
/** constructor.
 *  @param pos the position within the source input.
 *  @param var the l-value variable
 *  @param exp the expression to evaluation.
 */
   public ASAssignStatement(int pos, ASLval var, ASExpression exp) {
      // m_classname is set after super(pos), so this name replaces whatever the superclass
      // constructor assigned.
      super(pos);
      m_var=var;
      m_exp=exp;
      m_classname = "ASAssignStatement";
   }

/** get the variable. */
   public ASLval getVariable() {
      return m_var;
   }

/** get the expression. */
   public ASExpression getExpression() {
      return m_exp;
   }

/** string representation. */
   public String toString() {
      // Both the variable and the expression must be non-null here. An ASDerefLval or ASFieldLval
      // target prints only its class name.
      return new StringBuffer("Assign: V: ").append(m_var.toString()).append(" E:").append(m_exp.toString()).toString();
   }

/** the variable */
   private ASLval m_var;

/** the expression to put in the variable */
   private ASExpression m_exp;
}
