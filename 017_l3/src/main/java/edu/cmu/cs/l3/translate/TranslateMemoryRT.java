/*
 * Lowers memory operations into IR trees, sending most pointer work to runtime routines named
 * through Globals.extFunctionName and leaving plain loads and stores to IRMem nodes. A fat pointer
 * is treated as a memory object: its first word holds the target address, and increment and
 * decrement adjust its second word. Checked accesses pass the source file label and line to the
 * runtime, so a failed check can be reported at the right place in the source. Methods that use a
 * value more than once, or need it evaluated in a fixed order, first move it into a fresh local
 * temp from the frame.
 */
package edu.cmu.cs.l3.translate;

import edu.cmu.cs.l3.frame.Frame;
import edu.cmu.cs.l3.general.Globals;
import edu.cmu.cs.l3.semant.Ty;
import edu.cmu.cs.l3.temp.Label;
import edu.cmu.cs.l3.tree.IRBinop;
import edu.cmu.cs.l3.tree.IRCall;
import edu.cmu.cs.l3.tree.IRConst;
import edu.cmu.cs.l3.tree.IRESeq;
import edu.cmu.cs.l3.tree.IRExpression;
import edu.cmu.cs.l3.tree.IRExpressionList;
import edu.cmu.cs.l3.tree.IRLabel;
import edu.cmu.cs.l3.tree.IRMem;
import edu.cmu.cs.l3.tree.IRMove;
import edu.cmu.cs.l3.tree.IRName;
import edu.cmu.cs.l3.tree.IRSeq;
import edu.cmu.cs.l3.tree.IRStatement;
import edu.cmu.cs.l3.tree.IRTemp;

public class TranslateMemoryRT extends TranslateMemory
{
    /**
     * The hasPointer flag picks one of two runtime allocators. The size expression is passed
     * through unchanged, so the caller decides what unit it counts in; addressOf passes a constant
     * 1 for a single cell.
     */
    public IRExpression allocateHeapMemory(Frame f, IRExpression size, boolean hasPointer)
    {
        if (hasPointer) return(new IRCall(new IRName(Globals.extFunctionName("_allocHeapWithPointer")), new IRExpressionList(size)));
        else return(new IRCall(new IRName(Globals.extFunctionName("_allocHeap")), new IRExpressionList(size)));
    }

    public IRExpression addressToFatPointer(Frame f, IRExpression address)
    {
        return(new IRCall(new IRName(Globals.extFunctionName("_addressToFatPointer")), new IRExpressionList(address)));
    }

    /**
     * The runtime check receives three arguments: the pointer, the label of the source file and
     * the line number, both looked up from pos in the error message table.
     */
    public IRExpression checkFatHeapPointer(Frame f, IRExpression pointer, int pos) throws TranslateException
    {
	IRExpressionList list=new IRExpressionList(pointer).append(Translator.getFileLabel(m_errorMsg.getFile(pos)));

	list = list.append(new IRConst(m_errorMsg.getLine(pos)));

	// The call is wrapped in an ESeq whose effect is only a fresh label, so the value of the
	// returned expression is the result of the checked call.
	return(new IRESeq(new IRLabel(new Label()), new IRCall(new IRName(Globals.extFunctionName("_checkFatHeapPointer")),list)));
    }
    
    /**
     * Reads the word stored at the address held in the pointer's first word, with no runtime
     * check.
     */
    public IRExpression unsafeFatHeapPointer(Frame f, IRExpression pointer)
    {
        return(new IRMem(new IRMem(pointer)));
    }

    /**
     * Produces a fat pointer for an lvalue tree by taking the address that a load of it would read
     * from. Only loads, ESeq-wrapped loads and temps are accepted; any other shape raises a
     * TranslateException.
     */
    public IRExpression addressOf(Frame f, IRExpression expression) throws TranslateException
    {
        IRExpression address;

	if (expression instanceof IRMem)
	    address = ((IRMem)expression).getExpression();
	else if (expression instanceof IRESeq)
	    {
                IRExpression tempexpression;

               	tempexpression = ((IRESeq)expression).getExpression();
                // The address is taken from the inner Mem of the ESeq's value, after the ESeq's statement.
                if (!(tempexpression instanceof IRMem)) throw(new TranslateException("Address Of on Non Memory"));
                else address = new IRESeq(((IRESeq)expression).getEffect(), ((IRMem)tempexpression).getExpression());
            }
	else if (expression instanceof IRTemp)
	    {
		// a temp has no address: copy its value into a fresh heap cell
		IRExpression tempexpression=allocateHeapMemory(f,new IRConst(1),false);

		IRTemp temp=new IRTemp(f.allocLocalTemp());
		// The allocation must run first because the store writes through the temp that receives
		// the new cell's address. The ESeq then yields that temp as the address.
		address=new IRESeq(new IRSeq(new IRMove(temp,tempexpression),new IRMove(new IRMem(temp),expression)),temp);
	    }
	else
	    throw(new TranslateException("Address Of on Non Memory"));
	
	return(addressToFatPointer(f,address));
    }

    public IRExpression copyFatPointer(Frame f, IRExpression pointer)
    {
	IRExpressionList list=new IRExpressionList(pointer);

	return(new IRCall(new IRName(Globals.extFunctionName("_copyFatPointer")), list));
    }
    
    /**
     * Checks the pointer at run time, then loads the word at the address the check returns.
     */
    public IRExpression safeDereference(Frame f, IRExpression dereference, int pos) throws TranslateException
    {
	IRExpression checkednode=checkFatHeapPointer(f,dereference,pos);

        return(new IRMem(checkednode));
    }

    /**
     * The array's base address is the first word of the array object. A constant zero offset skips
     * the arithmetic. Otherwise, with a word size of 4 and an offset of 3, the load reads Mem(base
     * + 12).
     */
    public IRExpression unsafeArrayAccess(Frame f, IRExpression array, IRExpression offset) throws TranslateException
    {
	if ((offset instanceof IRConst) && (((IRConst)offset).getValue() == 0))
	    return(new IRMem(new IRMem(array)));
	// address = base + offset * word size
	else return(new IRMem(new IRBinop(0, new IRMem(array), new IRBinop(2, offset, new IRConst(f.getWordSize())))));
    }

    /**
     * Uses the same word-scaled arithmetic as unsafeArrayAccess, but ptr is already the base
     * address, so there is no extra load. The offset counts words, not bytes.
     */
    public IRExpression thinPointerAccess(Frame f, IRExpression ptr, IRExpression offset)
    {
	if ((offset instanceof IRConst) && (((IRConst)offset).getValue() == 0))
	    return(new IRMem(ptr));
	// address = base + offset * word size
	else return(new IRMem(new IRBinop(0, ptr, new IRBinop(2, offset, new IRConst(f.getWordSize())))));
    }

    /**
     * The pointer is moved into rleft before the call, so it is evaluated ahead of increment. The
     * runtime receives rleft, increment, and 1 or 0 for datap; the ESeq yields the result copied
     * into rresult.
     */
    public IRExpression pointerAddition(Frame f, IRExpression pointer, IRExpression increment, boolean datap)
    {
	IRTemp rresult = new IRTemp(f.allocLocalTemp());
	IRTemp rleft = new IRTemp(f.allocLocalTemp());

	IRMove  lmove = new IRMove(rleft, pointer);
	IRExpressionList elist = new IRExpressionList(rleft).append(increment);
	IRExpressionList elist2;
	
	if (datap) elist2=elist.append(new IRConst(1));
	else elist2=elist.append(new IRConst(0));

        IRCall call = new IRCall(new IRName(Globals.extFunctionName("_pointerAddition")),elist2);

	return(new IRESeq(new IRSeq(lmove,new IRMove(rresult,call)),rresult));
    }

    /**
     * Copies ptr into a temp, adds 1 to the word at offset 1 of the object it addresses, and
     * yields the temp. The update happens in place and the returned value is the same pointer.
     * pointerDecrement mirrors this with -1.
     */
    public IRExpression pointerIncrement(Frame f, IRExpression ptr)
    {
        IRTemp rresult = new IRTemp(f.allocLocalTemp());
        IRMove lmove = new IRMove(rresult,ptr);
        IRExpression rincrement = new IRBinop(0, thinPointerAccess(f,rresult,new IRConst(1)),new IRConst(1));
        IRMove mlmove=new IRMove(thinPointerAccess(f,rresult,new IRConst(1)),rincrement);
        
        return(new IRESeq(new IRSeq(lmove,mlmove),rresult));
    }

    public IRExpression pointerDecrement(Frame f, IRExpression ptr)
    {
        IRTemp rresult = new IRTemp(f.allocLocalTemp());
        IRMove lmove = new IRMove(rresult,ptr);
        IRExpression rdecrement = new IRBinop(0, thinPointerAccess(f,rresult,new IRConst(1)), new IRConst(-1));
        IRMove mlmove=new IRMove(thinPointerAccess(f,rresult,new IRConst(1)),rdecrement);

        return(new IRESeq(new IRSeq(lmove,mlmove),rresult));
    }

    /**
     * Moves ptr into a temp and passes it, with the type code, to the runtime; the ESeq yields the
     * result of the call.
     */
    public IRExpression pointerInfo(Frame f, IRExpression ptr, int type)
    {
        IRTemp rresult = new IRTemp(f.allocLocalTemp());
        IRMove lmove = new IRMove(rresult,ptr);
	IRExpressionList elist=new IRExpressionList(rresult).append(new IRConst(type));
	
	return(new IRESeq(new IRMove(rresult,ptr),new IRCall(new IRName(Globals.extFunctionName("_pointerInfo")),elist)));
    }

    /**
     * The op code is forwarded unchanged, and the runtime performs the comparison.
     */
    public IRExpression pointerEquality(Frame f, IRExpression ptr1, IRExpression ptr2, int op)
    {
	IRExpressionList elist=new IRExpressionList(ptr1);
	
	elist = elist.append(ptr2);
	elist = elist.append(new IRConst(op));

	return(new IRCall(new IRName(Globals.extFunctionName("_pointerEquality")),elist));
    }
    
    /**
     * Copies a value of any type with a single move; the type is not consulted.
     */
    public IRStatement copyExpression(Frame f, IRExpression dest, IRExpression src, Ty type) throws TranslateException
    {
        return(new IRMove(dest,src));
    }
}
