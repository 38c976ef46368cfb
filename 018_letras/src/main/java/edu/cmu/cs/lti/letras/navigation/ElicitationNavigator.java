/*
 * Runs an interactive elicitation loop that picks sentence pairs to translate, learns features
 * from each translation, and narrows the set of sentence tests still worth running. The
 * constructor loads a sentence-pair corpus, implicational universals and sentence tests from the
 * files named in the properties, then builds the analyzer, implication finder, test filter and
 * selector. Each round calls getNextSentencePair, which draws from remainingTests, and then
 * submitElicitedSentencePair, which replaces remainingTests with the tests whose features are
 * still unknown. That round runs either on the console or over a socket protocol in
 * provideElicitationSentences, and both paths share the same remainingTests field.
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
import info.jonclark.util.ArrayUtils;
import info.jonclark.util.StringUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Properties;
import java.util.Queue;
import java.util.logging.Logger;

/**
 * IMPORTANT: Right now we assume the absence of features are themselves
 * features. This is obviously basically untrue to linguistics. Figure out how
 * to deal with this later.
 * 
 */
public class ElicitationNavigator {

	// member data
	private final String elicitationCorpusFile;
	private final String universalsFile;
	private final String testsFile;
	/**
	 * Strict lower bound on a universal's probability; a line whose probability equals minProb is
	 * dropped.
	 */
	private final double minProb;

	// helper classes
	private final SentenceAnalyzer sentenceAnalyzer;
	private final ImplicationFinder implicationFinder;
	private final TestFilter testFilter;
	private final SentenceSelector sentenceSelector;

	/**
	 * Starts as every loaded test's value and is replaced, not edited, after each submitted
	 * translation, so the selector always sees the latest filtered list.
	 */
	private ArrayList<SentenceTest> remainingTests = new ArrayList<>();

	// serving
	private static final Logger log = LogUtils.getLogger();
	/**
	 * The request handler below calls back into this instance, so every client connection reads
	 * and replaces the same remainingTests.
	 */
	private final SimpleServer server;
	private final int port;

	public ElicitationNavigator(Properties props) throws NumberFormatException,
			IOException {
		log.info("Initializing...");
		SmartProperties smartProps = new SmartProperties(props);

		// load up member data
		this.elicitationCorpusFile = props
				.getProperty("elicitationCorpusFile");
		this.universalsFile = props.getProperty("universalsFile");
		this.testsFile = props.getProperty("testsFile");
		this.minProb = Double.parseDouble(props.getProperty("minProb"));
		this.port = smartProps.getPropertyInt("port");
		final int nMaxConnections = smartProps.getPropertyInt("maxConnections");
		final String serverEncoding = props.getProperty("serverEncoding");

		// load up all of the data from disk
		final HashSet<SentencePair> sentencePairs = loadSentencePairs();
		// Each universal is a group keyed by a trigger feature, with the implied feature as its
		// value.
		final ArrayList<FeatureGroup<Feature>> implicationalUniversals = loadImplicationalUniversals();
		// Each test is wrapped in a group of its ifequal and ifnoteq features, which the analyzer
		// and filter both receive.
		final ArrayList<FeatureGroup<SentenceTest>> tests = loadSentenceTests(sentencePairs);

		for (FeatureGroup<SentenceTest> group : tests) {
			remainingTests.add(group.getValue());
		}

		// init the helper classes
		this.sentenceAnalyzer = new SentenceAnalyzer(tests);
		this.implicationFinder = new ImplicationFinder(implicationalUniversals);
		this.testFilter = new TestFilter(tests);
		this.sentenceSelector = new SentenceSelector();

		// initialize server
		this.server = new SimpleServer(port, nMaxConnections, serverEncoding) {
			// Connection and I/O errors are logged with their stack trace and swallowed, so one
			// failing client does not propagate out of the server.
			public void handleClientRequest(SimpleClient client) {
				try {
					provideElicitationSentences(client);
				} catch (ConnectionException e) {
					log.severe("ConnectionException while communicating with client: "
							+ StringUtils.getStackTrace(e));
				} catch (IOException e) {
					log.severe("IOException while communicating with client: "
							+ StringUtils.getStackTrace(e));
				}
			}
		};
	}

	/**
	 * The log line runs only after runServer returns, so it reports the port once the server has
	 * been started.
	 */
	public void runServer() throws IOException {
		server.runServer();
		log.info("Server is now running on port " + port);
	}

	public void runConsoleDemo() throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		SentencePair sentencePair;
		// Stops when the selector has no pair left to offer, or below when standard input reaches
		// end of stream.
		while ((sentencePair = getNextSentencePair()) != null) {

			// feed the user a sentence
			System.err.println("Context: " + sentencePair.getContext());
			System.err.println("Please translate: "
					+ StringUtils.untokenize(sentencePair.getESentence()));
			System.err.print("Translation: ");
			String line = in.readLine();
			if (line == null)
				break;
			// The typed line is tokenized into the target side of the same pair object before it
			// is analyzed.
			sentencePair.setFSentence(StringUtils.tokenize(line));

			// process the answer
			submitElicitedSentencePair(sentencePair);
		}
	}

	
	/**
	 * Returns null when the selector finds nothing left to ask; both driver loops treat null as
	 * the end of the supply.
	 */
	public SentencePair getNextSentencePair() {
		log.info("There are now " + remainingTests.size()
				+ " tests remaining.");

		return sentenceSelector.getNextSentencePair(remainingTests);
	}

	/**
	 * Analyzes one translated pair, adds features implied by the universals, and uses the
	 * complement of all known features to drop tests whose outcome is already settled.
	 */
	public void submitElicitedSentencePair(SentencePair elicitedSentencePair) {
		// analyze the sentence to find features (values)
		sentenceAnalyzer.addElicitedSentencePair(elicitedSentencePair);
		final ArrayList<Feature> discoveredFeatures = sentenceAnalyzer
				.getDiscoveredFeatures();

		StringBuilder discoveredBuilder = new StringBuilder();
		int i = 0;
		for (Feature feature : discoveredFeatures) {
			// Builds a numbered list for the log, for example "1. name" and then "2. name", one
			// line per feature.
			discoveredBuilder.append(++i + ". " + feature.getName() + "\n");
		}
		log.info("The following features were discovered:\n"
				+ discoveredBuilder.toString());

		// now get and use implicational universals
		implicationFinder.addDiscoveredFeatures(discoveredFeatures);
		final ArrayList<Feature> impliedFeatures = implicationFinder
				.getImplications();

		StringBuilder impliedBuilder = new StringBuilder();
		i = 0;
		for (Feature feature : impliedFeatures) {
			impliedBuilder.append(++i + ". " + feature.getName() + "\n");
		}
		log.info("The following features were found in the implicational universals:\n"
				+ impliedBuilder.toString());

		// combine all of the known (including implied) features
		ArrayList<Feature> allKnownFeatures = new ArrayList<>();
		allKnownFeatures.addAll(discoveredFeatures);
		allKnownFeatures.addAll(impliedFeatures);

		// The group carries no value; it only exists so that complement() can yield the features
		// not yet known.
		FeatureGroup<Void> allKnownFeaturesGroup = new FeatureGroup<>(
				allKnownFeatures, null);
		FeatureGroup<Void> unknownFeaturesGroup = allKnownFeaturesGroup
				.complement();

		// now remove tests that we know the answer to
		remainingTests = testFilter.getRemainingTests(unknownFeaturesGroup);
	}

	/**
	 * Runs a line-based exchange with one client: each outgoing pair is sent as "newpair", then
	 * tagged lines, then two empty lines, and replies use the same tags terminated by an empty
	 * line.
	 */
	public void provideElicitationSentences(SimpleClient client)
			throws ConnectionException, IOException {
		log.info("New incoming connection from " + client.getHost());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));

		// continuously send and receive sentence pairs until we run out
		SentencePair incomingSentencePair = null;
		SentencePair outgoingSentencePair;

		// we queue the outgoing sentence pairs, so they don't all collapse into
		// one returned one
		Queue<SentencePair> outstandingSentences = new LinkedList<SentencePair>();

		// Continues while there is another pair to send, or while the previous round received an
		// answer that may have unlocked more tests.
		while ((outgoingSentencePair = getNextSentencePair()) != null
				|| incomingSentencePair != null) {

			if (outgoingSentencePair != null) {
				log.info("Requesting translation of sentence: '"
						+ StringUtils.untokenize(outgoingSentencePair
								.getESentence())
						+ "' With context: '"
						+ outgoingSentencePair.getContext() + "'");

				client.sendMessage("newpair");
				client.sendMessage("srcsent: "
						+ StringUtils.untokenize(outgoingSentencePair
								.getESentence()));
				client.sendMessage("tgtsent: "
						+ StringUtils.untokenize(outgoingSentencePair
								.getFSentence()));
				client.sendMessage("aligned: "
						+ outgoingSentencePair.getAlignments());
				client.sendMessage("context: "
						+ outgoingSentencePair.getContext());
				client.sendMessage("comment: "
						+ outgoingSentencePair.getComment());
				client.sendMessage("");
				client.sendMessage("");

				// Queued only after it is sent, so an incoming "newpair" can claim it in the same
				// round.
				outstandingSentences.add(outgoingSentencePair);
			}

			// Reset each round, so a round with no "newpair" line leaves it null and the loop
			// condition depends only on the next outgoing pair.
			incomingSentencePair = null;
			String clientLine;
			while ((clientLine = client.getMessage()) != null
					&& !clientLine.equals("")) {
				// Everything after the first colon, trimmed, for example "srcsent: the dog" gives
				// "the dog".
				String value = StringUtils.substringAfter(clientLine, ":");
				value = value.trim();

				if (clientLine.startsWith("newpair")) {
					// an answer sentence pair has been returned
					incomingSentencePair = outstandingSentences.poll();
				} else if (incomingSentencePair == null) {
					log.warning("Response line without an outstanding sentence pair from elicitation tool: "
							+ clientLine);
				} else if (clientLine.startsWith("srcsent")) {
					incomingSentencePair.setESentence(StringUtils
							.tokenize(value));
				} else if (clientLine.startsWith("tgtsent")) {
					incomingSentencePair.setFSentence(StringUtils
							.tokenize(value));
				} else if (clientLine.startsWith("aligned")) {
					incomingSentencePair.setAlignments(value);
				} else if (clientLine.startsWith("context")) {
					incomingSentencePair.setContext(value);
				} else if (clientLine.startsWith("comment")) {
					incomingSentencePair.setComment(value);
				} else {
					log.warning("Unknown tag in response from elicitation tool: "
							+ clientLine);
				}
			}

			// ensure that termination was correct
			String extraNewline = client.getMessage();
			assert "".equals(extraNewline);

			if (incomingSentencePair != null) {
				log.info("For sentence '"
						+ StringUtils.untokenize(incomingSentencePair
								.getESentence()) + "' got translation '"
						+ StringUtils.untokenize(incomingSentencePair
								.getFSentence()) + "'");

				submitElicitedSentencePair(incomingSentencePair);
			} else {
				// perhaps the elicitation tool went to lunch. Or maybe
				// the elicitation tool is waiting on work from another
				// ElicitationNavigator. At any rate, try again.
				log.info("No sentence received this iteration.");
			}
		}

		in.close();
		// Sent once the loop ends, telling the client the corpus is finished before the whole JVM
		// exits, which also ends the server for any other connection.
		client.sendMessage("endcorpus");

		log.info("Done. Terminating ElicitationNavigator.");
		System.exit(0);
	}

	// //////////////// private helper methods /////////////////////////////////

	private HashSet<SentencePair> loadSentencePairs() throws IOException {
		// Reads blocks of "tag: value" lines separated by empty lines; leading lines before the
		// first "newpair" are skipped.
		HashSet<SentencePair> sentencePairs = new HashSet<>();
		BufferedReader in = new BufferedReader(new FileReader(
				elicitationCorpusFile));
		try {
		String line;

		while ((line = in.readLine()) != null && !line.equals("newpair")) {
		}
		// Each pass reads one block; the outer loop ends when the inner read reaches end of file.
		while (line != null) {
			int id = -1;
			String[] eSentence = null, fSentence = null;
			String alignments = null;
			String context = null;
			String comment = null;

			// A block ends at an empty line or at end of file, so a final block without a trailing
			// empty line is still read.
			while ((line = in.readLine()) != null && !line.equals("")) {
				String value = StringUtils.substringAfter(line, ":");
				value = value.trim();

				if (line.startsWith("newpair")) {
					// do nothing
				} else if (line.startsWith("sentid#")) {
					id = Integer.parseInt(value);
				} else if (line.startsWith("srcsent")) {
					eSentence = StringUtils.tokenize(value);
				} else if (line.startsWith("tgtsent")) {
					fSentence = StringUtils.tokenize(value);
				} else if (line.startsWith("aligned")) {
					alignments = value;
				} else if (line.startsWith("context")) {
					context = value;
				} else if (line.startsWith("comment")) {
					comment = value;
				} else {
					log.warning("Unknown tag in elicitation corpus: " + line);
				}
			}

			// Skips blank gaps such as consecutive empty lines, which yield a block with no tags
			// at all.
			if (id == -1 && eSentence == null && fSentence == null && alignments == null && context == null && comment == null)
				continue;

			// error checking. Abort loading if necessary arguments are missing
			assert id != -1;
			assert eSentence != null;
			assert fSentence != null;
			assert alignments != null;
			assert context != null;
			assert comment != null;

			SentencePair sentencePair = SentencePairFactory.getInstance(id,
					eSentence, fSentence, alignments, context, comment);
			// Stored in a set, so pairs the factory reports as equal are kept once.
			sentencePairs.add(sentencePair);
		}

		} finally {
			in.close();
		}
		return sentencePairs;
	}

	private ArrayList<FeatureGroup<Feature>> loadImplicationalUniversals()
			throws NumberFormatException, IOException {
		ArrayList<FeatureGroup<Feature>> implicationalUniverals = new ArrayList<>();
		BufferedReader in = new BufferedReader(
				new FileReader(universalsFile));
		try {

		String line;
		while ((line = in.readLine()) != null) {
			// Splits on tabs into at most 11 fields; only the first five are used, for example
			// "0.9\tA\tB\tx\ty" gives trigger "A: x" and implication "B: y".
			String tokens[] = StringUtils.split(line, "\t", 11);
			// The first field must parse as a double, or NumberFormatException aborts loading.
			double prob = Double.parseDouble(tokens[0]);

			if (prob > minProb) {
				String strTrigger = tokens[1] + ": " + tokens[3];
				String strImplication = tokens[2] + ": " + tokens[4];

				Feature trigger = FeatureFactory.getInstance(strTrigger);
				Feature implication = FeatureFactory
						.getInstance(strImplication);

				FeatureGroup<Feature> node = new FeatureGroup<>(trigger,
						implication);
				implicationalUniverals.add(node);
			}
		}
		} finally {
			in.close();
		}

		return implicationalUniverals;
	}

	private ArrayList<FeatureGroup<SentenceTest>> loadSentenceTests(
			HashSet<SentencePair> sentencePairs) throws IOException {
		ArrayList<FeatureGroup<SentenceTest>> sentenceTests = new ArrayList<>();
		BufferedReader in = new BufferedReader(new FileReader(testsFile));
		try {
		String line;

		// Lines before the first "newtest" are skipped, mirroring the corpus reader.
		while ((line = in.readLine()) != null && !line.equals("newtest")) {
		}
		while (line != null) {
			ArrayList<Feature> ifEqual = null, ifNotEqual = null;
			int[] required = null;

			while ((line = in.readLine()) != null && !line.equals("")) {
				String value = StringUtils.substringAfter(line, ":");
				value = value.trim();

				if (line.startsWith("newtest")) {
					// do nothing
				} else if (line.startsWith("ifequal")) {
					// Comma-separated feature names, each trimmed before lookup, so "a, b" yields
					// features "a" and "b".
					String[] features = StringUtils.tokenize(value, ",");
					ifEqual = new ArrayList<Feature>(features.length);
					for (String feature : features) {
						ifEqual.add(FeatureFactory.getInstance(feature.trim()));
					}
				} else if (line.startsWith("ifnoteq")) {
					String[] features = StringUtils.tokenize(value, ",");
					ifNotEqual = new ArrayList<Feature>(features.length);
					for (String feature : features) {
						ifNotEqual.add(FeatureFactory.getInstance(feature
								.trim()));
					}
				} else if (line.startsWith("require")) {
					// Whitespace-separated integers turned into the test's required array.
					required = StringUtils.toIntArray(StringUtils.tokenize(value));
				} else {
					log.warning("Unknown tag in elicitation corpus: " + line);
				}
			}

			// A block with none of the three tags is a gap between tests and is skipped.
			if (ifEqual == null && ifNotEqual == null && required == null)
				continue;

			// error checking
			assert ifEqual != null;
			assert ifNotEqual != null;
			assert required != null;

			SentenceTest test = new SentenceTest(required, ifEqual, ifNotEqual);

			// create a FeatureGroup with the appropriate features
			ArrayList<Feature> allFeatures = new ArrayList<>(ifEqual.size()
					+ ifNotEqual.size());
			allFeatures.addAll(ifEqual);
			allFeatures.addAll(ifNotEqual);
			FeatureGroup<SentenceTest> node = new FeatureGroup<>(allFeatures,
					test);

			sentenceTests.add(node);
		}

		} finally {
			in.close();
		}
		return sentenceTests;
	}

	public static void main(String args[]) throws Exception {
		// Accepts the properties file and at most one extra argument.
		if (args.length < 1 || args.length > 2) {
			System.err.println("Usage: program <navigator_properties_file> [--console]");
			System.exit(1);
		}

		Properties props = PropertyUtils.getProperties(args[0]);
		ElicitationNavigator nav = new ElicitationNavigator(props);
		assert nav != null;

		// web version or command-line version?
		if (ArrayUtils.unsortedArrayContains(args, "--console")) {
			nav.runConsoleDemo();
			log.info("Done.");
			return;
		} else {
			nav.runServer();
		}

		// Keeps the main thread alive after runServer returns; sleeping again covers a wake-up
		// before the maximum delay.
		while (true) {
			Thread.sleep(Long.MAX_VALUE);
		}
		
	}
}
