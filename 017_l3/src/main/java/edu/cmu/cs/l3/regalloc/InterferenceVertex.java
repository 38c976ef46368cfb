package edu.cmu.cs.l3.regalloc;

import edu.cmu.cs.l3.graph.Vertex;
import edu.cmu.cs.l3.temp.Temp;

import java.util.ArrayList;
import java.util.List;

/**
 * Extension of Vertex that stores additional information about
 * temporary interference
 */
public class InterferenceVertex extends Vertex {

	public String toString() {
		return (m_temp.toString());
	}

	/** get the move list of this node */
	public List getMoveList() {
		// Returns the live list, not a copy. LivenessIGConstructor appends moves to it directly.
		return (m_mlist);
	}

	/** colors */
	public boolean isPrecolored() {
		return (m_precolored);
	}

	/**
	 * Precoloring can be set but never cleared.
	 */
	public void setPrecolored() {
		m_precolored = true;
	}

	public void setColor(Temp t) {
		m_color = t;
		m_colored = true;
	}

	/**
	 * Only the flag is cleared, so getColor still returns the last assigned Temp. Check isColored
	 * first.
	 */
	public void unColor() {
		m_colored = false;
	}

	public boolean isColored() {
		return (m_colored);
	}

	public Temp getColor() {
		return m_color;
	}

	/** get the underlying temp */
	public Temp getTemp() {
		return (m_temp);
	}

	public void setTemp(Temp t) {
		m_temp = t;
	}

	/** get the modifier to the degree when the node is removed */
	public int getDegreeModifier() {
		return (m_degmod);
	}

	public void setDegreeModifier(int m) {
		m_degmod = m;
	}

	private int m_degmod = 0;
	private boolean m_precolored = false;
	private boolean m_colored = false;
	private Temp m_color;
	private Temp m_temp;
	private List m_mlist = new ArrayList();
}
