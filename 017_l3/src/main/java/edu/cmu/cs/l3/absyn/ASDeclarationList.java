package edu.cmu.cs.l3.absyn;

import java.util.Vector;

/** This class is a list of declarations. */
public class ASDeclarationList extends ASDeclaration
{
/** constructor.
 * @param pos the position of the declaration in the original source input.
 */
   public ASDeclarationList(int pos) {
      super(pos);
      m_classname = "ASDeclarationList";
   }

/** constructor.
 * @param pos the position of the declaration in the original source input.
 */
   public ASDeclarationList(int pos, ASDeclaration decl) {
      // The list takes the position given, not the position of its first declaration.
      super(pos);
      m_decs.addElement(decl);
      m_classname = "ASDeclarationList";
   }

/** get a declaration at index. */
   public ASDeclaration getDeclaration(int index) {
      // Vector throws ArrayIndexOutOfBoundsException for an index outside 0 to getSize()-1.
      return (ASDeclaration)m_decs.elementAt(index);
   }

/** get the size. */
   public int getSize() {
      return m_decs.size();
   }

   /**
    * Gives every declaration in the list the same type, as when one declaration names several
    * variables. An empty list is left unchanged.
    */
   public void setType(ASType type) {
      for (int i=0; i<m_decs.size(); i++)
	 ((ASDeclaration)m_decs.get(i)).getTypeInfo().setASType(type);
   }

/** add a declaration to the front of the list. */
   public ASDeclarationList prepend(ASDeclaration decl) {
      // Returns a new list and leaves this one unchanged. The new list takes the position of the
      // added declaration.
      ASDeclarationList list = new ASDeclarationList(decl.getPosition());
      list.m_decs.addElement(decl);
      for (int i=0; i<m_decs.size(); i++) {
         list.m_decs.addElement(m_decs.elementAt(i));
      }
      return list;
   }

/** append the declarations of another list to the end of this list. */
   public ASDeclarationList join(ASDeclarationList list) {
      // Neither list is modified, and the result keeps this list's position. The declarations are
      // shared by reference, not copied.
      ASDeclarationList newlist = new ASDeclarationList(m_pos);      
      for (int i=0; i<m_decs.size(); i++)
         newlist.m_decs.addElement(m_decs.elementAt(i));
      for (int i=0; i<list.m_decs.size(); i++)
         newlist.m_decs.addElement(list.m_decs.elementAt(i));    
      return newlist;
   }	

/* remove the first declaration from the list. */
   public ASDeclarationList removeFront() {
      ASDeclarationList list = new ASDeclarationList(m_pos);
      // Starting at 1 skips the first element. An empty or one-element list gives an empty result.
      for (int i=1; i<m_decs.size(); i++)
         list.m_decs.addElement(m_decs.elementAt(i));
      return list;
   }

/** string representation of declaration. */
   public String toString() {
      // Each name is followed by a space, so a list of x and y prints "x y ".
      String s = "";
      for (int i=0; i<m_decs.size(); i++)
         s = s + m_decs.elementAt(i).toString() + " ";
      return s;
   }

/** the vector which stores all declarations */
   private Vector m_decs = new Vector();
}
