package edu.cmu.cs.l3.absyn;

import edu.cmu.cs.l3.symbol.Symbol;

/** Represents a primitive type like int, real, etc. */
public class ASPrimitiveType extends ASType
{
/** constructor.
 * @param pos the position within the source input.
 * @param name name of the primitive type.
 * @param size the size of the type.
 */ 
   public ASPrimitiveType(int pos, Symbol name, int size) {
      super(pos);
      m_name = name;
      m_size = size;
      // The name must be non-null, since it is converted to a string at construction.
      m_typename = name.toString();
      m_classname = "ASPrimitiveType";
   }

/** get the type name. */
   public Symbol getName() {
      return m_name;
   }

/** get the size. */
   public int getSize() {
      return m_size;
   }

/** get a String representing the type name. */
   public String toString() {
      // Prints the bare type name, such as int, rather than the class name.
      return m_name.toString();

   }
/** type name */
   private Symbol m_name;

/** size */
   private int m_size;
}
