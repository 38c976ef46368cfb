package edu.cmu.cs.l3.absyn;

/** A boolean constant */
public class ASBoolConstant extends ASExpression
{
/** constructor.
 *  @param pos the position within the source file.
 *  @param value the boolean value.
 */
   public ASBoolConstant(int pos, boolean value) {
      super(pos);
      m_value = value;
      // Set after super(pos), so it replaces the name ASExpression assigned.
      m_classname = "ASBoolConstant";
   }

/** get the value. */
   public boolean getValue() {
      return m_value;
   }
   
   private boolean m_value;
}
