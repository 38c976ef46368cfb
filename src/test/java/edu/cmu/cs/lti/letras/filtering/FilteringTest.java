/*
 * Exercises the filtering classes with small fixtures built by two helpers. test() wraps one
 * SentenceTest in a one-element list of FeatureGroup, keyed by its equal and not-equal features
 * together. pair() makes a sentence pair whose words come from a space-split string. The tests
 * check four things: SentenceAnalyzer reports a feature only once every required pair id has
 * arrived, TestFilter keeps only tests that still carry an unknown feature, SentenceSelector hands
 * out each required pair once, and ImplicationFinder reports an implied feature after its trigger
 * is discovered.
 */
package edu.cmu.cs.lti.letras.filtering;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import edu.cmu.cs.lti.letras.corpus.SentencePair;
import edu.cmu.cs.lti.letras.corpus.SentencePairFactory;
import edu.cmu.cs.lti.letras.corpus.SentenceTest;
import edu.cmu.cs.lti.letras.features.Feature;
import edu.cmu.cs.lti.letras.features.FeatureFactory;
import edu.cmu.cs.lti.letras.features.FeatureGroup;

public class FilteringTest {

	/**
	 * eq and neq each name one feature through FeatureFactory; the ids are the sentence pairs the
	 * test requires. The group's feature list is the equal feature followed by the not-equal one.
	 */
	private static ArrayList<FeatureGroup<SentenceTest>> test(String eq, String neq, int... ids) {
		ArrayList<Feature> ifEqual = new ArrayList<>(Arrays.asList(FeatureFactory.getInstance(eq)));
		ArrayList<Feature> ifNotEqual = new ArrayList<>(Arrays.asList(FeatureFactory.getInstance(neq)));
		ArrayList<Feature> all = new ArrayList<>(ifEqual);
		all.addAll(ifNotEqual);
		ArrayList<FeatureGroup<SentenceTest>> tests = new ArrayList<>();
		tests.add(new FeatureGroup<>(all, new SentenceTest(ids, ifEqual, ifNotEqual)));
		return tests;
	}

	private static SentencePair pair(int id, String f) {
		// "e" + id gives each pair a distinct one-word first sentence, and f supplies the compared
		// words; the three empty strings fill the factory's remaining arguments.
		return SentencePairFactory.getInstance(id, new String[] { "e" + id }, f.split(" "), "", "", "");
	}

	@Test
	public void analyzerDecidesOnlyOnceAllRequiredPairsAreIn() {
		SentenceAnalyzer equal = new SentenceAnalyzer(test("t1: same", "t1: differ", 101, 102));
		equal.addElicitedSentencePair(pair(101, "x y"));
		// With only pair 101 in, the test is undecided, so nothing is reported yet.
		assertTrue(equal.getDiscoveredFeatures().isEmpty());
		equal.addElicitedSentencePair(pair(102, "x y"));
		// Both pairs read "x y", so the equal branch wins.
		assertEquals(Arrays.asList(FeatureFactory.getInstance("t1: same")), equal.getDiscoveredFeatures());

		SentenceAnalyzer differ = new SentenceAnalyzer(test("t2: same", "t2: differ", 103, 104));
		differ.addElicitedSentencePair(pair(103, "x y"));
		// "x y" against "x z" differ in one word, which selects the not-equal feature.
		differ.addElicitedSentencePair(pair(104, "x z"));
		assertEquals(Arrays.asList(FeatureFactory.getInstance("t2: differ")), differ.getDiscoveredFeatures());
	}

	@Test
	public void testsWithOnlyKnownFeaturesAreFilteredOut() {
		ArrayList<FeatureGroup<SentenceTest>> tests = test("t3: a", "t3: b", 105);
		tests.addAll(test("t4: a", "t4: b", 106));
		// Both features of the first test count as known, so that test has nothing left to
		// discover.
		ArrayList<Feature> known = new ArrayList<>(tests.get(0).getFeatures());
		ArrayList<SentenceTest> remaining = new TestFilter(tests)
				.getRemainingTests(new FeatureGroup<Void>(known, null).complement());
		// Only the second test, whose t4 features are unknown, survives the filter.
		assertEquals(Arrays.asList(tests.get(1).getValue()), remaining);
	}

	@Test
	public void selectorHandsOutEachRequiredPairOnce() {
		SentencePair a = pair(107, "a"), b = pair(108, "b");
		ArrayList<SentenceTest> tests = new ArrayList<>();
		// The first test needs pairs 107 and 108, and the second needs 108 again.
		tests.add(test("t5: a", "t5: b", 107, 108).get(0).getValue());
		tests.add(test("t6: a", "t6: b", 108).get(0).getValue());
		SentenceSelector selector = new SentenceSelector();
		// assertSame expects the selector to return the very instance made for each id by pair(),
		// so the factory must hand back the registered pair rather than a new one.
		assertSame(a, selector.getNextSentencePair(tests));
		assertSame(b, selector.getNextSentencePair(tests));
		// 108 was already handed out for the first test, so the second test gets nothing new and
		// the selector returns null.
		assertNull(selector.getNextSentencePair(tests));
	}

	@Test
	public void implicationsNeedEveryTriggerDiscovered() {
		Feature trigger = FeatureFactory.getInstance("t7: x"), implied = FeatureFactory.getInstance("t8: y");
		ArrayList<FeatureGroup<Feature>> universals = new ArrayList<>();
		// A single universal links the trigger feature to the implied one.
		universals.add(new FeatureGroup<>(trigger, implied));
		ImplicationFinder finder = new ImplicationFinder(universals);
		// Before any discovery no implication holds.
		assertTrue(finder.getImplications().isEmpty());
		finder.addDiscoveredFeatures(new ArrayList<>(Arrays.asList(trigger)));
		assertEquals(Arrays.asList(implied), finder.getImplications());
	}
}
