package edu.cmu.cs.lti.letras.filtering;

import edu.cmu.cs.lti.letras.corpus.SentencePair;
import edu.cmu.cs.lti.letras.corpus.SentencePairFactory;
import edu.cmu.cs.lti.letras.corpus.SentenceTest;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Picks the next sentence pair to elicit: the first pair required by the
 * remaining tests that has not been handed out yet.
 */
public class SentenceSelector {

	private final HashSet<Integer> served = new HashSet<>();

	/**
	 * @return the next pair, or null if every required pair was handed out
	 */
	public SentencePair getNextSentencePair(ArrayList<SentenceTest> tests) {
		for (SentenceTest test : tests) {
			for (int id : test.getRequiredIds()) {
				SentencePair pair = SentencePairFactory.getInstance(id);
				if (pair != null && served.add(id)) {
					return pair;
				}
			}
		}
		return null;
	}
}
