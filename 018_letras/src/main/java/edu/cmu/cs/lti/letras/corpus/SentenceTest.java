package edu.cmu.cs.lti.letras.corpus;

import edu.cmu.cs.lti.letras.features.Feature;

import java.util.ArrayList;

/**
 * A test over the required sentence pairs: if their translations are equal,
 * the ifEqual features hold; otherwise the ifNotEqual features hold.
 */
public class SentenceTest {

	private final int[] requiredIds;
	private final ArrayList<Feature> ifEqual;
	private final ArrayList<Feature> ifNotEqual;

	public SentenceTest(int[] requiredIds, ArrayList<Feature> ifEqual,
			ArrayList<Feature> ifNotEqual) {
		this.requiredIds = requiredIds;
		this.ifEqual = ifEqual;
		this.ifNotEqual = ifNotEqual;
	}

	public int[] getRequiredIds() {
		return requiredIds;
	}

	public ArrayList<Feature> getIfEqual() {
		return ifEqual;
	}

	public ArrayList<Feature> getIfNotEqual() {
		return ifNotEqual;
	}
}
