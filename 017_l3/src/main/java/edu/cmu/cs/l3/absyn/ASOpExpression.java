package edu.cmu.cs.l3.absyn;

/** An operator applied to one or two expressions.
 *  The operator codes and their classes:
 *  arithmetic (class 0): + 0, - 1, * 2, / 3, % 4, unary - 5;
 *  bitwise (class 1): << 35, >> 36, | 37, &amp; 38, ^ 39, ~ 40;
 *  boolean (class 2): &amp;&amp; 10, || 11, ^^ 12, ! 13;
 *  relational (class 3): == 23, != 24, &lt; 25, &lt;= 26, &gt; 27, &gt;= 28;
 *  pointer (class 4): + 50, - 51, == 52, != 53.
 */
public class ASOpExpression extends ASExpression
{
/** constructor.
 *  @param pos the position in the source input.
 *  @param op the operator code.
 *  @param left the left (or only) operand.
 *  @param right the right operand, null for a unary operator.
 */
   public ASOpExpression(int pos, int op, ASExpression left, ASExpression right) {
      super(pos);
      m_op = op;
      m_left = left;
      m_right = right;
      m_classname = "ASOpExpression";
   }
/** get the left operand. */
   public ASExpression getLeft() {
      return m_left;
   }
/** get the right operand; null for a unary operator. */
   public ASExpression getRight() {
      return m_right;
   }
/** get the operator code. */
   public int getOperator() {
      return m_op;
   }
/** get the class of the operator: 0 arithmetic, 1 bitwise, 2 boolean, 3 relational, 4 pointer,
 *  -1 for an unknown code. */
   public int getOperatorClass() {
      if (m_op >= 0 && m_op <= 5)
         return 0;
      if (m_op >= 35 && m_op <= 40)
         return 1;
      if (m_op >= 10 && m_op <= 13)
         return 2;
      if (m_op >= 23 && m_op <= 28)
         return 3;
      if (m_op >= 50 && m_op <= 53)
         return 4;
      return -1;
   }
/** the operator */
   private int m_op;
/** the operands */
   private ASExpression m_left;
   private ASExpression m_right;
}
