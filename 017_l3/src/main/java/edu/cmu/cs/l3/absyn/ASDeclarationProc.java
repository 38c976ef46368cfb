package edu.cmu.cs.l3.absyn;

import edu.cmu.cs.l3.symbol.Symbol;

import java.util.List;

/** A procedure declaration.
 *  procedure main ( int a, int b)
 *  { ... };
 *  <p>
 *  int main(int a, int b)
 *  { ... };
 * 
 */
 public class ASDeclarationProc extends ASDeclaration
 {
/** constructor.
 * @param pos the position within the source input.
 * @param returntype type the procedure returns.
 * @param name name of the procedure.
 * @param params a list of procedure parameters.
 * @param body procedure body.
 */
   public ASDeclarationProc(int pos, ASType returntype, Symbol name,
                            List params, ASBlock body)
   {
      super(pos);
      m_rettype = returntype;
      m_name = name;
      // The parameter list is stored by reference, so later changes to it show through getParams.
      m_params = params;
      m_body = body;
      m_classname = "ASDeclarationProc";
   }

/** procedure return type. */
   public ASType getReturnType() {
      return m_rettype;
   }

/** procedure name. */
   public Symbol getName() {
      return m_name;
   }

/** procedure parameter list. */
   public List getParams() {
      return m_params;
   }

/** procedure body. */
   public ASBlock getBody() {
      return m_body;
   }

/** is this a procedure. */
   public boolean isProcedure() {
      // A null return type marks a procedure. Any declared return type, such as int in int
      // main(int a, int b), makes this false.
      return (m_rettype==null);
   }

/** rename the procedure. */
   public void setName(Symbol name) {
      // Only the symbol changes; the body and parameters stay as they are.
      m_name = name;
   }

/** return type */
   private ASType m_rettype;

/** procedure name. */
   private Symbol m_name;

/** procedure parameter list */
   private List m_params;

/** procedure body */
   private ASBlock m_body;
}
