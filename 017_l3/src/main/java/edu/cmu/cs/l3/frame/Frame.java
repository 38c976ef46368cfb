package edu.cmu.cs.l3.frame;

import edu.cmu.cs.l3.temp.Label;
import edu.cmu.cs.l3.temp.Temp;
import edu.cmu.cs.l3.temp.TempMap;
import edu.cmu.cs.l3.tree.IRExpression;

import java.util.ArrayList;
import java.util.List;

/**
   Abstract class decribing the representation of an L3 stack frame.  It
   also offers a number of methods that create and manipulate stack frames.
   <P>
   Since this class is abstract, the actual allocation of stack frames shall
   be done by subclasses.  Common code shared by the subclasses occurs here.
   <P>
   In the processing of procedure calls, the Frame offers some methods
   that support the calling convention.  That way, the intricacies of
   the calling convention can be abstracted and separated from the rest of the code.
   <P>
   This class also implements the TempMap class in order to produce readable forms
   for temporaries (temps) by giving them names.
   @see edu.cmu.cs.l3.temp.Temp
   @see edu.cmu.cs.l3.temp.TempMap
*/
public abstract class Frame implements TempMap{

   /**
      Constant that describes whether a particular variable is allocated
      in the heap, stack, or physical machine register.
   */
   public static final int HEAP = 0;
   
   /**
      Constant that describes whether a particular variable is allocated
      in the heap, stack, or physical machine register.
   */
   public static final int STACK = 1;
   
   /**
      Constant that describes whether a particular variable is allocated
      in the heap, stack, or physical machine register.
   */
   public static final int REG = 2;

   /**
      Method that produces a concrete stack frame.
      @param numparams The number of parameters that the function (procedure)
      has.
      @param levelNumber Nesting level of the function.  It is related to static scoping.
      @return A reference to the newly created frame.
   */
   public abstract Frame newFrame(int numparams, int levelNumber);

   /**
      Allocates a local variable in the current frame.
      @param kind This is set to either Frame.HEAP, Frame.STACK or Frame.REG depending
      on the planned intended use of this value.
      @param size The number of words that this variable needs.
      @return A pointer to the newly allocated local variable.
      @see edu.cmu.cs.l3.frame.Frame#HEAP
      @see edu.cmu.cs.l3.frame.Frame#STACK
      @see edu.cmu.cs.l3.frame.Frame#REG
      @see edu.cmu.cs.l3.frame.FrameAccess
   */
   public abstract FrameAccess allocLocal(int kind, int size);

   /**
      Allocates a temporary in the current frame.
      @return An internal reference to the newly allocated local temporary.
      @see edu.cmu.cs.l3.temp.Temp
   */
   public abstract Temp allocLocalTemp();

   /**
      Method that produces a name for a particular temporary.
    @return A symbolic name for the temporary.
    @see edu.cmu.cs.l3.temp.TempMap
   */
   public abstract String tempMap(Temp temp);

   /**
      Get a reference to a particular parameter that this stack frame has.
      @param number Number of the parameter.  The first parameter is parameter ``zero.''
      @return A reference tree to the parameter.
   */
   public abstract IRExpression getParam(int number);

   /**
      Method that generates the frame entry code.
      @param prefix A string containing a textual prefix that must precede the label
      in order to avoid name clashes with other linkage-visible functions/labels.
      @return A list of instruction trees (possibly empty).
      @see edu.cmu.cs.l3.temp.Label
   */
   public abstract List generateEntry(String prefix);


   /**
      Method that generates the frame exit code.
      @return A list of instruction trees (possibly empty).
      @see edu.cmu.cs.l3.temp.Label
   */
   public abstract List generateExit();

   /**
      Method that embeds the given code inside the frame.
      @param stmts The code to be embedded inside a frame.
    */
   public abstract void finalize(List stmts);

   /**
      Method that generates a temp for a known general register name.
      @param which The number of the general purpose register.
     @return the temp generated with that particular temp name.
     @see edu.cmu.cs.l3.temp.Temp
   */
   public abstract Temp getGeneralTemp(int which);

   /**
      Method that generates the set of all registers that will EVER be used by
      the compiler in a particular run.
      @return An array of temps including all registers.
   */
   public abstract Temp[] getRegisters();

   // gets

   /**
      Retrieves the number of local variables.
      @return The total number of local variables in the frame.
   */
   public int getNumLocals(){
      // This class never changes the count from 0; any value comes from subclass code such as
      // allocLocal, and the field counts stack words rather than variables.
      return m_numlocals;
   }

   /**
      Retrieve the return label for this frame.
      @return The return label of the frame.
      @see edu.cmu.cs.l3.temp.Label
   */
   public Label getReturnLabel(){
      // Nothing in this class assigns the return label, so it stays null unless a subclass sets
      // it.
      return m_rl;
   }

   /**
      Retrieve the return virtual register for this frame.
      @return The return register of the frame.
      @see edu.cmu.cs.l3.temp.Temp
   */
   public Temp getReturnTemp(){
      // The same Temp object comes back on every call, so code comparing temps by identity sees
      // one return register per frame. It is null until a subclass assigns it.
      return m_rv;
   }

   /**
      Retrieve the real frame pointer in this frame.
      @return The frame pointer of the frame.
      @see edu.cmu.cs.l3.temp.Temp
   */
   public Temp getFrameTemp(){
      // Null unless a subclass assigns it; this class never sets the frame pointer.
      return m_fp;
   }

   /**
      Retrieve the wordsize that is characteristic for this frame.
      @return The word size for this processor.
   */
   public int getWordSize(){
      // Defaults to 0 here, so any offset computed as words times this value collapses to 0 if a
      // subclass leaves it unset.
      return m_wordsize;
   }
    
   /**
      Retrieve the number of parameters for the function.
      @return The number of parameters of the function.
   */
   public int getNumParams(){
      // Stays 0 unless a subclass stores the numparams given to newFrame; getParam numbers
      // parameters from zero.
      return m_numparams;
   }

   /**
      Retrieve the scope level of this frame.
      @return The level of this frame.
   */
   public int getLevel(){
      // Defaults to 0; newFrame's levelNumber is the value meant for it, tied to static scoping.
      return m_level;
   }

   // members
    
   /**
      List of parameter tree representations for the frame.
   */
   protected List m_params = new ArrayList();

   /**
      The wordsize  for the frame.
   */
   protected int m_wordsize;

   /**
      Number of parameter words.
   */
   protected int m_numparams;

   /**
      Number of statically allocated words in the stack.
   */
   protected int m_numlocals = 0;

   /**
      Scope level (proc).
   */
   protected int m_level = 0;

   /**
      Return value for this frame.
   */
   protected Temp m_rv;

   /**
      Frame temp pointer (fp for short).
   */
   protected Temp m_fp;

   /**
      Frame return label.
   */
   protected Label m_rl;
}
