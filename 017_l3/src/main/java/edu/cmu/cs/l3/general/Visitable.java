package edu.cmu.cs.l3.general;

/**
   Class that generalizes the visitor idea into this hierarchy.
   @see Visitor
*/
public class Visitable{

   /**
      Visit method that responds to visitors.
      It passes the stored class name and this object to the visitor.
      @param v The visitor(ish) operator to be used for response.
   */
   public void visit(Visitor v){
      // m_classname is null unless a subclass assigns it, and the visitor then receives null as
      // the name.
      v.visitResponse(m_classname, this);
   }
   
   // members

   /**
      Class name reported to visitors.
   */
   protected String m_classname;
}
