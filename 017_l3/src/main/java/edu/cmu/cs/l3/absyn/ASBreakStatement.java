package edu.cmu.cs.l3.absyn;

/** a break statement */
public class ASBreakStatement extends ASStatement
{
/** constructor.
 * @param pos position in the source file.
 */
    public ASBreakStatement(int pos) {
	super(pos);
	// A break records only its position and no reference to a loop.
	m_classname = "ASBreakStatement";
    }
}
