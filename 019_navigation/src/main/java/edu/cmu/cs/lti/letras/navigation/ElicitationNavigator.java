/*
 * Loads three plain-text inputs: a corpus of sentence pairs, a tab-separated list of scored
 * feature implications, and a list of sentence tests. It then runs a console loop that narrows
 * down which tests still need asking. Each round, the selector picks a pair from the remaining
 * tests and the user types its translation. The analyzer reports discovered features, the
 * implication finder adds implied ones, and the complement of all known features goes to the test
 * filter, which replaces `remainingTests`. A socket server is also built, whose handler streams
 * the corpus file in blank-line-delimited blocks to each client.
 */
package edu.cmu.cs.lti.letras.navigation;

import edu.cmu.cs.lti.letras.corpus.SentencePair;
import edu.cmu.cs.lti.letras.corpus.SentencePairFactory;
import edu.cmu.cs.lti.letras.corpus.SentenceTest;
import edu.cmu.cs.lti.letras.features.Feature;
import edu.cmu.cs.lti.letras.features.FeatureFactory;
import edu.cmu.cs.lti.letras.features.FeatureGroup;
import edu.cmu.cs.lti.letras.filtering.ImplicationFinder;
import edu.cmu.cs.lti.letras.filtering.SentenceAnalyzer;
import edu.cmu.cs.lti.letras.filtering.SentenceSelector;
import edu.cmu.cs.lti.letras.filtering.TestFilter;

import info.jonclark.clientserver.ConnectionException;
import info.jonclark.clientserver.SimpleClient;
import info.jonclark.clientserver.SimpleServer;
import info.jonclark.log.LogUtils;
import info.jonclark.properties.PropertyUtils;
import info.jonclark.properties.SmartProperties;
import info.jonclark.util.StringUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Properties;
import java.util.logging.Logger;

public class ElicitationNavigator {

	/**
	 * Read twice: once at construction to build the sentence pairs, and again from the start for
	 * every client connection.
	 */
	private final String elicitationCorpusFile;
	private final String universalsFile;
	private final String testsFile;
	/**
	 * Universals are kept only when their probability is strictly greater than this value; one
	 * equal to it is dropped.
	 */
	private final double minProb;

	private final SentenceAnalyzer sentenceAnalyzer;
	private final ImplicationFinder implicationFinder;
	private final TestFilter testFilter;
	private final SentenceSelector sentenceSelector;

	/**
	 * Starts with every loaded test and is replaced wholesale after each console round by the
	 * filter's result, so the selector only ever sees the latest list.
	 */
	private ArrayList<SentenceTest> remainingTests = new ArrayList<SentenceTest>();

	private static final Logger log = LogUtils.getLogger();

	private final SimpleServer server;

	public ElicitationNavigator(Properties props) throws NumberFormatException,
			IOException {
		log.info("Initializing...");

		final SmartProperties smartProps = new SmartProperties(props);

		elicitationCorpusFile = props.getProperty("elicitationCorpusFile");
		universalsFile = props.getProperty("universalsFile");
		testsFile = props.getProperty("testsFile");
		// A missing `minProb` property makes `parseDouble` throw here, before any file is read.
		minProb = Double.parseDouble(props.getProperty("minProb"));
		final int port = smartProps.getPropertyInt("port");
		final int nMaxConnections = smartProps.getPropertyInt("maxConnections");
		final String serverEncoding = props.getProperty("serverEncoding");

		// Pairs are loaded first because the test loader takes them as an argument. The universals
		// loader relies on `minProb`, which is already set above.
		final HashSet<SentencePair> sentencePairs = loadSentencePairs();
		final ArrayList<FeatureGroup<Feature>> implicationalUniversals = loadImplicationalUniversals();
		final ArrayList<FeatureGroup<SentenceTest>> tests = loadSentenceTests(sentencePairs);

		for (FeatureGroup<SentenceTest> group : tests) {
			remainingTests.add(group.getValue());
		}

		// The analyzer and the filter are built from the same list of test groups. The selector
		// works only on the unwrapped test values in `remainingTests`.
		sentenceAnalyzer = new SentenceAnalyzer(tests);
		implicationFinder = new ImplicationFinder(implicationalUniversals);
		testFilter = new TestFilter(tests);
		sentenceSelector = new SentenceSelector();

		// Each client request goes to `provideElicitationSentences`. Connection and I/O failures
		// are logged rather than rethrown, so they never leave the handler.
		server = new SimpleServer(port, nMaxConnections, serverEncoding) {
			@Override
			public void handleClientRequest(SimpleClient client) {
				try {
					provideElicitationSentences(client);
				} catch (ConnectionException e) {
					log
							.severe("ConnectionException while communicating with client: "
									+ StringUtils.getStackTrace(e));
				} catch (IOException e) {
					log
							.severe("IOException while communicating with client: "
									+ StringUtils.getStackTrace(e));
				}
			}
		};

		// The constructor does not return until the console loop ends, either when no sentence is
		// left to select or when standard input reaches end of stream.
		runConsoleDemo();
	}

	public void runConsoleDemo() throws IOException {
		final BufferedReader in = new BufferedReader(new InputStreamReader(
				System.in));

		while (true) {
			System.out.println("There are now " + remainingTests.size()
					+ " tests remaining.");

			// Select next sentence
			final SentencePair sentencePair = sentenceSelector
					.getNextSentencePair(remainingTests);

			if (sentencePair == null) {
				log.info("Done.");
				return;
			}

			// Output sentence pair
			System.out.println("Context: " + sentencePair.getContext());
			System.out.println("Please translate: "
					+ StringUtils.untokenize(sentencePair.getESentence()));
			System.out.print("Translation: ");
			final String line = in.readLine();
			if (line == null) {
				log.info("Done.");
				return;
			}
			// The typed line is tokenized and stored as the pair's target sentence before the pair
			// is handed to the analyzer.
			sentencePair.setFSentence(StringUtils.tokenize(line));

			// Analytics
			sentenceAnalyzer.addElicitedSentencePair(sentencePair);
			final ArrayList<Feature> discoveredFeatures = sentenceAnalyzer
					.getDiscoveredFeatures();

			System.out.println("The following features were discovered:");
			// The counter is shared by both printed lists. With two discovered and one implied
			// feature, the output reads 1., 2., then 3.
			int i = 0;
			for (Feature feature : discoveredFeatures) {
				System.out.println((++i) + ". " + feature.getName());
			}
			System.out.println();

			// Add discovered features and get implications
			implicationFinder.addDiscoveredFeatures(discoveredFeatures);
			final ArrayList<Feature> impliedFeatures = implicationFinder
					.getImplications();

			System.out.println("The following features were found in the "
					+ "implicational universals:");
			for (Feature feature : impliedFeatures) {
				System.out.println((++i) + ". " + feature.getName());
			}
			System.out.println();

			// Generate a boolean group
			final ArrayList<Feature> allKnownFeatures = new ArrayList<Feature>();
			allKnownFeatures.addAll(discoveredFeatures);
			allKnownFeatures.addAll(impliedFeatures);

			// Known features are wrapped in a group with a null value only so its complement can
			// be taken. The filter receives the features that are still unknown, not the known
			// ones.
			final FeatureGroup<Void> allKnownFeaturesGroup = new FeatureGroup<Void>(
					allKnownFeatures, null);
			final FeatureGroup<Void> unknownFeaturesGroup = allKnownFeaturesGroup
					.complement();

			// Compare this group with remaining tests
			remainingTests = testFilter.getRemainingTests(unknownFeaturesGroup);
		}

	}

	/**
	 * Sends every line up to the first blank line as a header, then a blank line. After that it
	 * repeats: send the next run of non-empty lines, send a blank line, then read client messages
	 * until a blank line or null. For a file of "h1", "", "A", "B", "", "C", it sends h1, blank,
	 * A, B, blank, reads replies, sends C, blank, reads replies, and stops because the last read
	 * hit end of file.
	 */
	public void provideElicitationSentences(SimpleClient client)
			throws ConnectionException, IOException {
		final BufferedReader in = new BufferedReader(new FileReader(
				elicitationCorpusFile));
		try {

		log.info("New incoming connection -- sending header information.");

		String corpusLine;

		// send header information

		while (!(corpusLine = in.readLine()).equals("")) {
			client.sendMessage(corpusLine);
		}
		client.sendMessage("");

		// read the corpus and do things
		while (corpusLine != null) {

			while ((corpusLine = in.readLine()) != null
					&& !corpusLine.equals("")) {
				System.out.println("sending: " + corpusLine);
				client.sendMessage(corpusLine);
			}

			client.sendMessage("");

			String clientLine;

			while ((clientLine = client.getMessage()) != null
					&& !clientLine.equals("")) {
				System.out.println("received: " + clientLine);
			}
		}
		} finally {
			// The corpus reader is closed even when sending or receiving throws.
			in.close();
		}
	}

	/**
	 * Skips every line until one equals "newpair", then reads records separated by blank lines.
	 * Each record line is matched by its tag prefix, and its value is the text `substringAfter`
	 * returns for the colon, trimmed.
	 */
	private HashSet<SentencePair> loadSentencePairs() throws IOException {
		final HashSet<SentencePair> sentencePairs = new HashSet<SentencePair>();
		final BufferedReader in = new BufferedReader(new FileReader(
				elicitationCorpusFile));

		// proceed to the first elicitation pair
		String corpusLine;
		while ((corpusLine = in.readLine()) != null
				&& !corpusLine.equals("newpair")) {
			// NO-OP
		}

		// read the corpus and load elicitation pairs
		while (corpusLine != null) {
			// tags for the sent. pair
			int id = -1;
			String[] eSentence = null;
			String[] fSentence = null;
			String alignments = null;
			String context = null;
			String comment = null;

			while ((corpusLine = in.readLine()) != null
					&& !corpusLine.equals("")) {

				String value = StringUtils.substringAfter(corpusLine, ":");
				value = value.trim();

				// The first "newpair" is consumed by the skip loop above, so later ones arrive as
				// the opening line of their record and are ignored.
				if (corpusLine.startsWith("newpair")) {
					continue;
				} else if (corpusLine.startsWith("sentid#")) {
					id = Integer.parseInt(value);
				} else if (corpusLine.startsWith("srcsent")) {
					eSentence = StringUtils.tokenize(value);
				} else if (corpusLine.startsWith("tgtsent")) {
					fSentence = StringUtils.tokenize(value);
				} else if (corpusLine.startsWith("aligned")) {
					alignments = value;
				} else if (corpusLine.startsWith("context")) {
					context = value;
				} else if (corpusLine.startsWith("comment")) {
					comment = value;
				} else {
					log.warning("Unknown tag in elicitation corpus: "
							+ corpusLine);
				}
			}

			// A record with no recognized tags, such as one produced by two consecutive blank
			// lines, is skipped.
			if (id == -1 && eSentence == null && fSentence == null
					&& alignments == null && context == null && comment == null) {
				continue;
			}

			// These checks run only when assertions are enabled. Otherwise an incomplete record
			// still reaches the factory with -1 or null fields.
			assert id != -1;
			assert eSentence != null;
			assert fSentence != null;
			assert alignments != null;
			assert context != null;
			assert comment != null;

			final SentencePair sentencePair = SentencePairFactory.getInstance(
					id, eSentence, fSentence, alignments, context, comment);

			// Stored in a set, so pairs that compare equal are kept only once.
			sentencePairs.add(sentencePair);
		}

		in.close();

		return sentencePairs;
	}

	/**
	 * Each line is split on tabs into at most 11 fields. Field 0 is the probability, fields 1 and
	 * 3 form the trigger as "f1: f3", and fields 2 and 4 form the implication. For example, "0.9,
	 * A, B, x, y" with `minProb` 0.8 yields the trigger "A: x" implying "B: y".
	 */
	private ArrayList<FeatureGroup<Feature>> loadImplicationalUniversals()
			throws NumberFormatException, IOException {
		final ArrayList<FeatureGroup<Feature>> implicationalUniverals = new ArrayList<FeatureGroup<Feature>>();

		final BufferedReader in = new BufferedReader(new FileReader(
				universalsFile));

		String line;
		while ((line = in.readLine()) != null) {
			final String[] tokens = StringUtils.split(line, "\t", 11);

			final double prob = Double.parseDouble(tokens[0]);

			// Generate a feature group if this universal is acceptable
			if (prob > minProb) {

				// Trigger ---> Implication
				final String strTrigger = tokens[1] + ": " + tokens[3];
				final String strImplication = tokens[2] + ": " + tokens[4];

				final Feature trigger = FeatureFactory
						.getInstance(strTrigger);
				final Feature implication = FeatureFactory
						.getInstance(strImplication);

				// Add new feature group to universals
				implicationalUniverals.add(new FeatureGroup<Feature>(trigger,
						implication));
			}
		}

		in.close();

		return implicationalUniverals;
	}

	/**
	 * Skips lines until "newtest", then reads blank-line-separated records. "ifequal" and
	 * "ifnoteq" hold comma-separated feature names, and "require" holds integers. Each test is
	 * wrapped in a group whose features are both lists joined, with the test as the group's value.
	 */
	private ArrayList<FeatureGroup<SentenceTest>> loadSentenceTests(
			HashSet<SentencePair> sentencePairs) throws IOException {
		final ArrayList<FeatureGroup<SentenceTest>> sentenceTests = new ArrayList<FeatureGroup<SentenceTest>>();

		final BufferedReader in = new BufferedReader(new FileReader(testsFile));

		// Proceed to first test
		String testLine;
		while ((testLine = in.readLine()) != null
				&& !testLine.equals("newtest")) {
			// NO-OP
		}

		while (testLine != null) {
			ArrayList<Feature> ifEqual = null;
			ArrayList<Feature> ifNotEqual = null;
			int[] required = null;

			while ((testLine = in.readLine()) != null && !testLine.equals("")) {

				String value = StringUtils.substringAfter(testLine, ":");
				value = value.trim();

				if (testLine.startsWith("newtest")) {
					continue;
				} else if (testLine.startsWith("ifequal")) {
					final String[] features = StringUtils.tokenize(value, ",");
					ifEqual = new ArrayList<Feature>(features.length);
					for (String feature : features) {
						ifEqual.add(FeatureFactory.getInstance(feature.trim()));
					}
				} else if (testLine.startsWith("ifnoteq")) {
					final String[] features = StringUtils.tokenize(value, ",");
					ifNotEqual = new ArrayList<Feature>(features.length);
					for (String feature : features) {
						ifNotEqual.add(FeatureFactory.getInstance(feature
								.trim()));
					}
				} else if (testLine.startsWith("require")) {
					required = StringUtils.toIntArray(StringUtils.tokenize(
							value));
				} else {
					log.warning("Unknown tag in elicitation corpus: "
									+ testLine);
				}
			}

			// A record with none of the three tags, for example an extra blank line, produces no
			// test.
			if (ifEqual == null && ifNotEqual == null && required == null) {
				continue;
			}

			assert ifEqual != null;
			assert ifNotEqual != null;
			assert required != null;

			// Build the test from its required sentence pairs and features
			final SentenceTest test = new SentenceTest(required, ifEqual,
					ifNotEqual);

			// Sized for both lists. A feature named in both lists appears twice.
			final ArrayList<Feature> allFeatures = new ArrayList<Feature>(ifEqual
					.size()
					+ ifNotEqual.size());
			allFeatures.addAll(ifEqual);
			allFeatures.addAll(ifNotEqual);

			final FeatureGroup<SentenceTest> node = new FeatureGroup<SentenceTest>(
					allFeatures, test);
			sentenceTests.add(node);
		}

		in.close();

		return sentenceTests;
	}

	/**
	 * Expects exactly one argument, a properties file path. All work starts in the constructor.
	 */
	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("Usage: program <navigator_properties_file>");
			System.exit(1);
		}

		final Properties props = PropertyUtils.getProperties(args[0]);

		final ElicitationNavigator nav = new ElicitationNavigator(props);
		assert nav != null;

		// Sleeps repeatedly so the process stays alive after the console loop ends, while the
		// server built in the constructor remains reachable.
		while (true) {
			Thread.sleep(Long.MAX_VALUE);
		}
	}

}
