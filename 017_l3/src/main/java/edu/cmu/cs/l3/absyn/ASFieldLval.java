package edu.cmu.cs.l3.absyn;

import edu.cmu.cs.l3.symbol.Symbol;

/** This class represents accessing a field within a record */
public class ASFieldLval extends ASLval
{
/** Construct a variable from an expression.
 * @param pos the position within the source code.
 * @param record the record for the field.
 * @param field the field of the record.
 */
   public ASFieldLval(int pos, ASLval record, Symbol field) {
      super(pos);
      // The record is itself an l-value, so an access like a.b.c is a chain of ASFieldLval nodes.
      m_record = record;
      m_field = field;
      m_classname = "ASFieldLval";
   }

/** get the record from which to access field */
   public ASLval getRecord() {
      return m_record;
   }

/** get the field to access in the record. */
   public Symbol getField() {
      return m_field;
   }
      
   /**
    * Prints only the class name, without the record or the field.
    */
   public String toString() {
   return m_classname;
   }

/** record from which to access a field. */
   private ASLval m_record;

/** field to access within record */
   private Symbol m_field;
}
