package edu.cmu.cs.lti.letras.filtering;

import edu.cmu.cs.lti.letras.corpus.SentenceTest;
import edu.cmu.cs.lti.letras.features.Feature;
import edu.cmu.cs.lti.letras.features.FeatureGroup;

import java.util.ArrayList;

/**
 * Keeps the tests that can still tell something: those with at least one
 * feature that is not yet known.
 */
public class TestFilter {

	private final ArrayList<FeatureGroup<SentenceTest>> tests;

	public TestFilter(ArrayList<FeatureGroup<SentenceTest>> tests) {
		this.tests = tests;
	}

	public ArrayList<SentenceTest> getRemainingTests(FeatureGroup<?> unknownFeatures) {
		ArrayList<SentenceTest> remaining = new ArrayList<>();
		for (FeatureGroup<SentenceTest> test : tests) {
			for (Feature feature : test.getFeatures()) {
				if (unknownFeatures.contains(feature)) {
					remaining.add(test.getValue());
					break;
				}
			}
		}
		return remaining;
	}
}
