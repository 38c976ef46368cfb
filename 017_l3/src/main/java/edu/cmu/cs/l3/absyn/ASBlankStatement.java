package edu.cmu.cs.l3.absyn;

/** a blank statement */
public class ASBlankStatement extends ASStatement
{
/** constructor.
 * @param pos position in the source file.
 */
    public ASBlankStatement(int pos) {
	super(pos);	
	// Set after super(pos), so this name replaces the superclass one.
	m_classname = "ASBlankStatement";
    }
}
