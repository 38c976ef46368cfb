package edu.cmu.cs.l3.canon;

import java.util.Vector;

/**
 * A data structure for storing the stepping through the basic blocks
 * of a procedure.
 *
 */

public class Trace {

    public Vector getBlocks() {
        return m_blocks;
    }

    public void addBlock(Block block) {
        m_blocks.addElement(block);
    }

    /**
     * Holds the blocks in stepping order, and getBlocks returns this live vector.
     */
    private Vector m_blocks = new Vector();

    /**
     * Generate string representation.
     */
    public String toString() {
	String buf = "";
	for (int i = 0; i < m_blocks.size(); i++) {
	    buf += ""+m_blocks.get(i);
	}
	return buf;
    }

    /**
     * Generate a one-line string (without newline).
     * Format of string: label label label
     */
    public String toOneLine() {
	// An empty trace yields an empty string rather than a label.
	if (m_blocks.isEmpty())
	    return "";
	String buf = ((Block)m_blocks.get(0)).getLabel().toString();
	for (int i = 1; i < m_blocks.size(); i++) {
	    buf += " "+((Block)m_blocks.get(i)).getLabel().toString();
	}
	return buf;
    }

}
