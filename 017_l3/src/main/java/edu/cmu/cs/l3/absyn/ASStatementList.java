package edu.cmu.cs.l3.absyn;

import java.util.Vector;

/** This class is a list of statements, executed in order. */
public class ASStatementList extends ASStatement
{
/** constructor of an empty list.
 * @param pos the position in the original source input.
 */
   public ASStatementList(int pos) {
      super(pos);
      m_classname = "ASStatementList";
   }
/** get the statement at index. */
   public ASStatement getStatement(int index) {
      return (ASStatement)m_stms.elementAt(index);
   }
/** get the size. */
   public int getSize() {
      return m_stms.size();
   }
/** add a statement to the front of the list; returns a new list and leaves this one unchanged. */
   public ASStatementList prepend(ASStatement stm) {
      ASStatementList list = new ASStatementList(stm.getPosition());
      list.m_stms.addElement(stm);
      list.m_stms.addAll(m_stms);
      return list;
   }
/** the list without its first statement; this list is left unchanged. */
   public ASStatementList removeFront() {
      ASStatementList list = new ASStatementList(m_pos);
      for (int i = 1; i < m_stms.size(); i++)
         list.m_stms.addElement(m_stms.elementAt(i));
      return list;
   }
/** the statements */
   private Vector m_stms = new Vector();
}
