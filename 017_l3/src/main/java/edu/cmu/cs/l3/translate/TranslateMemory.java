package edu.cmu.cs.l3.translate;

import edu.cmu.cs.l3.errormsg.ErrorMsg;
import edu.cmu.cs.l3.frame.Frame;
import edu.cmu.cs.l3.semant.Ty;
import edu.cmu.cs.l3.temp.Temp;
import edu.cmu.cs.l3.tree.IRExpression;
import edu.cmu.cs.l3.tree.IRStatement;
import edu.cmu.cs.l3.tree.IRTemp;

/**
 * 
 * Pointer and Data allocation (heap memory) is implemented in all sub classes.
 */
public abstract class TranslateMemory {
	
	//PUBLIC
	public void setErrorHandler(ErrorMsg e) {
		// Must be set before checkFatHeapPointer runs, because its error calls read file and line
		// from this handler.
		m_errorMsg = e;
	}

	// Allocates numberOfcells words on the heap; with has_length_field the block
	// is also wrapped in a fat pointer (base, position, bounds).
	abstract public IRExpression allocateHeapMemory(Frame f, IRExpression numberOfcells, boolean has_length_field);


	/**
	 * Converts the given ordinary pointer into a fat pointer, so that it can be used
	 * with the pointer semantics (checks when out of bounds).
	 */
	abstract public IRExpression addressToFatPointer(Frame f, IRExpression expIR);

	/**
	 * Each call wraps the one shared temp in a fresh IRTemp. createNullPointer must have run
	 * first, or the wrapped temp is null.
	 */
	public static IRTemp getNullTemp() {
		return (new IRTemp(m_nulltemp));
	} 
	/**
	 * Creates the global "np" temp and registers its fragment only once. Later calls do nothing,
	 * whatever frame they pass.
	 */
	public static void createNullPointer(Frame f) {
		if (m_nulltemp == null) {
			m_nulltemp = new Temp();
			m_nulltemp.setGlobal(true);
			m_nulltemp.setGlobalName("np");
			Translator.addFragment(new FragmentGlobal(f, new IRTemp(m_nulltemp), true));
		}
	}
	/**
	 * The Pointer returned by this function should be used with all the F(atHeap)Pointer
	 * type constructs to ensure that only checked pointers are used in these expressions.
	 * It requires an IR expression representing a fat pointer
	 * @param Frame f
	 * @param IRExpression - the expression which represents a fat heap pointer
	 * @param position into text file
	 * @return IRExpression - check expression
	 */
	abstract public IRExpression checkFatHeapPointer(Frame f, IRExpression expIR, int pos) throws TranslateException;

	
	/**
	 * Reads the word the base field points to, ignoring position and bounds.
	 */
	abstract public IRExpression unsafeFatHeapPointer(Frame f, IRExpression expIR);

	/*
	 * addressOf() returns a fat "checkable" pointer to the memory location
	 * denoted by its IR expression.
	 * 
	 * If the expression is not a memory access, it must first be moved to
	 * memory so the object can be represented by a fat pointer.
	 */
	abstract public IRExpression addressOf(Frame f, IRExpression expIR)
			throws TranslateException;

	/*
	 * safeDereference() returns a IRExpression as an IRMem of the passed fat
	 * HeapPointer IRExpression. Delegates all check logic to checkFatHeapPointer().
	 */
	abstract public IRExpression safeDereference(Frame f, IRExpression checked_IRPointer, int pos)
			throws TranslateException;

	/*
	 * unsafeArrayAccess() returns the element at the given index of the block
	 * the fat pointer refers to, without any null or bounds checks.
	 */
	abstract public IRExpression unsafeArrayAccess(Frame f, IRExpression fatPtrExpIR, IRExpression arrayIndex)
			throws TranslateException;


	/**
	 * Returns a memory access at the given word offset from the pointer address.
	 * No null, negativity or bounds checks are done, hence this function should only
	 * be used where these properties are known to hold.
	 * @return IRExpression - the new thin pointer with the given offset
	 */
	
	abstract public IRExpression thinPointerAccess(Frame f, IRExpression ptrAddressIR, IRExpression offset);
	//Will increment the pointer position += +1
	abstract public IRExpression pointerIncrement(Frame f, IRExpression fatHeapPtrIR);
	//Will decrement the pointer position += -1
	abstract public IRExpression pointerDecrement(Frame f, IRExpression fatHeapPtrIR);
	//Will add or subtract(boolean add) the value to the pointer's position (1st location)
	abstract public IRExpression pointerAddition(Frame f, IRExpression fatHeapPtrIR, IRExpression PosAdjustExpIR, boolean add);
	//Will return either the position or bounds info of a ptr
	abstract public IRExpression pointerInfo(Frame f, IRExpression fatHeapPtrIR, int op);
	//Will evaluate to true/false in l3 if the pointers refer to
	//the same block and pos (!=)
	abstract public IRExpression pointerEquality(Frame f, IRExpression ptrLIR, IRExpression ptrRIR, int op);
	//Will copy the "src" field into the "dest" both pointers
	abstract public IRStatement copyExpression(Frame f, IRExpression destIR, IRExpression srcIR, Ty ty)
			throws TranslateException;
	/**
	 * Returns a new 3-word pointer block with the same fields, so moving the copy leaves the
	 * source unchanged.
	 */
	abstract public IRExpression copyFatPointer(Frame f, IRExpression srcIR);
	
	//DATA
	protected ErrorMsg m_errorMsg;
	/**
	 * Static, so one null-pointer temp is shared by all translators and frames.
	 */
	protected static Temp m_nulltemp = null;

}
