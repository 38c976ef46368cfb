package edu.cmu.cs.l3.absyn;

/** a code block */
public class ASBlock extends ASStatement
{
/** constructor
 *  @param pos the position withing the source input.
 *  @param stm the statement to execute inside the block.
 */
   public ASBlock(int pos, ASStatement stm) {
      super(pos);
      // A block built without declarations is not full, and its declaration stays null.
      m_fullblock = false;
      m_stm = stm;
      m_classname = "ASBlock";
   }

/** constructor 
 * @param pos the position within the source input.
 * @param decs the variable declarations
 * @param stm the statement to execute.
 */
   public ASBlock(int pos, ASDeclaration decs, ASStatement stm) {
      super(pos);
      m_fullblock = true;
      m_stm = stm;
      m_decs = decs;
      m_classname = "ASBlock";
   }

/** is the block full. */
   public boolean isFullBlock() {
      return m_fullblock;
   }

/** get declaration list. */
   public ASDeclaration getDeclaration() {
      // This is null unless the block was built with declarations, so check isFullBlock first.
      return m_decs;
   }

/** get the statement to execute. */
   public ASStatement getStatement() {
      return m_stm;
   }
   
   /** is it a full block */
   private boolean m_fullblock = false; 

   /**
    * Set only by the constructor that takes declarations.
    */
   private ASDeclaration m_decs;
   private ASStatement m_stm;
}
