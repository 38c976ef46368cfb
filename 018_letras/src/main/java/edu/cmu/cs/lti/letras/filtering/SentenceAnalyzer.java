package edu.cmu.cs.lti.letras.filtering;

import edu.cmu.cs.lti.letras.corpus.SentencePair;
import edu.cmu.cs.lti.letras.corpus.SentenceTest;
import edu.cmu.cs.lti.letras.features.Feature;
import edu.cmu.cs.lti.letras.features.FeatureGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Collects the elicited translations. Once every pair that a test requires
 * has been elicited, the test is decided: equal translations mean its ifEqual
 * features hold, otherwise its ifNotEqual features hold.
 */
public class SentenceAnalyzer {

	private final ArrayList<SentenceTest> undecidedTests = new ArrayList<>();
	private final HashMap<Integer, SentencePair> elicited = new HashMap<>();
	private final ArrayList<Feature> discoveredFeatures = new ArrayList<>();

	public SentenceAnalyzer(ArrayList<FeatureGroup<SentenceTest>> tests) {
		for (FeatureGroup<SentenceTest> group : tests) {
			undecidedTests.add(group.getValue());
		}
	}

	public void addElicitedSentencePair(SentencePair sentencePair) {
		elicited.put(sentencePair.getId(), sentencePair);

		for (SentenceTest test : new ArrayList<>(undecidedTests)) {
			String[] first = null;
			boolean complete = true;
			boolean equal = true;
			for (int id : test.getRequiredIds()) {
				SentencePair pair = elicited.get(id);
				if (pair == null) {
					complete = false;
					break;
				}
				if (first == null) {
					first = pair.getFSentence();
				} else if (!Arrays.equals(first, pair.getFSentence())) {
					equal = false;
				}
			}
			if (complete) {
				undecidedTests.remove(test);
				for (Feature feature : equal ? test.getIfEqual() : test.getIfNotEqual()) {
					if (!discoveredFeatures.contains(feature)) {
						discoveredFeatures.add(feature);
					}
				}
			}
		}
	}

	/**
	 * @return all features discovered so far
	 */
	public ArrayList<Feature> getDiscoveredFeatures() {
		return new ArrayList<>(discoveredFeatures);
	}
}
