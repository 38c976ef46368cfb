package edu.cmu.cs.l3.general;

/**
   Interface that handles the visitors.
   @see Visitable
*/
public interface Visitor{
   /**
    * classname is the string chosen by the Visitable, not the runtime class of vthis.
    */
   public void visitResponse(String classname, Object vthis);
}
