package edu.cmu.cs.lti.letras.corpus;

import java.util.HashMap;

/**
 * Creates the sentence pairs and keeps them by id, since the tests name pairs
 * by id only.
 */
public class SentencePairFactory {

	private static final HashMap<Integer, SentencePair> pairs = new HashMap<>();

	public static synchronized SentencePair getInstance(int id,
			String[] eSentence, String[] fSentence, String alignments,
			String context, String comment) {
		SentencePair pair = new SentencePair(id, eSentence, fSentence,
				alignments, context, comment);
		pairs.put(id, pair);
		return pair;
	}

	/**
	 * @return the pair loaded under this id, or null
	 */
	public static synchronized SentencePair getInstance(int id) {
		return pairs.get(id);
	}
}
