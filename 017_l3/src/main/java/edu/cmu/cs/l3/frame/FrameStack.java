package edu.cmu.cs.l3.frame;

/**
   The implementation of FrameAccess interface.
   This class corresponds to variables that are allocated in the stack.
*/
public class FrameStack implements FrameAccess{

   /**
      Class constructor for this stack(ish) allocated variable.
      @param offset The information about the offset in a particular stack frame.
      @param heappointer Whether this is a pointer to the heap is kept here.
   */
   public FrameStack(int offset, boolean heappointer){
      m_offset = offset;
      m_heappointer = heappointer;
   }

   /**
      Retrieves the offset for this variable.
      @return offset this value is the offset from the zero stack position of this frame.
   */
   public int getOffset(){
      // Relative to the frame's zero position, not an absolute address.
      return m_offset;
   }

   /**
      Whether this is a pointer to the heap is kept here.
      @return true if and only if this is a pointer to the heap
   */
   public boolean isHeapPointer()
   {
   	// Fixed at construction with no setter, so a variable's heap-pointer status cannot change
   	// after allocation.
   	return m_heappointer;
   }
   
   // members

   /**
      This value is the offset in the stack frame from the zero stack
      position.
   */
   private int m_offset;

   /**
      Whether this is a pointer to the heap is kept here.
   */
   private boolean m_heappointer;
}
