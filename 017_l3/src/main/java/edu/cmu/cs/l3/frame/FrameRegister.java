package edu.cmu.cs.l3.frame;

import edu.cmu.cs.l3.temp.Temp;

/**
   The implementation of the FrameAccess interface.  This class corresponds to
   variables that are allocated in registers.
*/
public class FrameRegister implements FrameAccess{

   /**
      Class constructor for this register
      @param temp the temporary (hence the Temp class reference) for this register
      @param offset The offset in the stack associated with this register.
   */
   public FrameRegister(Temp temp, int offset){
      // Neither value is checked, so a null temp is stored and handed back by getTemp.
      m_temp = temp;
      m_offset = offset;
   }

   /**
      Retrieves the temp for this register.
      @return this register reference to an IR temp.
   */
   public Temp getTemp(){
      return m_temp;
   }

   /**
      Retrieves the stack offset for this register.
      @return the offset in the stack.
   */
   public int getStackOffset(){
      // Kept alongside the temp with nothing tying the two, so callers decide when the offset
      // applies.
      return m_offset;
   }

   // members

   /**
      Reference to the temp for this register. 
   */
   private Temp m_temp;

   /**
      Reference to the possible stack offset for this register.
   */
   private int m_offset;
}
