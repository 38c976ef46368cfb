package edu.cmu.cs.l3.absyn;

/** A pointer operation */
public class ASPointerExpression extends ASExpression
{
/** operations */
   public static final int AMP = 0;
   public static final int OFFSET = 1;
   public static final int SIZE = 2;
   public static final int ALLOC = 3;
   public static final int INC = 4;
   public static final int DEC = 5;

/** constructor.
 *  @param pos the position in source input.
 */
   public ASPointerExpression(int pos, int op, ASExpression operand) {
      // Used for every operation except allocation. The type, count and initializers stay null.
      super(pos);
      m_op = op;
      m_operand = operand;
      m_classname = "ASPointerExpression";
   }

/** constructor.
 *  @param pos the position in source input.
 */
   public ASPointerExpression(int pos, ASType type, ASExpression number,
                              ASExpression inits) {
      super(pos);
      // This constructor always sets ALLOC and leaves the operand null.
      m_op = ALLOC;
      m_type = type;
      m_number = number;
      m_init = inits;
      m_classname = "ASPointerExpression";
   }

/** get operation */
   public int getOperation() {
      return m_op;
   }

/** get type */
   public ASType getType() {
      return m_type;
   }

/** get operand */
   public ASExpression getOperand() {
      return m_operand;
   }

/** get initializers */
   public ASExpression getInit() {
      return m_init;
   }
   
/** rewrite the initializer. */
   public void setInit(ASExpression init) {
      // Replaces the initializer expression in place on this node.
      m_init = init;
   }

/** get counter number */
   public ASExpression getNumber() {
      // Null unless the node was built by the allocation constructor.
      return m_number;
   }

/** operation */
   private int m_op;

/** type */
   private ASType m_type;

/** operand */
   private ASExpression m_operand;

/** initializers */
   private ASExpression m_init;

/** number */
   private ASExpression m_number;

}
