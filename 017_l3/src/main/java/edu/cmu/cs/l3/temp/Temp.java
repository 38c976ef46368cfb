package edu.cmu.cs.l3.temp;

import java.util.ArrayList;
import java.util.List;

/**
 * Temporary registers (i.e. symbolic register names).
 */
public class Temp {

	/**
	 * Filled by the constructor in numbering order; since numbering starts at 0, index i holds
	 * temp number i while only the constructor adds here.
	 */
	public static List tempList = new ArrayList();

	/** Register counter. */
	private static int count = -1;
	/**
	 * Highest number handed out so far; -1 before any Temp is created.
	 */
	public static int count() {return count;}
	
	/** Register number. */
	private int num;

	/** Number of times used. */
	private int m_uses = 0;

	/** Number of times defined. */
	private int m_defs = 0;

	/** Offset of spilling, if any. */
	private int m_offset = 0;

	/**
	 * Meaningful only after setValue has set m_hasvalue.
	 */
	private int m_value = 0;
	
	
	/** Size of this temporary. */
	private int m_size;

	
	
	/** Indicates global data. */
	private boolean m_global = false;

	private boolean m_hasvalue = false;
	
	/** Indicates if value has been spilled. */
	private boolean m_spilled = false;

	/** Indicates if value is being used as in indexing. */
	private boolean m_memhelper = false;

	/** Indicates if is a pointer to a global variable.  */
	private boolean m_globalptr = false;

	/** Alias for register. */
	private Temp m_alias;

	/** Global name. */
	private String m_name = null;


	/** Create a new, uniquely-numbered register. */
	public Temp() {num = ++count; tempList.add(this); m_alias = this;}
		
	public String toString() {
		return "t" + num;
	}

	/** Register number. */
	public int num() {
		return num;
	}

	public int getSize() {return m_size;}
		
	/** Hash code. */
	public int hashCode() {
		// Numbers are unique per Temp, so this hash agrees with the inherited identity equality.
		return num;
	}

	/** Global name. */
	public String getGlobalName() {
		if (m_name == null)
			return this.toString();
		else
			return m_name;
	}

	/** Global name. */
	public void setGlobalName(String id) {
		m_name = id;
	}

	/** Indicates if symbol is global. */
	public boolean isGlobal() {
		return m_global;
	}

	/** Indicates if symbol is global pointer. */
	public boolean isGlobalPointer() {
		return m_globalptr;
	}

	/** Set symbol as global. */
	public void setGlobal(boolean flag) {
		// Always marks the temp global; flag only decides whether it is also a global pointer, so
		// this never clears globality.
		m_global = true;
		m_globalptr = flag;
	}

	/** Indicate symbol is used. */
	public void use() {
		m_uses++;
	}

	/** Indicate symbol is defined. */
	public void def() {
		m_defs++;
	}

	/** Number of uses. */
	public int getNumUses() {
		return m_uses;
	}

	/** Number of definitions. */
	public int getNumDefs() {
		return m_defs;
	}

	/** Sets temporary as spilled out into memory. */
	public void setSpilled(int ofst) {
		m_spilled = true;
		m_offset = ofst;
	}

	/** Indicates if register has been spilled to memory. */
	public boolean isSpilled() {
		return m_spilled;
	}

	/** Gets the stack offset where the register was spilled, valid only if flag set. */
	public int getSpillOffset() {
		return m_offset;
	}

	/** Resets usage information. */
	public void resetUsage() {
		// Clears the counts only; spill, global, helper and value flags are kept.
		m_uses = 0;
		m_defs = 0;
	}

	/** Indicates if register is used only for memory indexing. */
	public boolean isMemHelper() {
		return m_memhelper;
	}

	/** Indicates if register is used only for memory indexing. */
	public void setAsMemHelper() {
		m_memhelper = true;
	}

	public boolean hasValue() {return m_hasvalue;}
	
	public void setValue(int v) {m_hasvalue = true; m_value = v;}

	public int getValue() {return m_value;}
	
}
