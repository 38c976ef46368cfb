/*
 * Base visitor for turning abstract syntax into IR trees. Each instance shares a frame, an error
 * sink and a symbol-to-IR environment with the translators it creates. The constructor picks the
 * heap-access translator from a static mode. chooseTranslator then routes each expression to the
 * translator that suits its shape. The allocation helpers build default initial values for new
 * variables. Errors go to a counter that every instance shares.
 */
package edu.cmu.cs.l3.translate;

import edu.cmu.cs.l3.absyn.ASBoolConstant;
import edu.cmu.cs.l3.absyn.ASExpression;
import edu.cmu.cs.l3.absyn.ASOpExpression;
import edu.cmu.cs.l3.errormsg.ErrorMsg;
import edu.cmu.cs.l3.frame.Frame;
import edu.cmu.cs.l3.general.Visitor;
import edu.cmu.cs.l3.semant.Ty;
import edu.cmu.cs.l3.semant.TyBinding;
import edu.cmu.cs.l3.semant.TyBool;
import edu.cmu.cs.l3.semant.TyPointer;
import edu.cmu.cs.l3.semant.TyRecord;
import edu.cmu.cs.l3.tree.IRComment;
import edu.cmu.cs.l3.tree.IRConst;
import edu.cmu.cs.l3.tree.IRESeq;
import edu.cmu.cs.l3.tree.IRExpression;
import edu.cmu.cs.l3.tree.IRMove;
import edu.cmu.cs.l3.tree.IRSeq;
import edu.cmu.cs.l3.tree.IRStatement;
import edu.cmu.cs.l3.tree.IRTemp;

import java.util.List;

public abstract class Translate implements Visitor {
    public final static int OFFSET = 0;
    public final static int SIZE = 1;
    
    public final static int NULLERROR = 0;
    public final static int SIZEERROR = 1;
    public final static int ZEROERROR = 2;
    
    /**
     * Values accepted by m_memTranMode for picking the TranslateMemory implementation.
     */
    public final static int IRMEM = 0;
    public final static int RTMEM = 1;
    
    public Translate(Frame frame, ErrorMsg errorMsg, TranslateEnvironment table) {
        m_curframe = frame;
        m_errorMsg = errorMsg;
        m_table = table;
        
        // The static mode is read only at construction, so changing m_memTranMode affects only
        // translators created afterwards.
        switch (m_memTranMode) {
		    case Translate.IRMEM:
		        m_memtran = new TranslateMemoryIR();
		        break;
		    case Translate.RTMEM:
		        m_memtran = new TranslateMemoryRT();
		        break;
        }
        
        m_memtran.setErrorHandler(m_errorMsg);
    }
    
    /**
     * Static, so one setting governs every translator in the process.
     */
    public static int m_memTranMode = IRMEM;
    
    public TranslateExpression chooseTranslator(ASExpression expression) {
        // Boolean constants, relational operators and boolean operators get conditional-form
        // translators. Any other boolean-typed expression, such as a plain boolean variable, falls
        // through to TranslateExpressionEx.
        if ( expression.getTypeInfo().getSemantType() instanceof TyBool ) {
            if ( expression instanceof ASBoolConstant )
    	        return new TranslateExpressionValueCx(m_curframe, m_errorMsg, m_table);
            // operator class 3: relational operators
            else if (expression instanceof ASOpExpression &&
                      ((ASOpExpression)expression).getOperatorClass() == 3)
                return new TranslateExpressionRelCx(m_curframe, m_errorMsg, m_table);
            // operator class 2: boolean operators
            else if (expression instanceof ASOpExpression &&
	             ((ASOpExpression)expression).getOperatorClass() == 2)
                return new TranslateExpressionOpCx(m_curframe, m_errorMsg, m_table);
        }
        
        return new TranslateExpressionEx(m_curframe, m_errorMsg, m_table);
    }
    
    /**
     * Use default initialization expression for a type
     */
    protected IRExpression allocInitExp(Ty type) throws TranslateException {
        // Records get a freshly allocated heap block and pointers get the null value. Every other
        // type gets the constant 0.
        if (type instanceof TyRecord)
            return allocRecordInit((TyRecord)type);
        else if (type instanceof TyPointer) {
            // The null value is copied into a fresh temp so the caller receives an independent
            // expression, with a comment node marking the deposit.
            IRTemp result = new IRTemp(m_curframe.allocLocalTemp());
            return new IRESeq(new IRSeq(new IRComment("Null Deposit"), new IRMove(result, TranslateMemory.getNullTemp())), result);
        }
        else
            return new IRConst(0);
    }
    
    /**
     * Allocates a heap block sized by the record's field count and keeps its address in
     * garbageTemp. It then stores a default only into record, bound-type and pointer fields; other
     * fields receive no store. The whole sequence is returned as an expression whose value is
     * garbageTemp.
     */
    protected IRExpression allocRecordInit(TyRecord recordType) throws TranslateException {
        List fieldsList = recordType.getFields();
        IRStatement tStatement = null;
        
        IRExpression allocationheap = m_memtran.allocateHeapMemory(m_curframe, new IRConst(fieldsList.size()), false);
    	IRTemp garbageTemp = new IRTemp(m_curframe.allocLocalTemp());
    	
    	/* move initial values into field positions */
    	for (int i = fieldsList.size()-1; i >= 0; i--)  {
    	    Ty fieldType = (Ty)fieldsList.get(i);
    	    IRExpression initialValue = null;
    	    
    	    if (fieldType instanceof TyRecord) {
    	        // A nested record gets its own block, and the field receives that block's address.
    	        initialValue = allocRecordInit((TyRecord)fieldType);
    	    }
    	    else if (fieldType instanceof TyBinding) {
    	        // The binding is cast to TyRecord, so a binding to any other type throws
    	        // ClassCastException here.
    	        initialValue = allocRecordInit((TyRecord)((TyBinding)fieldType).getBinding());
    	    }
    	    else if (fieldType instanceof TyPointer) {
    	        IRTemp result = new IRTemp(m_curframe.allocLocalTemp());
    	        initialValue = new IRESeq(new IRSeq(new IRComment("Null Deposit"), new IRMove(result, TranslateMemory.getNullTemp())), result);
    	    }
    		
    		if (initialValue != null) {
    		    if (tStatement == null)
    	    		tStatement = new IRMove(m_memtran.thinPointerAccess(m_curframe, garbageTemp, new IRConst(i)), initialValue);
        	    else
        	        tStatement = new IRSeq(new IRMove(m_memtran.thinPointerAccess(m_curframe, garbageTemp, new IRConst(i)), initialValue), tStatement);
    		}
    	}
    		
    	if (tStatement != null) {
    	    // The allocation move goes first so garbageTemp holds the block address before any
    	    // field store uses it.
    	    tStatement = new IRSeq(new IRMove(garbageTemp, allocationheap), tStatement);
    	    return new IRESeq(tStatement, garbageTemp);
    	}
    	else
    	    return new IRESeq(new IRMove(garbageTemp, allocationheap), garbageTemp);
    }
    
    protected Frame m_curframe;
    protected TranslateMemory m_memtran;
    protected TranslateEnvironment m_table;
    /**
     * Static, so getNumErrors reports the total across all Translate instances, not just this one.
     */
    protected static int m_numerrors = 0;
    
    protected ErrorMsg m_errorMsg;
            
    
    public int getNumErrors() {
        return m_numerrors;
    }
    
    protected void error(int error_code, String msg) {
        m_errorMsg.error(error_code, "TRANSLATE: " +  msg);
        m_numerrors++;
    }
}
