/*
 * Checks and annotates an abstract syntax tree for static type errors, writing a semantic type
 * into each node's type info as it goes. setupProcedures must run first: it binds every declared
 * type name and records every procedure signature, so later declarations and calls can refer to
 * them in any order. After that, nodes are visited through visitResponse, which dispatches on the
 * node's class name to one private visit method per kind. Variables, types and procedures live in
 * a shared Environment under separate namespaces. Two stacks track whether the current path has
 * returned and whether a loop encloses the code. Most errors are counted and checking continues;
 * unknown names, bad calls and bad field access stop the program.
 */
package edu.cmu.cs.l3.semant;

import edu.cmu.cs.l3.absyn.ASAssignStatement;
import edu.cmu.cs.l3.absyn.ASBlock;
import edu.cmu.cs.l3.absyn.ASBoolConstant;
import edu.cmu.cs.l3.absyn.ASBreakStatement;
import edu.cmu.cs.l3.absyn.ASContinueStatement;
import edu.cmu.cs.l3.absyn.ASDeclaration;
import edu.cmu.cs.l3.absyn.ASDeclarationList;
import edu.cmu.cs.l3.absyn.ASDeclarationProc;
import edu.cmu.cs.l3.absyn.ASDeclarationType;
import edu.cmu.cs.l3.absyn.ASDeclarationVariable;
import edu.cmu.cs.l3.absyn.ASDerefLval;
import edu.cmu.cs.l3.absyn.ASExpression;
import edu.cmu.cs.l3.absyn.ASExpressionStatement;
import edu.cmu.cs.l3.absyn.ASFieldLval;
import edu.cmu.cs.l3.absyn.ASForStatement;
import edu.cmu.cs.l3.absyn.ASIfStatement;
import edu.cmu.cs.l3.absyn.ASIntConstant;
import edu.cmu.cs.l3.absyn.ASLval;
import edu.cmu.cs.l3.absyn.ASLvalExpression;
import edu.cmu.cs.l3.absyn.ASNullConstant;
import edu.cmu.cs.l3.absyn.ASOpExpression;
import edu.cmu.cs.l3.absyn.ASPointerExpression;
import edu.cmu.cs.l3.absyn.ASPointerType;
import edu.cmu.cs.l3.absyn.ASPrimitiveType;
import edu.cmu.cs.l3.absyn.ASProcedureExpression;
import edu.cmu.cs.l3.absyn.ASRecordType;
import edu.cmu.cs.l3.absyn.ASReturnStatement;
import edu.cmu.cs.l3.absyn.ASSimpleLval;
import edu.cmu.cs.l3.absyn.ASStatement;
import edu.cmu.cs.l3.absyn.ASStatementList;
import edu.cmu.cs.l3.absyn.ASType;
import edu.cmu.cs.l3.absyn.ASTypeInfo;
import edu.cmu.cs.l3.absyn.ASUserType;
import edu.cmu.cs.l3.absyn.ASWhileStatement;
import edu.cmu.cs.l3.errormsg.ErrorMsg;
import edu.cmu.cs.l3.general.Globals;
import edu.cmu.cs.l3.general.Pair;
import edu.cmu.cs.l3.general.Visitor;
import edu.cmu.cs.l3.symbol.Symbol;
import edu.cmu.cs.l3.symbol.SymbolTableException;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

public class TypeChecker implements Visitor {

  /**
   * Pushes a base "still needs a return" frame, so a return checked outside any procedure still
   * has a frame to pop and replace.
   */
  public TypeChecker(ErrorMsg error, Environment env) {
    m_error = error;
    m_env = env;
    m_needret.push(new Integer(1));
  }

  /**
   * Swaps the reporter that both error() and the fatal paths in visitResponse write to.
   */
  public void setError(ErrorMsg error) {
    m_error = error;
  }

  /**
   * Entry point for every node visit, with type naming the node's class. Before dispatching, the
   * position used in fatal reports is taken from whichever of five node families node0 belongs to;
   * any other kind reports at 0. Both exception kinds are fatal here: the message is printed, the
   * count shown is m_numerrors plus one for this error, and Globals.shutdown(-1) is called.
   */
  public void visitResponse(String type, Object node0) {
    int pos = 0;
    if( node0 instanceof ASStatement ) {
      pos = ((ASStatement) node0).getPosition();
    } else if (node0 instanceof ASExpression) {
      pos = ((ASExpression) node0).getPosition();
    } else if (node0 instanceof ASLval) {
      pos = ((ASLval) node0).getPosition();
    } else if( node0 instanceof ASDeclaration ) {
      pos = ((ASDeclaration) node0).getPosition();
    } else if (node0 instanceof ASType) {
      pos = ((ASType) node0).getPosition();
    }
    try {
      if( type.equals("ASSimpleLval") ) {
        visitSimpleVar(node0);
      } else if( type.equals("ASIntConstant") ) {
        visitIntConstant(node0);
      } else if (type.equals("ASLvalExpression")) {
        visitVarExp(node0);
      } else if (type.equals("ASBoolConstant")) {
        visitBoolConstant(node0);
      } else if (type.equals("ASDeclarationVariable")) {
        visitDecVar(node0);
      } else if (type.equals("ASUserType")) {
        visitUserType(node0);
      } else if (type.equals("ASDeclarationType")) {
      } else if (type.equals("ASDeclarationList")) {
        visitDecList(node0);
      } else if (type.equals("ASAssignStatement") ) {
        visitAssign(node0);
      } else if( type.equals("ASStatementList") ) {
        visitStmList(node0);
      } else if (type.equals("ASIfStatement")) {
        visitIf(node0);
      } else if (type.equals("ASBlock")) {
        visitBlock(node0);
      } else if (type.equals("ASForStatement")) {
        visitFor(node0);
      } else if (type.equals("ASWhileStatement")) {
        visitWhile(node0);
      } else if (type.equals("ASFieldLval")) {
        visitFieldVariable(node0);
      } else if (type.equals("ASOpExpression")) {
        visitOpExp(node0);
      } else if (type.equals("ASPointerExpression")) {
        visitPointerExp(node0);
      } else if (type.equals("ASPrimitiveType")) {
        visitPrimitiveType(node0);
      } else if (type.equals("ASRecordType")) {
        visitRecordType(node0);
      } else if (type.equals("ASDerefLval")) {
        visitMemVar(node0);
      } else if (type.equals("ASNullConstant")) {
        visitNull(node0);
      } else if (type.equals("ASPointerType")) {
        visitPtrType(node0);
      } else if (type.equals("ASReturnStatement")) {
        visitReturn(node0);
      } else if (type.equals("ASDeclarationProc")) {
        visitProc(node0);
      } else if (type.equals("ASProcedureExpression")) {
        visitProcExp(node0);
      } else if (type.equals("ASExpressionStatement")) {
        visitStmExp(node0);
      } else if (type.equals("ASBreakStatement")) {
        visitBreak(node0);
      } else if (type.equals("ASContinueStatement")) {
        visitContinue(node0);
      } else if (!type.equals("ASBlankStatement")) {
        System.out.println("Severe Internal Compiler Warning: Visit " +
                           "passing unknown visitable!: " + type);
      }
    } catch( TypeCheckException notsev ) {
      m_error.error(pos, notsev.getMessage());
      System.out.println("(" + (m_numerrors + 1) + ") errors. Cannot" +
                         " continue. Program aborted.");
      Globals.shutdown( -1 );
    } catch( SymbolTableException se ) {
      // The exception's base object is cast to Ty so the offending type's name can be added to the
      // message.
      m_error.error(pos, se.getMessage() + " " +
                    ((Ty)se.getBase()).getName() );
      System.out.println("(" + (m_numerrors + 1) + ") errors. Cannot" +
                         " continue. Program aborted.");
      Globals.shutdown( -1 );
    }
  }

  /**
   * The statement takes the type of its expression, so a call used as a statement carries the
   * callee's return type, which is null for a procedure with no return type.
   */
  private void visitStmExp(Object node0) {
    ASExpressionStatement node = (ASExpressionStatement) node0;
    node.getExpression().visit(this);
    node.getTypeInfo().setSemantType(node.getExpression().getTypeInfo().
                                     getSemantType());
  }

// Registers all type declarations, then the signatures of all
// procedures in the function namespace
  public void setupProcedures( ASDeclarationList declarations )
    throws TypeCheckException
  {
    // Only the second pass updates pos, so a symbol table error raised while binding types is
    // reported at position 0.
    int pos = 0;
    try
    {
      // Types must be processed first, do that pass now
      for( int i = 0 ; i < declarations.getSize() ; i++ )
      {
        ASDeclaration node = declarations.getDeclaration( i );
        // Only type declarations are handled in this pass, so each procedure signature below can
        // name any declared type, wherever it appears.
        if( node instanceof ASDeclarationType )
          visitDecType( node );
      }
      // Now look through for procedures, because we must
      // be able to call them "out of order"
      for( int i = 0 ; i < declarations.getSize() ; i++ )
      {
        ASDeclaration node = declarations.getDeclaration( i );
        pos = node.getPosition();
        if( node instanceof ASDeclarationProc )
        {
          // Each signature goes into the PROCEDURE namespace ahead of any body, so a body can call
          // a procedure defined after it. Example: if main calls f and f comes later,
          // processFunction still finds f.
          TyFunction func = getFunctionType( (ASDeclarationProc) node );
          ASDeclarationProc proc = (ASDeclarationProc) node;
          m_env.addEntry( proc.getName(), func, Environment.PROCEDURE );
        }
      }
    } catch( SymbolTableException se )
    {
      m_error.error(pos, se.getMessage() + " " +
                    ((Ty)se.getBase()).getName() );
      System.out.println("(" + (m_numerrors + 1) + ") errors. Cannot" +
                         " continue. Program aborted.");
      Globals.shutdown( -1 );
    }
  }

  /**
   * Checks one procedure body. The signature is rebuilt with getFunctionType, each formal is added
   * as a VALUE entry, the body is visited with m_curfuntype set to the return type and a fresh
   * "needs return" frame pushed, and the formals are removed afterwards.
   */
  private void visitProc(Object node0)
      throws TypeCheckException, SymbolTableException
  {
    ASDeclarationProc node = (ASDeclarationProc) node0;
    List formalnames = new ArrayList();
    TyFunction func = getFunctionType( node );

    // if main, it can't take parameters
    List fparams = node.getParams();
    List funcparams = func.getParameters();
    // The name main is special: it must have an empty parameter list.
    if( node.getName().toString().equals( "main" ) )
    {
      if( fparams.size() > 0 )
        error( node.getPosition(), "main cannot take parameters" );
    }

    // add the formals to the environment
    for( int i = 0 ; i < fparams.size() ; i++ )
    {
      Pair param = (Pair) fparams.get( i );
      // Formals are paired by index with the signature's parameter types, so the i-th name gets
      // the i-th checked type.
      Ty pty = (Ty) funcparams.get( i );
      m_env.addEntry( (Symbol) param.getLeft(), pty, Environment.VALUE );
    }
    m_curfuntype = func.getReturnType();
    m_needret.push( new Integer( 1 ) );
    if( node.getBody() != null )
    {
      node.getBody().visit(this);
      // If they tried to declare a return value func, but didn't really
      // do so, then throw an error
      if( func.getReturnType() != null && ((Integer) m_needret.pop()).intValue() == 1 )
        error( node.getPosition(), "all execution paths must return" );
    } else
    {
      // A procedure with no body is an external declaration; marking it lets calls be renamed in
      // visitProcExp.
      func.setExtern();
    }
    // erase the formals
    for( int i = 0 ; i < fparams.size() ; i++ )
    {
      Pair param = (Pair) fparams.get( i );
      m_env.removeEntry( (Symbol) param.getLeft(), Environment.VALUE, true );
    }
    node.getTypeInfo().setSemantType( func );
  }

  /**
   * Checks a call expression through processFunction and gives the node the callee's return type.
   * Calls to external procedures get their name replaced by Globals.extFunctionName of the old
   * name, so later stages see the rewritten symbol.
   */
  private void visitProcExp(Object node0)
      throws TypeCheckException
  {
    ASProcedureExpression node = (ASProcedureExpression) node0;
    Pair respairs = processFunction( node.getName(), node.getParameters() );

    Ty retty = (Ty) respairs.getLeft();
    boolean mangleit = ( ((Boolean) respairs.getRight()).booleanValue() );
    if( mangleit )
    {
      node.setName( Symbol.symbol( Globals.extFunctionName(node.getName().toString() ) ) );
    }
    node.getTypeInfo().setSemantType( retty );
  }

  // returns a pair(retty, mangle)
  // func looks up the func, checks the arguments, and returns the return type
  private Pair processFunction( Symbol funcname, List paramexps )
    throws TypeCheckException
  {
      // Only the PROCEDURE namespace is searched, so a variable of the same name does not satisfy
      // a call.
      TyFunction realfunc = (TyFunction) m_env.getEntry( funcname, Environment.PROCEDURE );
      if( realfunc == null )
        throw new TypeCheckException( "STOPPING: unknown function call: "
                                      + funcname );

      boolean mangleit = realfunc.isExtern();

      List passedparams = paramexps;
      List realparams = realfunc.getParameters();
      // Argument count must match exactly, and a mismatch is fatal. Example: calling f(1) when f
      // takes two parameters reports SUPPLIED: 1 NEEDED: 2 and stops.
      if( passedparams.size() != realparams.size() )
      {
        throw new TypeCheckException( "STOPPING: Incorrect number of "
                                      + "parameters for function: "
                                      + realfunc.getName() + " SUPPLIED: "
                                      + passedparams.size() + " NEEDED: "
                                      + realparams.size() );
      }
      for( int i = 0; i < passedparams.size() ; i++ )
      {
        ASExpression p = (ASExpression) passedparams.get( i );
        // Each argument is visited before its type is read, since the type exists only after the
        // visit. Both sides pass through checkBinding so a named type and the type it is bound to
        // compare as equal.
        p.visit( this );
        Ty need = (Ty) realparams.get( i );
        Ty got = p.getTypeInfo().getSemantType();
        testCompatible( checkBinding(need), checkBinding(got), p.getTypeInfo(), p.getPosition() );
      }
      // The extern flag travels with the return type so the caller can decide whether to rename
      // the call.
      return new Pair( realfunc.getReturnType(), new Boolean(mangleit) );
  }

  // Get function type from Declaration Procedure
  private TyFunction getFunctionType( ASDeclarationProc decp )
      throws TypeCheckException
  {
      // Builds a TyFunction from a declaration by visiting the return type and each parameter
      // type. Since visiting has side effects on the nodes, calling this twice for one declaration
      // (setupProcedures and visitProc) re-annotates the same type nodes.
      List paramtypes = new ArrayList();
      TyFunction func = null;

      // return type
      Ty rty = null;
      if( decp.getReturnType() != null )
      {
          decp.getReturnType().visit(this);
          rty = decp.getReturnType().getTypeInfo().getSemantType();
          // A return type written as a declared type name resolves to a TyBinding, so it is
          // rejected here along with records, whatever the name is bound to.
          if( rty instanceof TyRecord || rty instanceof TyBinding )
          {
              error( decp.getPosition(), "functions not able to return flat structs" );
          }
      }
      // get the list of Ty's of the parameters
      List params = decp.getParams();
      for( int p = 0 ; p < params.size() ; p++ )
      {
        // Parameters are pairs of name and declared type; only the type half is needed for the
        // signature.
        ASType type = (ASType) ((Pair)params.get(p)).getRight();
        type.visit(this); // get type of the parameter
        Ty t = type.getTypeInfo().getSemantType();
        paramtypes.add( t );
      }

      func = new TyFunction( decp.getName().toString(), rty, paramtypes);

      // Does function have a body or is an extern function
      if( decp.getBody() == null )
        func.setExtern();

      return func;
  }

  /**
   * Checks a return against m_curfuntype, which is null inside a procedure with no return type.
   * The four cases are: value needed but missing, value given in a procedure, value given and
   * needed (visited and compared), and neither, which checks nothing. In the second case the
   * expression is not visited.
   */
  private void visitReturn(Object node0) throws TypeCheckException {
      ASReturnStatement node = (ASReturnStatement) node0;
      if (m_curfuntype != null && node.hasReturnExpression() == false) {
        error(node.getPosition(),
              "return statement must return type: " + m_curfuntype.getName());
        node.getTypeInfo().setSemantType(m_curfuntype);
      } else if (m_curfuntype == null && node.hasReturnExpression()) {
        error(node.getPosition(), "cannot return an expression in a procedure");
      } else if (m_curfuntype != null && node.hasReturnExpression()) {
        node.getReturnExpression().visit(this);
        testCompatible(m_curfuntype,
                       node.getReturnExpression().getTypeInfo().getSemantType(),
                       node.getReturnExpression().getTypeInfo(),
                       node.getPosition());
        node.getTypeInfo().setSemantType(node.getReturnExpression().
                                         getTypeInfo().getSemantType());
        // Records are refused even when the compatibility test passed, because a struct value
        // cannot be returned.
        if (node.getReturnExpression().getTypeInfo().
            getSemantType() instanceof TyRecord) {
          error(node.getPosition(), "return cannot process structs");
        }
      }
      // know this execution path has returned
      m_needret.pop();
      m_needret.push(new Integer(0));
    }

    /**
     * Only the emptiness of m_loopstack is tested, so break is accepted anywhere inside any
     * enclosing while or for.
     */
    private void visitBreak(Object node0) {
      ASBreakStatement node = (ASBreakStatement) node0;
      if (m_loopstack.empty()) {
        error(node.getPosition(), "break outside of a loop");
      }
    }

    private void visitContinue(Object node0) {
      ASContinueStatement node = (ASContinueStatement) node0;
      if (m_loopstack.empty()) {
        error(node.getPosition(), "continue outside of a loop");
      }
    }

    /**
     * The test must be a TyBool object itself; unlike visitIf this uses instanceof, so a type that
     * is only equivalent to bool is reported.
     */
    private void visitWhile(Object node0) throws TypeCheckException {
      ASWhileStatement node = (ASWhileStatement) node0;
      node.getTest().visit(this);
      if (node.getTest().getTypeInfo().getSemantType() instanceof TyBool == false) {
        error(node.getPosition(),
              "while test clause must have type bool: has type: " +
              node.getTest().getTypeInfo().getSemantType().getName());
        // After an error the test is forced to bool so later stages see a consistent type.
        node.getTest().getTypeInfo().setSemantType(new TyBool());
      }
      // replace a constant true test with a comparison of two int constants
      if (node.getTest() instanceof ASBoolConstant &&
          (((ASBoolConstant) node.getTest()).getValue() == true)) {
        // A literal true test is replaced by an operator node built from two int constants; the
        // new node is not visited, so the test's type is set explicitly just below.
        node.setTest(new ASOpExpression(node.getPosition(),
                                        25,
                                        new ASIntConstant(0, 0),
                                        new ASIntConstant(0, 1)));
      }
      node.getTest().getTypeInfo().setSemantType(new TyBool());

      // The value pushed is never read; only whether m_loopstack is empty matters.
      m_loopstack.push(new Integer(25));
      // The body gets its own return frame that is discarded afterwards, so a return inside the
      // loop never counts as the enclosing path returning, because the body may run zero times.
      m_needret.push(new Integer(1));
      node.getBody().visit(this);
      m_needret.pop();
      m_loopstack.pop();
    }

    private void visitFor(Object node0) throws TypeCheckException {
      ASForStatement node = (ASForStatement) node0;
      // The initial assignment and end test are checked before the loop frame is pushed, so a
      // break in them is reported, while the work statement and body are inside the loop.
      node.getAssignment().visit(this);
      node.getEndTest().visit(this);
      Ty fortype = node.getEndTest().getTypeInfo().getSemantType();
      if (fortype instanceof TyBool == false) {
        error(node.getPosition(), "for test clause must have type bool: has " +
              "type: " + fortype.getName());
        node.getEndTest().getTypeInfo().setSemantType(new TyBool());
      }
      node.getEndTest().getTypeInfo().setSemantType(new TyBool());
      m_loopstack.push(new Integer(1));
      node.getForWorkStatement().visit(this);
      // As with while, returns in the body are discarded and never satisfy the procedure's return
      // requirement.
      m_needret.push(new Integer(1));
      node.getBody().visit(this);
      m_needret.pop();
      m_loopstack.pop();
    }

    // for field variables
    private void visitFieldVariable(Object node0) throws TypeCheckException {
      ASFieldLval node = (ASFieldLval) node0;
      node.getRecord().visit(this);

      // The record expression's type is resolved through any binding, and that resolved record is
      // written back to the record node so later stages do not need to resolve it again.
      Ty basetype = checkBinding(node.getRecord().
                                      getTypeInfo().
                                      getSemantType());
      if (basetype instanceof TyRecord == false) {
        throw new TypeCheckException("STOPPING: cannot access fields variables of non-struct");
      }
      node.getRecord().getTypeInfo().setSemantType(basetype);

      List fnames = ( (TyRecord) basetype).getFieldNames();
      List ftypes = ( (TyRecord) basetype).getFields();
      for (int i = 0; i < fnames.size(); i++) {
        Symbol thissymbol = (Symbol) fnames.get(i);
        // Field names are compared by reference, and the field's type is resolved too. Example:
        // for p.next with next declared as a pointer to a named type, the result is a pointer to
        // the bound type.
        if (thissymbol == node.getField()) {
          node.getTypeInfo().setSemantType(checkBinding((Ty) ftypes.get(i)));
          return;
        }
      }
      throw new TypeCheckException("STOPPING: fieldname not found in type: " +
                                   basetype.getName());
    }

    /**
     * Builds a TyRecord from the field list in declaration order, keeping the first of any
     * duplicate names and reporting the rest.
     */
    private void visitRecordType(Object node0) {
      ASRecordType node = (ASRecordType) node0;
      List fields = node.getFields();
      List ftypes = new ArrayList();
      List fnames = new ArrayList();
      for (int i = 0; i < fields.size(); i++) {
        ASType type = (ASType) ( (Pair) fields.get(i)).getRight();
        type.visit(this);
        Ty visitedtype = type.getTypeInfo().getSemantType();
        // While visitDecType is still visiting a type's body, its name resolves to a binding with
        // nothing bound yet. A field of exactly that type would make the struct contain itself, so
        // it is reported. Example: struct node containing a field of type *node is fine because
        // that field is a TyPointer, while a field of type node is reported.
        if( visitedtype instanceof TyBinding &&
            ((TyBinding) visitedtype).getBinding() == null )
        {
          error( node.getPosition(), "cannot declare an infinite structure" );
        }
        Symbol fname = (Symbol) ( (Pair) fields.get(i)).getLeft();
        if (fnames.contains(fname)) {
          error(node.getPosition(), "duplicate field names: " + fname);
        } else {
          ftypes.add(visitedtype);
          fnames.add(fname);
        }
      }
      TyRecord thetype = new TyRecord(node.getTypeName(), ftypes, fnames);
      node.getTypeInfo().setSemantType(thetype);
    }

    private void visitUserType(Object node0) throws TypeCheckException {
      ASUserType node = (ASUserType) node0;
      // The TYPE namespace holds the TyBinding created by visitDecType, so a named type is
      // annotated with the binding rather than what it is bound to; callers use checkBinding when
      // they need the bound type.
      Ty defined = m_env.getEntry(node.getName(), Environment.TYPE);
      if (defined == null) {
        throw new TypeCheckException(
            "STOPPING: User type not defined: " + node.getName());
      } else {
        node.getTypeInfo().setSemantType(defined);
      }
    }

    private void visitPtrType(Object node0) {
      ASPointerType node = (ASPointerType) node0;
      node.getUnderType().visit(this);
      node.getTypeInfo().setSemantType(new TyPointer(node.getUnderType().getTypeInfo().getSemantType()));
    }

    private void visitNull(Object node0) {
      ASNullConstant node = (ASNullConstant) node0;
      // null gets a pointer type over TyNonsense; how it matches other pointers depends on
      // isEquivalent in the Ty classes.
      node.getTypeInfo().setSemantType(new TyPointer(new TyNonsense()));
    }

    /**
     * Dereferencing strips one pointer level. A non-pointer operand is reported and the node takes
     * the operand's type, so checking can continue.
     */
    private void visitMemVar(Object node0) throws TypeCheckException {
      ASDerefLval node = (ASDerefLval) node0;
      Ty evaltype = null;
      List offsets = new ArrayList();

      node.getVariableExpression().visit(this);
      if (node.getVariableExpression().getTypeInfo().getSemantType() instanceof TyPointer == false) {
        error(node.getPosition(),
              "Can only dereference pointers or references");
        node.getTypeInfo().setSemantType(node.getVariableExpression().
                                         getTypeInfo().getSemantType());
        return;
      }
      evaltype = ( (TyPointer) node.getVariableExpression().getTypeInfo().
                   getSemantType()).
          getUnderType();

      node.getTypeInfo().setSemantType(evaltype);
    }

    private void visitPrimitiveType(Object node0) throws TypeCheckException {
      ASPrimitiveType node = (ASPrimitiveType) node0;
      // Only the names int and bool are primitive; anything else reaching here stops checking.
      if (node.getName().toString().equals("int")) {
        node.getTypeInfo().setSemantType(new TyInt());
      } else if (node.getName().toString().equals("bool")) {
        node.getTypeInfo().setSemantType(new TyBool());
      } else {
        throw new TypeCheckException("Internal Compiler Error");
      }
    }

    private void visitPointerExp(Object node0) throws TypeCheckException {
      ASPointerExpression node = (ASPointerExpression) node0;
      Ty derefed = null;
      // Taking an address gives a pointer to the operand's type. When the operand is a plain
      // variable, that variable's environment entry is marked as escaping, except for records.
      if (node.getOperation() == ASPointerExpression.AMP) {
        node.getOperand().visit(this);
        TyPointer newptr = new TyPointer(node.getOperand().getTypeInfo().getSemantType());
        node.getTypeInfo().setSemantType(newptr);
        // mark var expressions
        if (node.getOperand() instanceof ASLvalExpression) {
          ASLval var = ( (ASLvalExpression) node.getOperand()).getVariable();
          if (var instanceof ASSimpleLval) {
            ASSimpleLval simplevar = (ASSimpleLval) var;
            Ty vty = m_env.getEntry(simplevar.getName(), Environment.VALUE);
            if (vty instanceof TyRecord == false) {
              vty.setEscape(true);
            }
          }
        }
      } else if (node.getOperation() == ASPointerExpression.OFFSET) {
        node.getOperand().visit(this);
        if (node.getOperand().getTypeInfo().
            getSemantType() instanceof TyPointer == false) {
          error(node.getPosition(), "offset() can only be applied to pointers");
        }
        node.getTypeInfo().setSemantType(new TyInt());
      } else if (node.getOperation() == ASPointerExpression.SIZE) {
        node.getOperand().visit(this);
        if (node.getOperand().getTypeInfo().
            getSemantType() instanceof TyPointer == false) {
          error(node.getPosition(), "size() can only be applied to pointers");
        }
        node.getTypeInfo().setSemantType(new TyInt());
      } else if (node.getOperation() == ASPointerExpression.INC) {
        node.getOperand().visit(this);
        if (node.getOperand().getTypeInfo().
            getSemantType() instanceof TyPointer == false) {
          error(node.getPosition(), "inc() can only be applied to pointers");
        }
        node.getTypeInfo().setSemantType(node.getOperand().getTypeInfo().
                                         getSemantType());
      } else if (node.getOperation() == ASPointerExpression.DEC) {
        node.getOperand().visit(this);
        if (node.getOperand().getTypeInfo().
            getSemantType() instanceof TyPointer == false) {
          error(node.getPosition(), "dec() can only be applied to pointers");
        }
        node.getTypeInfo().setSemantType(node.getOperand().getTypeInfo().
                                         getSemantType());
      } else {
        // allocation calls
        node.getNumber().visit(this);
        node.getType().visit(this);
        Ty utype = checkBinding(node.getType().getTypeInfo().getSemantType());
        if (node.getNumber().getTypeInfo().getSemantType().isEquivalent(new
                                                                        TyInt())
            == true) {
          node.getTypeInfo().setSemantType(new TyPointer(utype));
          node.getType().getTypeInfo().setSemantType(utype);
        } else {
          node.getTypeInfo().setSemantType(new TyPointer(utype));
          node.getType().getTypeInfo().setSemantType(utype);
          error(node.getPosition(), "size must be of type int");
        }
      }
    }

    /**
     * Only the VALUE namespace is searched, so a type or procedure name used as a variable is
     * fatal here.
     */
    private void visitSimpleVar(Object node0) throws TypeCheckException {
      ASSimpleLval node = (ASSimpleLval) node0;
      Ty found = m_env.getEntry(node.getName(), Environment.VALUE);

      if (found == null) {
        throw new TypeCheckException(
            "STOPPING: Undefined variable: " + node.getName());
      }
      node.getTypeInfo().setSemantType(found);
    }

    private void visitIntConstant(Object node0) {
      ASIntConstant node = (ASIntConstant) node0;
      node.getTypeInfo().setSemantType(new TyInt());
    }

    /**
     * Visits the wrapped lvalue and passes its type up unchanged.
     */
    private void visitVarExp(Object node0) {
      ASLvalExpression node = (ASLvalExpression) node0;
      node.getVariable().visit(this);
      Ty type = node.getVariable().getTypeInfo().getSemantType();
      node.getTypeInfo().setSemantType(type);
    }

    private void visitBoolConstant(Object node0) {
      ASBoolConstant node = (ASBoolConstant) node0;
      node.getTypeInfo().setSemantType(new TyBool());
    }

    /**
     * The declared type is resolved before it is stored, so a variable of a named type carries the
     * bound type both on the node and in the environment.
     */
    private void visitDecVar(Object node0) throws TypeCheckException,
        SymbolTableException {
      ASDeclarationVariable node = (ASDeclarationVariable) node0;
      node.getTypeInfo().getASType().visit(this);
      Ty t = checkBinding(node.getTypeInfo().getASType().
                               getTypeInfo().getSemantType());
      node.getTypeInfo().setSemantType(t);
      m_env.addEntry(node.getVariableName(), t, Environment.VALUE);
    }

    /**
     * The binding is registered before the body is visited so the body can refer to its own name,
     * which allows self-referencing structs through pointers; it is bound to the visited type only
     * after the body is done.
     */
    private void visitDecType(Object node0) throws TypeCheckException,
        SymbolTableException {
      ASDeclarationType node = (ASDeclarationType) node0;

      TyBinding newbinding = new TyBinding(node.getName().toString());
      m_env.addEntry(node.getName(), newbinding, Environment.TYPE);
      node.getType().visit(this);
      newbinding.bind(node.getType().getTypeInfo().getSemantType());
    }

    /**
     * Visits each declaration in source order, so a variable declaration can use variables
     * declared earlier in the same list.
     */
    private void visitDecList(Object node0) throws TypeCheckException {
      ASDeclarationList node = (ASDeclarationList) node0;
      for (int i = 0; i < node.getSize(); i++) {
        ASDeclaration decv = node.getDeclaration(i);
        decv.visit(this);
      }
    }

    /**
     * The expression is visited before the target, and only the target's type is resolved before
     * comparing. Assigning whole records is reported, but the compatibility test still runs.
     */
    private void visitAssign(Object node0) throws TypeCheckException {
      ASAssignStatement node = (ASAssignStatement) node0;
      node.getExpression().visit(this);
      node.getVariable().visit(this);

      Ty et = node.getExpression().getTypeInfo().getSemantType();
      Ty vt = checkBinding( node.getVariable().getTypeInfo().getSemantType() );
      if( vt instanceof TyRecord )
      {
        error( node.getPosition(), "cannot assign structs to each other" );
      }

      // testCompatible returns true on both paths, so the statement is always given the target's
      // type.
      if( testCompatible( vt, et,
                      node.getExpression().getTypeInfo(), node.getPosition() )  )
      {
        node.getTypeInfo().setSemantType( vt );
      }
    }

    private void visitStmList(Object node0) {
      ASStatementList node = (ASStatementList) node0;
      int size = node.getSize();
      for (int i = 0; i < size; i++) {
        node.getStatement(i).visit(this);
      }
    }

    /**
     * The test is checked with isEquivalent; each branch then gets its own return frame, and its
     * final value (1 still needs return, 0 returned) is read back.
     */
    private void visitIf(Object node0) throws TypeCheckException {
      ASIfStatement node = (ASIfStatement) node0;
      node.getTest().visit(this);
      if (node.getTest().getTypeInfo().
          getSemantType().isEquivalent(new TyBool()) == false) {
        error(node.getPosition(),
              "If test clause must have type bool: Has Type: " +
              node.getTest().getTypeInfo().getSemantType().getName());
        node.getTest().getTypeInfo().setSemantType(new TyBool());
      }

      int then = 0;
      int els = 0;
      m_needret.push(new Integer(1));
      node.getThenClause().visit(this);
      then = ((Integer) m_needret.pop()).intValue();

      if (node.getElseClause() != null) {
        m_needret.push(new Integer(1));
        node.getElseClause().visit(this);
        els = ((Integer) m_needret.pop()).intValue();
      } else { // no else clause, so else return is ignored
        // A missing else counts as a path that does not return, so an if without else never marks
        // the enclosing path as returned.
        els = 1;
      }
      // Only when both branches return is the enclosing frame marked. Example: "if (c) return 1;
      // else return 2;" leaves then and els at 0, so the procedure's frame becomes 0.
      if (then == 0 && els == 0) {
        m_needret.pop();
        m_needret.push(new Integer(0));
      }
    }

    /**
     * Opens a scope so the block's declarations disappear at endScope. Declarations are visited
     * before the statements that may use them.
     */
    private void visitBlock(Object node0) {
      ASBlock node = (ASBlock) node0;
      m_env.beginScope();
      // here is where we will process the declarations & statement
      if (node.getDeclaration() != null) {
        node.getDeclaration().visit(this);
      }
      if (node.getStatement() != null) {
        node.getStatement().visit(this);
      }
      m_env.endScope();
    }

    private void visitOpExp(Object node0) throws TypeCheckException {
      ASOpExpression node = (ASOpExpression) node0;
      node.getLeft().visit(this);
      // A record left operand is reported and the node becomes int without visiting the right
      // operand. The right operand is optional because unary operators have none.
      if (node.getLeft().getTypeInfo().getSemantType() instanceof TyRecord) {
        error(node.getPosition(), "no operation defined when operator is " +
              "struct");
        node.getTypeInfo().setSemantType(new TyInt());
        return;
      }
      if (node.getRight() != null) {
        node.getRight().visit(this);
        if (node.getRight().getTypeInfo().
            getSemantType() instanceof TyRecord) {
          error(node.getPosition(), "no operation defined when operator is " +
                "struct");
          node.getTypeInfo().setSemantType(new TyInt());
          return;
        }
      }
      // The operator class chooses the checker; each one reads operand types that were set by the
      // visits above.
      switch (node.getOperatorClass()) {
        case 0:
          visitOpArith(node);
          break;
        case 1:
          visitBitwise(node);
          break;
        case 2:
          visitBoolOp(node);
          break;
        case 3:
          visitRelOp(node);
          break;
        case 4:
          visitOpPtr(node);
          break;
        default:
          System.out.println("TYCHECK: WARNING: Passing unknown operator");
          break;
      }
    }

    /**
     * Reads the right operand without a null check, so relational operators are assumed to be
     * binary. A pointer operand triggers both errors, since it is neither primitive nor int.
     */
    private void visitRelOp(ASOpExpression node) throws TypeCheckException {
      Ty leftt = node.getLeft().getTypeInfo().getSemantType();
      Ty rightt = node.getRight().getTypeInfo().getSemantType();
      if (leftt instanceof TyPointer || rightt instanceof TyPointer ||
          leftt instanceof TyRecord || rightt instanceof TyRecord ||
          leftt instanceof TyBinding || rightt instanceof TyBinding) {
        error(node.getPosition(), "cannot compare non primitives without *==," +
              " *!=");
      }

      if ( !(leftt instanceof TyInt) || !(rightt instanceof TyInt)) {
        error(node.getPosition(), "comparison on ints only");
      }
      node.getTypeInfo().setSemantType(new TyBool());
    }

    /**
     * A missing right operand means the unary case. The result takes the left operand's type even
     * after an error.
     */
    private void visitBoolOp(ASOpExpression node) throws TypeCheckException {
      Ty leftt = node.getLeft().getTypeInfo().getSemantType();
      if (node.getRight() == null) {
        if (leftt.isEquivalent(new TyBool())) {
          node.getTypeInfo().setSemantType(leftt);
        } else {
          error(node.getPosition(), "Not takes only bool parameters");
          node.getTypeInfo().setSemantType(leftt);
        }
      } else {
        Ty rightt = node.getRight().getTypeInfo().getSemantType();
        if (leftt.isEquivalent(new TyBool()) &&
            rightt.isEquivalent(new TyBool())) {
          node.getTypeInfo().setSemantType(leftt);
        } else {
          error(node.getPosition(), "Both operands must be bool");
          node.getTypeInfo().setSemantType(leftt);
        }
      }
    }

    /**
     * On a type error the result takes the left type, so later stages still see a type on the
     * node.
     */
    private void visitBitwise(ASOpExpression node) throws TypeCheckException {
      List offsets = new ArrayList();
      Ty leftt = node.getLeft().getTypeInfo().getSemantType();
      // the unary ~ has no right operand and is checked against its left one
      Ty rightt = (node.getRight() == null) ? leftt : node.getRight().getTypeInfo().getSemantType();

      // bitwise ops only work with ints
      if (leftt.isEquivalent(new TyInt()) &&
          leftt.isEquivalent(rightt)) {
        node.getTypeInfo().setSemantType(new TyInt());
      } else {
        error(node.getPosition(), "illegal operands to operator");
        node.getTypeInfo().setSemantType(leftt);
      }
    }

    private void visitOpArith(ASOpExpression node) throws TypeCheckException {
      Ty leftt = node.getLeft().getTypeInfo().getSemantType();
      // Operator 5 reads only the left operand and needs int; every other arithmetic operator
      // needs two operands of equivalent int type.
      if (node.getOperator() == 5) {
        if (!leftt.isEquivalent(new TyInt())) {
          error(node.getPosition(), "Negation need type int");
        }
        node.getTypeInfo().setSemantType(new TyInt());
      } else {
        Ty rightt = node.getRight().getTypeInfo().getSemantType();
        // arith only works with ints
        if (leftt.isEquivalent(new TyInt()) &&
            leftt.isEquivalent(rightt)) {
          node.getTypeInfo().setSemantType(new TyInt());
        } else {
          error(node.getPosition(), "illegal operands to operator");
          node.getTypeInfo().setSemantType(leftt);
        }
      }
    }

    private void visitOpPtr(ASOpExpression node) {
      Ty leftt = node.getLeft().getTypeInfo().getSemantType();
      Ty rightt = node.getRight().getTypeInfo().getSemantType();
      // Operators other than 50 and 51 are comparisons yielding bool: operands must be equivalent
      // or both pointers. The result is bool even after an error.
      if (node.getOperator() != 50 &&
          node.getOperator() != 51) {
        if (leftt.isEquivalent(rightt)) {
          node.getTypeInfo().setSemantType(new TyBool());
        } else {
          if (leftt instanceof TyPointer && rightt instanceof TyPointer) {
            node.getTypeInfo().setSemantType(new TyBool());
          } else {
            error(node.getPosition(), "weird");
            node.getTypeInfo().setSemantType(new TyBool());
          }
        }
      } else { // operators 50 and 51 combine a pointer with an int
        // For 50 and 51 the operands may come in either order; the result is the pointer operand's
        // type. Example: int on the left and pointer on the right gives the right operand's
        // pointer type.
        if (leftt instanceof TyPointer && rightt.isEquivalent(new TyInt())) {
          node.getTypeInfo().setSemantType(leftt);
        } else if (rightt instanceof TyPointer &&
                   leftt.isEquivalent(new TyInt())) {
          node.getTypeInfo().setSemantType(rightt);
        } else {
          error(node.getPosition(), "Illegal operands to operator");
          node.getTypeInfo().setSemantType(leftt);
        }
      }
    }

    /**
     * Resolves a named type under any number of pointer layers. Pointers are stripped while
     * counting them, the base binding is replaced by what it is bound to, and the same number of
     * new TyPointer layers are rebuilt. Example: a pointer to a pointer to binding t bound to a
     * record R becomes a new pointer to a pointer to R. Only one binding level is followed, and an
     * input whose base is not a binding is returned unchanged.
     */
    public static Ty checkBinding(Ty target) {
      Vector offsets = new Vector();
      Ty temp = target;

      while (temp instanceof TyPointer) {
        if( temp instanceof TyPointer ) {
          temp = ( (TyPointer) temp).getUnderType();
          offsets.add(new Integer(1));
        }
      }
      if (temp instanceof TyBinding) {
          temp = ( (TyBinding) temp).getBinding();
          for (int i = 0; i < offsets.size(); i++) {
              if (((Integer) offsets.get(i)).intValue() == 1) {
                  temp = new TyPointer(temp);
              }
          }
          return temp;
      }
      return target;
    }

    private boolean testCompatible(Ty shouldbe, Ty got, ASTypeInfo typeInfo,
                                   int pos)
        throws TypeCheckException {

      // A mismatch is reported rather than thrown, so checking goes on. Named types compare by
      // what they are bound to, as parameters and return types keep their names.
      if (checkBinding(got).isEquivalent(checkBinding(shouldbe))) {
        return true;
      } else {
        // The message uses the unresolved names, so a named type appears under its declared name.
        error(pos, "incompatible types: (" + shouldbe.getName() + ","
              + got.getName() + ")");
        return true;
      }
    }

    /**
     * Counts only errors reported through error(); fatal stops are not included.
     */
    public int getNumErrors() {
      return m_numerrors;
    }

    /**
     * Every non-fatal report is prefixed with TYCHECK: and counted.
     */
    private void error(int pos, String message) {
      m_error.error(pos, new StringBuffer().append("TYCHECK: ").append(message).toString());
      ++m_numerrors;
    }

    private Environment m_env = null;
    private edu.cmu.cs.l3.errormsg.ErrorMsg m_error = null;
    /**
     * Return type of the procedure being checked, or null when it returns nothing; visitReturn
     * reads it.
     */
    private Ty m_curfuntype = null;
    /**
     * Stack of Integer flags, 1 meaning the current path still needs a return and 0 meaning it has
     * returned; visitProc, visitIf, visitReturn and the loop methods push, pop and replace its
     * top.
     */
    private Stack m_needret = new Stack();
    private int m_numerrors = 0;
    /**
     * Non-empty exactly while a while or for body is being checked; visitBreak and visitContinue
     * test only its emptiness.
     */
    private Stack m_loopstack = new Stack();
}
