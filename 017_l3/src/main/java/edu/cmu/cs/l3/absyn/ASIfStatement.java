package edu.cmu.cs.l3.absyn;

/** An if statement */
public class ASIfStatement extends ASStatement
{
/** constructor for an If Statement without an else clause.
 * @param pos the position in the original source file.
 * @param test the condition to evaluate.
 * @param thenclause the then clause.
 */
   public ASIfStatement(int pos, ASExpression test, ASStatement thenclause) {
      super(pos);
      m_test = test;
      m_thenclause = thenclause;
      // Null marks the absence of an else clause.
      m_elseclause = null;
      m_classname = "ASIfStatement";
   }

/** constructor for an If-else Statement.
 * @param pos the position in the original source file.
 * @param test the condition to evaluate.
 * @param thenclause the then clause.
 * @param elseclause the else clause.
 */
   public ASIfStatement(int pos, ASExpression test, ASStatement thenclause, 
                        ASStatement elseclause) {
      super(pos);
      m_test = test;
      m_thenclause = thenclause;
      // An explicit null else clause gives the same node as the constructor without one.
      m_elseclause = elseclause;
      m_classname = "ASIfStatement";
   }

/** the conditional expression */
   public ASExpression getTest() {
      return m_test;
   }

/** get the then statement. */
   public ASStatement getThenClause() {
      return m_thenclause;
   }

/** get the else statement. */
   public ASStatement getElseClause() {
      // Null when there is no else clause, so callers must check before visiting it.
      return m_elseclause;
   }

/** the conditional expression. */
   private ASExpression m_test;

/** the then clause. */
   private ASStatement m_thenclause;

/** the else clause. */
   private ASStatement m_elseclause;
}
