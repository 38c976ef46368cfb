package edu.cmu.cs.l3.temp;

/**
 * Default temporary map (i.e. temp to name) implementation.
 */
public class DefaultMap implements TempMap {
	public DefaultMap() {
	}

	/**
	 * Temps with a known constant print as that number; null prints as "null".
	 */
	public String tempMap(Temp t) {
		if (t==null) return "null";
		if (t.hasValue()) 
			return Integer.toString(t.getValue());
		return t.toString();
	}
}
