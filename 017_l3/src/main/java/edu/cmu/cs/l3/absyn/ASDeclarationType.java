package edu.cmu.cs.l3.absyn;

import edu.cmu.cs.l3.symbol.Symbol;

/** Type declaration.
 * form:
 * ( type name ( type expression) )
 */
 public class ASDeclarationType extends ASDeclaration
 {
/** constructor.
 * @param pos the position within the source input.
 * @param name the name of the type to be declared.
 * @param type the defining type.
 */
   public ASDeclarationType(int pos, Symbol name, ASType type) {
      super(pos);
      // This node only records the name and its defining type. Nothing here binds one to the
      // other.
      m_name = name;
      m_type = type;
      m_classname = "ASDeclarationType";
   }
   
/** get the name of the type. */
   public Symbol getName() {
      return m_name;
   }

/** get the underlying type. */
   public ASType getType() {
      return m_type;
   }
   
/** the name of the declared type */
   private Symbol m_name;

/** the type expression describing the type declared */
   private ASType m_type;
}
