package edu.cmu.cs.l3.temp;

/**
 * Maps abstract temporary register names to names (e.g. identifiers).
 */
public interface TempMap {

	/**
	 * Returns the name of a given temporary register.
	 * 
	 * @param t the temporary register.
	 */
	String tempMap(Temp t);
}
