/*
 * Lowers heap allocation and fat-pointer operations to IR trees. A fat pointer is the address of a
 * three-word heap cell: word 0 holds the block's base address, word 1 the current element position
 * and word 2 the element bound. thinPointerAccess computes the addresses of those words, and
 * allocateHeapMemory supplies each new cell through the external _alloc routine. Pointer
 * arithmetic, address-of and copying build new cells, while pointerIncrement and pointerDecrement
 * rewrite word 1 of the existing cell. checkFatHeapPointer is the only place where position, bound
 * and null checks happen, and safeDereference loads through its result.
 */
package edu.cmu.cs.l3.translate;

import edu.cmu.cs.l3.frame.Frame;
import edu.cmu.cs.l3.general.Globals;
import edu.cmu.cs.l3.semant.Ty;
import edu.cmu.cs.l3.temp.Label;
import edu.cmu.cs.l3.tree.IRBinop;
import edu.cmu.cs.l3.tree.IRCJump;
import edu.cmu.cs.l3.tree.IRCall;
import edu.cmu.cs.l3.tree.IRComment;
import edu.cmu.cs.l3.tree.IRConst;
import edu.cmu.cs.l3.tree.IRESeq;
import edu.cmu.cs.l3.tree.IRExpression;
import edu.cmu.cs.l3.tree.IRExpressionList;
import edu.cmu.cs.l3.tree.IRJump;
import edu.cmu.cs.l3.tree.IRLabel;
import edu.cmu.cs.l3.tree.IRMem;
import edu.cmu.cs.l3.tree.IRMove;
import edu.cmu.cs.l3.tree.IRName;
import edu.cmu.cs.l3.tree.IRSeq;
import edu.cmu.cs.l3.tree.IRStatement;
import edu.cmu.cs.l3.tree.IRStatementExpression;
import edu.cmu.cs.l3.tree.IRTemp;

/**
 * m_errorMsg must be set through setErrorHandler before checkFatHeapPointer runs, because that
 * method reads the file and line for pos from it while building the tree.
 */
public class TranslateMemoryIR extends TranslateMemory {
	
	//PUBLIC
	public IRExpression pointerInfo(Frame f, IRExpression fatHeapPtrIR, int op){
		// OFFSET reads the position word and SIZE the bounds word. Any other op prints a warning and
		// returns null to the caller.
		if (op == Translate.OFFSET) { 
			// Reads the position word. fatHeapPtrIR is placed in the access as is, so it is
			// evaluated at the point of the read.
			return thinPointerAccess(f,fatHeapPtrIR,  new IRConst(1));
		} else if (op == Translate.SIZE) {
			return thinPointerAccess(f,fatHeapPtrIR,  new IRConst(2));
		} else {
			System.out.println("WARNING: Unknown Op!");
			return null;
		}
	}
	
	/**
	 * Wraps a plain address as a one-element fat pointer with base = the address, position 0 and
	 * bound 1, so checkFatHeapPointer accepts only position 0 on it. expIR is stored in newIPtr
	 * before the allocation call, so it is evaluated first and only once.
	 */
	public IRExpression addressToFatPointer(Frame f, IRExpression expIR){
		//Allocate a new fat pointer
		IRExpression olt = allocateHeapMemory(f,
				new IRConst(3),
				false);
		IRTemp newFatPtr = new IRTemp(f.allocLocalTemp());
		IRTemp newIPtr = new IRTemp(f.allocLocalTemp());
		
		//Assign the ordinary pointer to a new temp
		IRMove m0 = new IRMove(newIPtr,expIR);
		
		//The new fat pointer's values: base = ordinary pointer, position 0, bounds 1.
		// not checked fields so just use thinPtrAccess.
		IRStatement newFatPtrStats = new IRSeq(new IRMove(thinPointerAccess(f,newFatPtr,new IRConst(0)), newIPtr),
										new IRSeq(new IRMove(thinPointerAccess(f,newFatPtr,new IRConst(1)), new IRConst(0)),
												new IRMove(thinPointerAccess(f,newFatPtr,new IRConst(2)), new IRConst(1))));
		
		// The cell must be allocated into newFatPtr before the three field stores that address
		// through it.
		newFatPtrStats = new IRSeq(new IRMove(newFatPtr, olt),
				newFatPtrStats);
		
		// The value is newFatPtr, the address of the new cell, not the original address.
		return new IRESeq(new IRSeq(m0,newFatPtrStats),newFatPtr);

	}
	
	/**
	 * Loads word 0 (the base) and then the word at that base, which is element 0 of the block.
	 * Position, bound and a null base are all ignored.
	 */
	public IRExpression unsafeFatHeapPointer(Frame f, IRExpression expIR){
		return new IRMem(new IRMem(expIR));
	}
		
	/**
	 * Returns a new fat pointer for p + n or p - n and leaves the source cell unchanged, so other
	 * holders of the source keep the old position. The new position is not compared with the bound
	 * here. For example, position 2 plus 3 on a bound of 4 gives position 5, which
	 * checkFatHeapPointer rejects only when the pointer is dereferenced.
	 */
	public IRExpression pointerAddition(Frame f, IRExpression expIR, IRExpression PosAdjustExpIR, boolean add){
		//Allocate a new fat pointer
		IRExpression olt = allocateHeapMemory(f,
				new IRConst(3),
				false);
		IRTemp fatPtr = new IRTemp(f.allocLocalTemp());
		IRTemp PosAdjust = new IRTemp(f.allocLocalTemp());
		
		//Assign the old fat pointer to a new temp
		IRMove m0 = new IRMove(fatPtr,expIR);
		
		//Assign the position adjustment to a new temp
		IRMove m0b = new IRMove(PosAdjust,PosAdjustExpIR);

		IRTemp newFatPtr = new IRTemp(f.allocLocalTemp());

		//new position of the pointer (0: add, 1: subtract)
		IRBinop op = null;
		// With position 4 and PosAdjust 1, adding gives 5 and subtracting gives 3.
		if (add) {
			op = new IRBinop(0, thinPointerAccess(f,fatPtr,new IRConst(1)), PosAdjust);
		}
		else {
			op = new IRBinop(1, thinPointerAccess(f,fatPtr,new IRConst(1)), PosAdjust);
		}

		
		IRLabel L_NoBounds = new IRLabel(new Label()); //non-null base
		IRLabel L_zeroBounds = new IRLabel(new Label());
		// A base of 0 marks a null pointer. Its result keeps position 0 whatever the adjustment,
		// so arithmetic on a null pointer yields a null pointer at position 0.
		IRCJump jmp_Neg = new IRCJump(IRCJump.EQ, thinPointerAccess(f,fatPtr,new IRConst(0)), new IRConst(0), L_zeroBounds, L_NoBounds);

		IRLabel L_End = new IRLabel(new Label()); //split control flow
		IRTemp ans = new IRTemp(f.allocLocalTemp());

		//Non-null base: adjusted position
		IRSeq neg = new IRSeq(jmp_Neg, 
				new IRSeq(new IRSeq(L_NoBounds,
						new IRSeq(new IRMove(ans,op),
								new IRJump(L_End))),
			//Null base: position stays 0
						new IRSeq(	L_zeroBounds,
								new IRSeq(new IRMove(ans,new IRConst(0)),
										L_End))));

		
		//The new fat pointer's new values:  
		IRStatement newFatPtrStats = new IRSeq(new IRMove(thinPointerAccess(f,newFatPtr,new IRConst(0)), 
													thinPointerAccess(f,fatPtr,new IRConst(0))),
										new IRSeq(new IRMove(thinPointerAccess(f,newFatPtr,new IRConst(1)), ans),	
												new IRMove(thinPointerAccess(f,newFatPtr,new IRConst(2)), 
														thinPointerAccess(f,fatPtr,new IRConst(2)))));

		
		
		newFatPtrStats = new IRSeq(
							new IRMove(newFatPtr, olt),
							newFatPtrStats);

		// Evaluation order is the adjustment, then the pointer expression, then the branch
		// computing ans, then allocation and filling of the new cell. ans is read from the old
		// cell before the new one exists.
		return new IRESeq(new IRSeq(new IRSeq(m0b, m0), new IRSeq(neg,newFatPtrStats)), newFatPtr);

	}
	
	/**
	 * Emits the run-time checks and yields the address of the element the fat pointer currently
	 * refers to. The checks run in this order: position < 0 reports PTRNEGINDEX, position >= bound
	 * reports PTRBOUNDS, and base == 0 reports PTRNULL. Each report calls _l3_error with the
	 * source file label, the line and the error label taken from pos.
	 */
	public IRExpression checkFatHeapPointer(Frame f, IRExpression expIR, int pos) throws TranslateException{
		
		// comments to "sandwich" the code
		IRComment beginComment = new IRComment("Begin checkFatHeapPointer() Line: " + m_errorMsg.getLine(pos));
		IRComment endComment = new IRComment("End checkFatHeapPointer() Line: " + m_errorMsg.getLine(pos));

		// tmp to hold the checked pointer and labels for the checks
		IRTemp ptr = new IRTemp(f.allocLocalTemp());
		IRLabel L_Check_NegBase = new IRLabel(new Label());
		IRLabel L_End_NegBase = new IRLabel(new Label());
		
		//Check the position against 0
		IRCJump jmp_negBase = new IRCJump(IRCJump.LT, thinPointerAccess(f,ptr,new IRConst(1)), new IRConst(0), L_End_NegBase, L_Check_NegBase);
		// Arguments for _l3_error are the file label, the source line and the error-kind label.
		// The three error lists differ only in the kind.
		IRExpressionList notPositiveAccessElist = new IRExpressionList(Translator.getFileLabel(m_errorMsg.getFile(pos)))
				.append(new IRConst(m_errorMsg.getLine(pos)))
				.append(Translator.getErrorLabel(Translator.PTRNEGINDEX));
		IRStatementExpression notPositiveError = new IRStatementExpression(new IRCall(new IRName(Globals.extFunctionName("_l3_error")),notPositiveAccessElist));

		//Check the position against the bounds
		IRLabel L_Check_Bounds = new IRLabel(new Label());
		IRLabel L_End_Bounds = new IRLabel(new Label());
		// Reached only with a non-negative position. A position equal to the bound is already
		// outside: a bound of 3 admits positions 0, 1 and 2.
		IRCJump jmp_bounds = new IRCJump(IRCJump.GE, thinPointerAccess(f,ptr,new IRConst(1)), thinPointerAccess(f,ptr,new IRConst(2)), L_End_Bounds, L_Check_Bounds);
		IRExpressionList AccessErrorElist = new IRExpressionList(Translator.getFileLabel(m_errorMsg.getFile(pos)))
				.append(new IRConst(m_errorMsg.getLine(pos)))
				.append(Translator.getErrorLabel(Translator.PTRBOUNDS));
		IRStatementExpression posbdsError = new IRStatementExpression(new IRCall(new IRName(Globals.extFunctionName("_l3_error")),AccessErrorElist));

		//check null
		IRLabel L_Check_NULL = new IRLabel(new Label());
		IRLabel L_END_Error = new IRLabel(new Label());
		// Null is tested last, after both position checks have passed.
		IRCJump jmp_Null = new IRCJump(IRCJump.EQ, thinPointerAccess(f,ptr,new IRConst(0)), new IRConst(0), L_END_Error, L_Check_NULL);
		IRExpressionList AccessNullElist = new IRExpressionList(Translator.getFileLabel(m_errorMsg.getFile(pos)))
				.append(new IRConst(m_errorMsg.getLine(pos)))
				.append(Translator.getErrorLabel(Translator.PTRNULL));
		IRStatementExpression nullError = new IRStatementExpression(new IRCall(new IRName(Globals.extFunctionName("_l3_error")),AccessNullElist));  
		

		// address of the element at the current position
		IRTemp finalres = new IRTemp(f.allocLocalTemp());
		// Element address = base + wordSize * position, where binop 2 is multiplication. With word
		// size 4 and position 3, this is base + 12.
		IRMove arrocc = new IRMove(finalres,new IRBinop(0,new IRMem(ptr),new IRBinop(2,new IRConst(f.getWordSize()),thinPointerAccess(f,ptr,new IRConst(1)))));
		IRLabel L_End = new IRLabel(new Label());
		// Layout is the three branches in order, then the null-error call, then the jump to L_End
		// taken on success, then the bounds-error and negative-position calls. The success path
		// reaches arrocc only through L_End.
		IRSeq checked = new IRSeq(new IRSeq(jmp_negBase,
				new IRSeq(new IRSeq(L_Check_NegBase,
						new IRSeq(jmp_bounds,
								new IRSeq(new IRSeq(L_Check_Bounds,
										new IRSeq(jmp_Null, new IRSeq(new IRSeq(L_END_Error, nullError), new IRSeq(L_Check_NULL, new IRJump(L_End))))),
										new IRSeq(L_End_Bounds, posbdsError)))),
						new IRSeq(L_End_NegBase, notPositiveError))), L_End);

		//the result is the address of the checked element
		return new IRESeq(new IRSeq(beginComment, new IRSeq(new IRMove(ptr, expIR), new IRSeq(checked,new IRSeq(arrocc, endComment)))), finalres);	
	}
	

	/**
	 * Loads the word at the checked element address, so every access through it runs the checks of
	 * checkFatHeapPointer. The result is an IRMem, so it can also be the target of a move.
	 */
	public IRExpression safeDereference(Frame f, IRExpression fatHeapPointerIR, int pos) throws TranslateException{
		//1st, check it
		IRExpression checked = checkFatHeapPointer(f, fatHeapPointerIR, pos);
		//Just return its memory value
		return new IRMem(checked);
	}
	
	/**
	 * Compares two fat pointers by their contents, not by cell address. They are equal when the
	 * bases match and either the base is 0 or the positions match; the bound word is not compared.
	 * op 0 yields 1 for unequal and 0 for equal, and any other op yields 1 for equal and 0 for
	 * unequal.
	 */
	public IRExpression pointerEquality(Frame f, IRExpression ptrLIR, IRExpression ptrRIR, int op){
		IRLabel L_Eqaull = new IRLabel(new Label());
		IRLabel L_Not_Eqaull = new IRLabel(new Label());
		IRLabel L_check_bds = new IRLabel(new Label());
		IRLabel L_check_bds_end = new IRLabel(new Label());
		IRTemp result = new IRTemp(f.allocLocalTemp());
		IRTemp ptrR = new IRTemp(f.allocLocalTemp());
		IRTemp ptrL = new IRTemp(f.allocLocalTemp());
		IRComment beginIRComment = new IRComment("Begin pointerEquality()");
		IRComment endIRComment = new IRComment("End pointerEquality()");
		
		// The left operand is evaluated before the right one, each once, into temps.
		IRMove m0 = new IRMove(ptrL,ptrLIR);
		IRMove m1 = new IRMove(ptrR,ptrRIR);
		
		IRCJump jmp_bds_base = new IRCJump(IRCJump.EQ, thinPointerAccess(f,ptrL,new IRConst(0)), thinPointerAccess(f,ptrR,new IRConst(0)), L_check_bds, L_Not_Eqaull);
		IRCJump jmp_bds_bounds = new IRCJump(IRCJump.EQ, thinPointerAccess(f,ptrL,new IRConst(1)), thinPointerAccess(f,ptrR,new IRConst(1)), L_Eqaull, L_Not_Eqaull);
		
		// Reached only when the bases match. A null base skips the position comparison, so two
		// null pointers compare equal at any position.
		IRCJump jmp_bds_bds_end_bds_neg = new IRCJump(IRCJump.EQ, thinPointerAccess(f,ptrL,new IRConst(0)), new IRConst(0), L_Eqaull, L_check_bds_end);
		IRSeq pos = new IRSeq(jmp_bds_base, new IRSeq(L_check_bds, new IRSeq(jmp_bds_bds_end_bds_neg, new IRSeq(L_check_bds_end, jmp_bds_bounds))));
		
		IRLabel L_end = new IRLabel(new Label());
		if (op == 0) {
			IRSeq bdsResEqualMoves = new IRSeq(new IRMove(result,new IRConst(0)), new IRJump(L_end));
			IRStatement bdsResNotEqaullMoves = new IRMove(result,new IRConst(1));
			IRSeq m2 = new IRSeq(new IRSeq(pos, new IRSeq(new IRSeq(L_Eqaull, bdsResEqualMoves),new IRSeq(L_Not_Eqaull, bdsResNotEqaullMoves))), L_end);
			
			return new IRESeq(new IRSeq(beginIRComment, new IRSeq(m0, new IRSeq(m1, new IRSeq(m2, endIRComment)))), result);
		} else {
			IRSeq bdsResCorrectPos = new IRSeq(new IRMove(result,new IRConst(1)), new IRJump(L_end));
			IRStatement bdsResCorrectNeg = new IRMove(result,new IRConst(0));
			IRSeq m2 = new IRSeq(new IRSeq(pos, new IRSeq(new IRSeq(L_Eqaull, bdsResCorrectPos),new IRSeq(L_Not_Eqaull, bdsResCorrectNeg))), L_end);
			
			return new IRESeq(new IRSeq(beginIRComment, new IRSeq(m0, new IRSeq(m1, new IRSeq(m2, endIRComment)))), result);
		}
	}
	
	/**
	 * Gives the copy its own cell holding the same base, position and bound. A later
	 * pointerIncrement or pointerDecrement on one of them, which rewrites word 1 in place, is
	 * therefore not seen through the other.
	 */
	public IRExpression copyFatPointer(Frame f, IRExpression srcIR){
		//Allocate a new fat pointer
		IRExpression olt = allocateHeapMemory(f, new IRConst(3), false);
		
		IRTemp newFatPtr = new IRTemp(f.allocLocalTemp());
		IRTemp newIPtr = new IRTemp(f.allocLocalTemp());
		
		//Assign the source pointer to a new temp
		IRMove m0 = new IRMove(newIPtr,srcIR);
		
		//copy all fields of old pointer into new pointer
		IRSeq newFatPtrStats = new IRSeq(new IRMove(thinPointerAccess(f,newFatPtr,new IRConst(0)), 
												thinPointerAccess(f,newIPtr,new IRConst(0))),
									new IRSeq(new IRMove(thinPointerAccess(f,newFatPtr,new IRConst(1)), 
											thinPointerAccess(f,newIPtr,new IRConst(1))),
									new IRMove(thinPointerAccess(f,newFatPtr,new IRConst(2)), 
											thinPointerAccess(f,newIPtr,new IRConst(2)))));

		
		newFatPtrStats = new IRSeq(new IRMove(newFatPtr, olt), newFatPtrStats);
		
		return new IRESeq(new IRSeq(m0,newFatPtrStats),newFatPtr);
	}
	
	/**
	 * Copies one word and does not consult ty. A fat-pointer value copied this way is the cell
	 * address, so both places then share one cell, unlike with copyFatPointer.
	 */
	public IRStatement copyExpression(Frame f, IRExpression destIR, IRExpression srcIR, Ty ty) throws TranslateException{
		return(new IRMove(destIR,srcIR));
	}
	
	/**
	 * Finds the plain address of the operand, then wraps it through addressToFatPointer as a
	 * one-element fat pointer with bound 1.
	 */
	public IRExpression addressOf(Frame f, IRExpression expIR) throws TranslateException{
		IRExpression ord_ptr = null;
		if (expIR instanceof IRMem) {
			ord_ptr = ((IRMem) expIR).getExpression();
		} else if (expIR instanceof IRESeq) {
			IRExpression tmp_expIR =((IRESeq) expIR).getExpression();
			if (tmp_expIR instanceof IRMem) {
				// Keeps the ESeq's side effects and replaces its loaded value with the address it
				// loaded from.
				ord_ptr = new IRESeq(((IRESeq) expIR).getEffect(), ((IRMem) tmp_expIR).getExpression());
			} else {
				throw new TranslateException("Address Of on Non Memory");
			}
		} else if (expIR instanceof IRTemp) {
			//allocate one heap cell into a temp
			IRExpression olt = allocateHeapMemory(f,
					new IRConst(1),
					false);
			// A temp has no address, so its current value is copied into a fresh one-word heap
			// cell and that cell's address is used. Later stores through the pointer go to the
			// cell, and the temp itself keeps its old value.
			IRTemp newPtr = new IRTemp(f.allocLocalTemp());
			IRMove m1 = new IRMove(newPtr, olt);
			//copy old temp value into the new pointer first
			IRMove m2 = new IRMove(new IRMem(newPtr), expIR);
			
			ord_ptr = new IRESeq(new IRSeq(m1,m2),newPtr);
			
		} else {
			// Any other expression, such as a constant or a binop result, has no location and is
			// rejected.
			throw new TranslateException("Address Of on Non Memory");
		}

		return addressToFatPointer(f, ord_ptr);
	}

	

	/**
	 * Reads element arrayIndex of the block whose base is word 0 of the fat pointer. The position
	 * word is ignored, so the index counts from the base, not from the current position. A
	 * constant index is folded: index 3 with word size 4 gives base + 12, and index 0 gives a load
	 * at the base itself.
	 */
	public IRExpression unsafeArrayAccess(Frame f, IRExpression expIR, IRExpression arrayIndex) throws TranslateException {
		if ((arrayIndex) instanceof IRConst && ((IRConst) arrayIndex).getValue() == 0)		
			return new IRMem(new IRMem(expIR));
		else
		{
			if ((arrayIndex) instanceof IRConst)		
				return new IRMem(new IRBinop(0,new IRMem(expIR),new IRConst(f.getWordSize() * ((IRConst) arrayIndex).getValue())));
			else	
				return new IRMem(new IRBinop(0,new IRMem(expIR),new IRBinop(2,arrayIndex,new IRConst(f.getWordSize()))));
		}
	}
	
	/**
	 * Loads the word at expIR + arrayIndex * wordSize with no check. expIR is copied into the tree
	 * as is, so the methods here pass a temp when they read several fields, and the pointer is
	 * then evaluated once.
	 */
	public IRExpression thinPointerAccess(Frame f, IRExpression expIR, IRExpression arrayIndex) {
		
		if ((arrayIndex) instanceof IRConst && ((IRConst) arrayIndex).getValue() == 0)		
			return new IRMem(expIR);
		else
		{
			// address + index * word size (0: add, 2: mul)
			if ((arrayIndex) instanceof IRConst)		
				return new IRMem(new IRBinop(0,expIR,new IRConst(f.getWordSize() * ((IRConst) arrayIndex).getValue())));
			else	
				return new IRMem(new IRBinop(0,expIR,new IRBinop(2,arrayIndex,new IRConst(f.getWordSize()))));
		}
	}
		

	/**
	 * Adds 1 to word 1 of the existing cell and yields that same cell, so every holder of the cell
	 * sees the new position. No bound check is made here.
	 */
	public IRExpression pointerIncrement(Frame f, IRExpression fatHeapPtrIR){
		IRTemp ptr = new IRTemp(f.allocLocalTemp());
		IRMove m0 = new IRMove(ptr,fatHeapPtrIR);
		IRBinop op = new IRBinop(0, thinPointerAccess(f,ptr,new IRConst(1)), new IRConst(1));
		IRMove m1 = new IRMove(thinPointerAccess(f,ptr,new IRConst(1)), op);

		return new IRESeq(new IRSeq(m0, m1), ptr);
	}
	
	/**
	 * Works like pointerIncrement with -1. Position 0 becomes -1, which checkFatHeapPointer
	 * reports as a negative index on dereference.
	 */
	public IRExpression pointerDecrement(Frame f, IRExpression fatHeapPtrIR){
		IRTemp ptr = new IRTemp(f.allocLocalTemp());
		IRMove m0 = new IRMove(ptr,fatHeapPtrIR);
		IRBinop op = new IRBinop(0, thinPointerAccess(f,ptr,new IRConst(1)), new IRConst(-1));
		IRMove m1 = new IRMove(thinPointerAccess(f,ptr,new IRConst(1)), op);
		
		return new IRESeq(new IRSeq(m0, m1), ptr);
	}
	

	/**
	 * Calls _alloc with a byte count of wordSize * numberOfcells, folded when the count is
	 * constant: 10 cells with word size 4 request 40 bytes. Without has_length_field, the value is
	 * the raw block address. With it, a second three-word cell is allocated and filled with the
	 * base, position 0 and bound numberOfcells, and that cell's address is the value.
	 */
	public IRExpression allocateHeapMemory(Frame f, IRExpression numberOfcells, boolean has_length_field){
		//Form the alloc call for the requested cells
		IRComment beginComment = new IRComment("Begin allocateHeapMemory()");
		IRComment endComment = new IRComment("End allocateHeapMemory()");
		//the list of args
		IRExpressionList args = null;

		
		//see if size argument is a constant, if so multiple up front
		if (!(numberOfcells instanceof IRConst)) {
			args = new IRExpressionList(new IRBinop(2, new IRConst(f.getWordSize()) , numberOfcells ));
		} else {
			args = new IRExpressionList(new IRConst(f.getWordSize() * ((IRConst) numberOfcells).getValue()));
		}

		//Create the call IR
		IRCall alloc = new IRCall(new IRName(Globals.extFunctionName("_alloc")), args);
		
		//new IR for a new temp to hold the value
		IRTemp resTemp = new IRTemp(f.allocLocalTemp());
		IRMove m0 = new IRMove(resTemp,alloc);
		

		//array_type has a length field:
		if (has_length_field == true) {
			//Allocate the new pointer:
			//Form the pointer for the new array
			IRExpressionList ptr_args = new IRExpressionList(new IRConst(3 * f.getWordSize()));
			//Create the call IR
			IRCall ptr_alloc = new IRCall(new IRName(Globals.extFunctionName("_alloc")), ptr_args);
			//new IR for a new temp to hold the value
			IRTemp ptr_resTemp = new IRTemp(f.allocLocalTemp());
			//move1 = ptr_resTemp <- _alloc(n)
			IRMove move1 = new IRMove(ptr_resTemp,ptr_alloc);
	
			
			//move2 : ptr_resTemp->BASE = m0
			IRStatement move2 = new IRMove(thinPointerAccess(f,ptr_resTemp,new IRConst(0)), resTemp);	
			//move3 : ptr_resTemp->POS = 0
			IRStatement move3 = new IRMove(thinPointerAccess(f,ptr_resTemp,new IRConst(1)), new IRConst(0));
			//			move4 : ptr_resTemp-> BOUNDS = x
			IRStatement move4 = new IRMove(thinPointerAccess(f,ptr_resTemp,new IRConst(2)), numberOfcells);
			
			// Statement order is the data block allocation, the fat cell allocation, then the
			// base, position and bound stores. The base store needs resTemp, so the data block
			// comes first.
			move4 = new IRSeq(move3, move4);
			move4 = new IRSeq(move2, move4);
			move4 = new IRSeq(move1, move4);
			move4 = new IRSeq(m0, move4);

			return new IRESeq(new IRSeq(beginComment,new IRSeq(move4, endComment)), ptr_resTemp);
		}
		else {
			return new IRESeq(new IRSeq(beginComment,new IRSeq(m0, endComment)),resTemp);
		}

	}
}
