package edu.cmu.cs.l3.translate;

import edu.cmu.cs.l3.absyn.ASDeclarationList;
import edu.cmu.cs.l3.absyn.ASDeclarationProc;
import edu.cmu.cs.l3.absyn.ASDeclarationVariable;
import edu.cmu.cs.l3.absyn.ASType;
import edu.cmu.cs.l3.errormsg.ErrorMsg;
import edu.cmu.cs.l3.frame.Frame;
import edu.cmu.cs.l3.general.Globals;
import edu.cmu.cs.l3.general.Pair;
import edu.cmu.cs.l3.semant.Ty;
import edu.cmu.cs.l3.semant.TyPointer;
import edu.cmu.cs.l3.semant.TyRecord;
import edu.cmu.cs.l3.symbol.Symbol;
import edu.cmu.cs.l3.symbol.SymbolTableException;
import edu.cmu.cs.l3.temp.Label;
import edu.cmu.cs.l3.tree.IRConst;
import edu.cmu.cs.l3.tree.IRExpression;
import edu.cmu.cs.l3.tree.IRLabel;
import edu.cmu.cs.l3.tree.IRMem;
import edu.cmu.cs.l3.tree.IRMove;
import edu.cmu.cs.l3.tree.IRSeq;
import edu.cmu.cs.l3.tree.IRStatement;
import edu.cmu.cs.l3.tree.IRTemp;

/**
 * Java code for translating a declaration into an IR tree
 */
public class TranslateDeclaration extends Translate {
    private IRStatement m_stm;
        
    public TranslateDeclaration(Frame frame, ErrorMsg errorMsg, TranslateEnvironment table) {
    	super(frame, errorMsg, table);
    }
    
    public IRStatement getDeclaration() {
    	return m_stm;
  	}

  	/**
  	 * Dispatches on the node name and ignores unknown names. Any translate or symbol table
  	 * exception prints its message and ends the process with -1.
  	 */
  	public void visitResponse(String node, Object object) {
  		try {
		    if (node.equals("ASDeclarationList"))
  			visitDecList(object);
    		else if (node.equals("ASDeclarationVariable"))
	  			visitDecVar(object);
  		    else if (node.equals("ASDeclarationType"))
                ; // type declarations produce no code
    		else if (node.equals("ASDeclarationProc"))
  			visitProc(object);
    	}
    	catch(TranslateException exp)   {
  		    System.out.println(exp.getMessage());
  		    System.exit(-1);
  		}
  		catch(SymbolTableException exp) {
	  	    System.out.println(exp.getMessage());
	  		System.exit(-1);
    	}
  	}

  	private void visitProc(Object object) throws SymbolTableException {
        ASDeclarationProc decProc = (ASDeclarationProc)object;
    	
	    // create a new frame for a nested subprogram
	    Frame frame = m_curframe.newFrame(decProc.getParams().size(), 1);
  	    
	    /* init */
	    IRStatement accum = null;
	    
	    // if this declProc is just a prototype, there is no body, so we need not translate its body
  	    if (decProc.getBody() == null)
  	        return;

  	    // add arguments to be translated into symbol table
  	    for (int i = 0; i < decProc.getParams().size(); i++) {
  	        Symbol parameterName = (Symbol)((Pair)decProc.getParams().get(i)).getLeft();
  	        Ty parameterType = ((ASType)((Pair)decProc.getParams().get(i)).getRight()).getTypeInfo().getSemantType();
  	        IRExpression param = frame.getParam(i);
  	        IRTemp parameterPtr = new IRTemp(frame.allocLocalTemp());
  	        
      	    // An escaping parameter is copied into a one-cell heap block. Its name maps to
      	    // IRMem(parameterPtr), so every later use goes through memory.
      	    if (parameterType.isEscaping()) {
      	        IRExpression allocationMem = m_memtran.allocateHeapMemory(frame, new IRConst(1), false);
          		
  		        /* first allocate the space for the parameter, and 
  		           store the pointer to its address in parameterPtr */
  		        if (accum == null)
  		            accum = new IRSeq(new IRMove(parameterPtr, allocationMem), new IRMove(new IRMem(parameterPtr), param));
  		        else
  		            accum = new IRSeq(accum, new IRSeq(new IRMove(parameterPtr, allocationMem), new IRMove(new IRMem(parameterPtr), param)));
      	        /* ALL NEXT ACCESS to this variable will be VIA its pointer, so we have
  		           to make that explicit here by deferencing it. */
  		        m_table.addEntry(parameterName, new IRMem(parameterPtr));
      	    }
  		    else {
  		        /* non-escaping parameters are simply copied into a temp */
        		m_table.addEntry(parameterName, parameterPtr);
        		// accum keeps parameter order: parameter 0 is moved first.
        		if (accum == null)
        		    accum = new IRMove(parameterPtr, param);
        		else
        		    accum = new IRSeq(accum, new IRMove(parameterPtr, param));
        	}
      	}

    	// proceed to the body
    	TranslateStatement tBody = new TranslateStatement(frame, m_errorMsg, m_table);
    	// The body is translated only after the parameters are in the table, so the body resolves
    	// them.
    	decProc.getBody().visit(tBody);
    	       	
    	// remove the arguments from the symbol table and return them to their previous value
    	for (int i = 0; i < decProc.getParams().size(); i++) {
	    	Symbol parameterName = (Symbol)((Pair)decProc.getParams().get(i)).getLeft();
	    	m_table.removeEntry(parameterName, true);
	    	}
    	
    	if (accum != null)
    	    m_stm = new IRSeq(accum, tBody.getStatement());
    	else
    	    m_stm = tBody.getStatement();
    	
    	// the main program returns 0 and gets its external name
    	String fname;
    	// The zero return for main is placed after the body's code.
    	if ((fname = decProc.getName().toString()).equals("main")) {
    	    m_stm = new IRSeq(m_stm, new IRMove(new IRTemp(frame.getReturnTemp()), new IRConst(0)));
    	    fname = Globals.extFunctionName("main");
  	    }
  	    
    	// Only procedures with a body reach this point, so prototypes produce no fragment.
    	Translator.addFragment(new FragmentCode(frame, fname, m_stm));
	}

	private void visitDecVar(Object object) throws TranslateException, SymbolTableException {
    	ASDeclarationVariable declVar = (ASDeclarationVariable)object;
    	Ty varType = declVar.getTypeInfo().getSemantType();
    	// Computed for every type, but used only when the variable is a pointer or a record.
    	IRExpression initialValue = allocInitExp(varType);
        
    	// An escaping variable gets its own heap cell, and its name resolves to IRMem(varPtr).
    	// Only pointer and record variables also store an initial value there.
    	if (varType.isEscaping()) {
    	    IRExpression allocationMem = m_memtran.allocateHeapMemory(m_curframe, new IRConst(m_curframe.getWordSize()), false);
        	IRTemp varPtr = new IRTemp(m_curframe.allocLocalTemp());
    	    m_table.addEntry(declVar.getVariableName(), new IRMem(varPtr));    // this is where the pointer contents will be stored
        	if ((varType instanceof TyPointer) || (varType instanceof TyRecord)) {
        	    m_stm = new IRSeq(new IRMove(varPtr, allocationMem), new IRMove(new IRMem(varPtr), initialValue));
    	    }
    	    else
    	        m_stm = new IRMove(varPtr, allocationMem);
        }
    	else {
    	    IRTemp varPtr = new IRTemp(m_curframe.allocLocalTemp());
    	    m_table.addEntry(declVar.getVariableName(), varPtr);

    	if ((varType instanceof TyPointer) || (varType instanceof TyRecord)) {
          	m_stm = m_memtran.copyExpression(m_curframe, varPtr, initialValue, varType);
    	}
    	else
    	    m_stm = new IRLabel(new Label());
   	}
	}

	/**
	 * Requires at least one declaration, since getDeclaration(0) is read unconditionally. The
	 * head's code comes before the rest, and recursion depth equals the number of declarations.
	 */
	private void visitDecList(Object object) {
        ASDeclarationList declList = (ASDeclarationList) object;
    	TranslateDeclaration tDecLeft = new TranslateDeclaration(m_curframe, m_errorMsg, m_table);
    	TranslateDeclaration tDecRight = new TranslateDeclaration(m_curframe, m_errorMsg, m_table);
    	
    	if (declList.getSize() > 1) {
	    	ASDeclarationList srest = declList.removeFront();
	    	declList.getDeclaration(0).visit(tDecLeft);
	    	srest.visit(tDecRight);
	    	m_stm = new IRSeq(tDecLeft.getDeclaration(), tDecRight.getDeclaration());
    	}
    	else {
    	    declList.getDeclaration(0).visit(tDecLeft);
    	    m_stm = tDecLeft.getDeclaration();
    	}
	}
}
