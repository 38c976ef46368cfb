package edu.cmu.cs.l3.absyn;

/** a continue statement */
public class ASContinueStatement extends ASStatement
{
/** constructor.
 * @param pos position in the source file.
 */
    public ASContinueStatement(int pos) {
	super(pos);
	// A continue records only its position and no reference to a loop.
	m_classname = "ASContinueStatement";
    }
}
