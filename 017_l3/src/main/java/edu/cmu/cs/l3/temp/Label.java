package edu.cmu.cs.l3.temp;

import edu.cmu.cs.l3.symbol.Symbol;

/**
 * Program label.
 */
public class Label {

	/** Label name. */
	private String name;

	/** Label counter. */
	private static int count = 1;

	/** Label to string. */
	public String toString() {
		return name;
	}

	/** Create a new label with a given name. */
	public Label(String s) {
		name = s;
	}

	/** Create new uniquely-named label. */
	public Label() {
		// Unnamed labels take names L1, L2, ... from one counter shared by all labels.
		this("L" + (count++));
	}

	/** Create new label to match code symbol. */
	public Label(Symbol s) {
		this(s.toString());
	}

}
