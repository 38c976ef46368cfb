package edu.cmu.cs.l3.absyn;

import edu.cmu.cs.l3.symbol.Symbol;

/** A variable declaration.
 * form:
 * ( int x )
 * ( real y 2.3 )
 */
public class ASDeclarationVariable extends ASDeclaration
{
/** constructor.  The initialization expression may be null.  Multiple names
 *  are handled by using an ASDeclarationList.
 * @param pos the position in the source file.
 * @param name the name of the variable.
 * @param exp the initialization expression.
 */
   public ASDeclarationVariable(int pos, Symbol name, ASExpression exp) {
      super(pos);
      m_name = name;
      // May be null when the declaration has no initializer.
      m_initexp = exp;
      m_classname = "ASDeclarationVariable";
   }

/** get the name of the variable being declared. */
   public Symbol getVariableName() {
      return m_name;
   }

/** get the initialization exp. */
   public ASExpression getInitExpression() {
      return m_initexp;
   }

   /**
    * Replaces the initializer. Passing null gives the same form as a declaration without one.
    */
   public void setInitExpression(ASExpression expr) {
      m_initexp = expr;
   }  
   
/** string representation of declaration. */
   public String toString() {
      // Prints only the name, so a declaration list shows names without types or initial values.
      // The name must be non-null.
      return m_name.toString();
   }

/** the name of the variable */
   protected Symbol m_name;

/** the initialization expression. */
   private ASExpression m_initexp;
}
