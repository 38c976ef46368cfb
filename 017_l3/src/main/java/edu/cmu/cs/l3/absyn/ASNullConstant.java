package edu.cmu.cs.l3.absyn;

/** An NULL constant */
public class ASNullConstant extends ASExpression
{
/** constructor.
 *  @param pos the position within the source file.
 */
   public ASNullConstant(int pos) {
      super(pos);
      // Carries no value; the node type itself stands for null.
      m_classname = "ASNullConstant";
   }
}
