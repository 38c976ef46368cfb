package edu.cmu.cs.l3.absyn;

/** For Loop Statement */
public class ASForStatement extends ASStatement
{
/** constructor.
 * @param pos position in the source file.
 * @param ass initialization statement.
 * @param endtest condition to end loop.
 * @param increment statement executed each loop iteration.
 * @param body body of loop.
 */
   public ASForStatement(int pos, ASStatement ass, ASExpression endtest, 
                         ASStatement increment, ASStatement body) {
      super(pos);
      m_ass = ass;
      m_endtest = endtest;
      m_increment = increment;
      m_body = body;
      m_classname = "ASForStatement";
   }

/** the assignment statement. */
   public ASStatement getAssignment() {
      return m_ass;
   }

/** the expression which ends the loop. */
   public ASExpression getEndTest() {
      return m_endtest;
   }

/** the statement executed each loop iteration. */
   public ASStatement getForWorkStatement() {
      // This is the increment part of the loop, distinct from the body.
      return m_increment;
   }

/** the body of the loop. */
   public ASStatement getBody() {
      return m_body;
   }

   /**
    * All four parts are converted with toString, so none may be null when this is called.
    */
   public String toString() {
      return new StringBuffer("FOR: ASS: ").append(m_ass.toString()).append("T:  ").append(m_endtest.toString()).append("; ").append(m_increment.toString()).append(" body: ").append(m_body.toString()).toString();
   }

/** the initialization statement. */
   private ASStatement m_ass;

/** the end test of the loop. */
   private ASExpression m_endtest;

/** the statement executed each loop iteration. */
   private ASStatement m_increment;

/** the body of the loop. */
   private ASStatement m_body;

}
