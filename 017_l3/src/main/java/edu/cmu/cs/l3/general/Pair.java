package edu.cmu.cs.l3.general;

/**
   Class that describes a pairing between two objects.
   <P>
   This class only offers accessors for the two items.
*/
public class Pair{
   /**
      Standard class constructor.
   */
   public Pair(){
   }

   /**
      Typical 2-pair variety constructor.
      @param left Object with a left flavor.
      @param right Object with a right flavor.
   */
   public Pair(Object left, Object right){
      m_left = left;
      m_right = right;
   }

   /**
      Retrieves the left item in the pair.
   */
   public Object getLeft(){
      // Null when built with the no-argument constructor; with no setters, both sides stay fixed
      // after construction.
      return m_left;
   }

   /**
      Retrieves the right item in the pair.
   */
   public Object getRight(){
      return m_right;
   }

   // members

   /**
      Left part of the pair.
   */
   private Object m_left;

   /**
      Right part of the pair.
   */
   private Object m_right;
}
