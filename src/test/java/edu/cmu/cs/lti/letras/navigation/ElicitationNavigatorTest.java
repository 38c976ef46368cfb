/*
 * Runs ElicitationNavigator in a child JVM against a temporary corpus, test, universals and
 * properties file, driving it either through --console with piped standard input or through its
 * TCP server with a socket client. writeSetup has to run before start, because the properties file
 * carries absolute paths into the temporary folder. The child's merged output is read after it
 * exits and is searched for prompts, discovered features and the closing "Done.". connect and
 * readBlock implement the client side of the server's block protocol.
 */
package edu.cmu.cs.lti.letras.navigation;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs the navigator as its own process, since its server ends the process when done. */
public class ElicitationNavigatorTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private File writeSetup(int port) throws IOException {
		// There are two corpus records, ids 1 and 2, each starting with newpair and an empty
		// tgtsent, separated by a blank line.
		write("corpus.txt", "corpus header\nnewpair\nsentid#: 1\nsrcsent: the man sleeps\ntgtsent: \n"
				+ "aligned: ((1,1))\ncontext: a man\ncomment: none\n\nnewpair\nsentid#: 2\n"
				+ "srcsent: the woman sleeps\ntgtsent: \naligned: ((1,1))\ncontext: a woman\ncomment: none\n");
		// The single test requires both ids: equal translations give gender: none, and different
		// ones give gender: marked.
		write("tests.txt", "newtest\nrequire: 1 2\nifequal: gender: none\nifnoteq: gender: marked\n");
		// The fields are tab-separated: probability, two feature names, then their values. 0.9
		// lies above minProb 0.5, while the second line sits exactly at it.
		write("universals.txt", "0.9\tgender\tnumber\tmarked\tmarked\n0.5\tgender\tcase\tmarked\tnone\n");
		return write("nav.properties", "elicitationCorpusFile=" + path("corpus.txt")
				+ "\nuniversalsFile=" + path("universals.txt") + "\ntestsFile=" + path("tests.txt")
				+ "\nminProb=0.5\nport=" + port + "\nmaxConnections=2\nserverEncoding=UTF-8\n");
	}

	private File write(String name, String text) throws IOException {
		File f = new File(dir.getRoot(), name);
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	private String path(String name) {
		// java.util.Properties treats a backslash as an escape when loading, so Windows paths are
		// written with forward slashes.
		return new File(dir.getRoot(), name).getAbsolutePath().replace("\\", "/");
	}

	private Process start(File props, String... extra) throws Exception {
		// The child's classpath is the single location that ElicitationNavigator was loaded from.
		String classes = new File(ElicitationNavigator.class.getProtectionDomain().getCodeSource()
				.getLocation().toURI()).getPath();
		String java = System.getProperty("java.home") + "/bin/java";
		String[] cmd = { java, "-cp", classes, ElicitationNavigator.class.getName(), props.getPath() };
		// Only the first extra argument is appended; any others are ignored.
		if (extra.length > 0)
			cmd = new String[] { cmd[0], cmd[1], cmd[2], cmd[3], cmd[4], extra[0] };
		// Merging stderr into stdout lets a single readAllBytes capture every log line.
		return new ProcessBuilder(cmd).redirectErrorStream(true).start();
	}

	/** Runs the console mode on the given answers up to end of input; it must exit with 0. */
	private String console(File props, String answers) throws Exception {
		Process p = start(props, "--console");
		String out;
		try {
			p.getOutputStream().write(answers.getBytes(StandardCharsets.UTF_8));
			// Closing stdin gives the child end of input after the last answer.
			p.getOutputStream().close();
			// waitFor returns false if the child still runs after 30 s, which fails the test.
			assertTrue(p.waitFor(30, TimeUnit.SECONDS));
			out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		} finally {
			// This kills a child left running when an assertion above throws; after a normal exit
			// it has no effect.
			p.destroyForcibly();
		}
		// The child's output is the failure message, so a nonzero exit shows what it printed.
		assertEquals(out, 0, p.exitValue());
		return out;
	}

	@Test
	public void consoleModeAsksEachPairAndLogsFeaturesUntilDone() throws Exception {
		// Port 0 is unused in console mode. The two answers differ, which selects gender: marked.
		String out = console(writeSetup(0), "el hombre duerme\nla mujer duerme\n");
		assertTrue(out.contains("Please translate: the man sleeps"));
		assertTrue(out.contains("Please translate: the woman sleeps"));
		// different translations: the ifnoteq feature holds, and implies number (0.9 > minProb)
		assertTrue(out, out.contains("1. gender: marked"));
		assertTrue(out, out.contains("1. number: marked"));
		// a universal at exactly minProb is not loaded
		assertFalse(out, out.contains("case: none"));
		assertTrue(out.trim().endsWith("Done."));
	}

	@Test
	public void consoleEndsAtEndOfInputAndSkipsEmptyRecords() throws Exception {
		File props = writeSetup(0);
		// A trailing blank line in the corpus and extra blank lines after the test record must not
		// create empty records.
		Files.write(new File(path("corpus.txt")).toPath(), "\n".getBytes(StandardCharsets.UTF_8),
				StandardOpenOption.APPEND);
		write("tests.txt", "newtest\nrequire: 1 2\nifequal: gender: none\nifnoteq: gender: marked\n\n\n");
		// Only one answer is given; input ends before the second pair, and the run must still
		// finish with "Done." and exit 0.
		assertTrue(console(props, "el hombre duerme\n").trim().endsWith("Done."));
	}

	@Test
	public void serverSendsPairsToClientAndEndsCorpus() throws Exception {
		int port;
		// Binding port 0 picks a free port, and closing the socket right away frees it for the
		// child to bind.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		Process p = start(writeSetup(port));
		String log;
		try (Socket socket = connect(port, p)) {
			// A 20 s read timeout makes a silent server fail the test instead of hanging it.
			socket.setSoTimeout(20000);
			BufferedReader in = new BufferedReader(
					new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			PrintWriter out = new PrintWriter(
					new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
			// Index 1 of the block is the source sentence of the first pair.
			assertEquals("srcsent: the man sleeps", readBlock(in)[1]);
			// An answer block is newpair, a tgtsent line, then blank lines closing the block.
			out.print("newpair\ntgtsent: el hombre duerme\n\n\n");
			out.flush();
			// Index 4 is the context line, here of the second pair.
			assertEquals("context: a woman", readBlock(in)[4]);
			out.print("newpair\ntgtsent: la mujer duerme\n\n\n");
			// an empty answer block: nothing left to send, so the corpus ends
			out.print("\n\n");
			out.flush();
			// The server closes the corpus with a lone endcorpus line, then the child exits.
			assertEquals("endcorpus", in.readLine());
			assertTrue(p.waitFor(30, TimeUnit.SECONDS));
			log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		} finally {
			p.destroyForcibly();
		}
		assertTrue(log, log.contains("got translation 'la mujer duerme'"));
		assertTrue(log, log.contains("1. gender: marked"));
	}

	private static Socket connect(int port, Process p) throws Exception {
		// Connection is retried every 100 ms until the child has bound the port. It gives up with
		// the last connect error after 30 s or once the child has died.
		long deadline = System.currentTimeMillis() + 30000;
		while (true) {
			try {
				return new Socket("localhost", port);
			} catch (IOException e) {
				if (System.currentTimeMillis() > deadline || !p.isAlive())
					throw e;
				Thread.sleep(100);
			}
		}
	}

	/** A block: "newpair", five tagged lines, then two empty lines. */
	private static String[] readBlock(BufferedReader in) throws IOException {
		// Reads the six block lines, checks the newpair header, then consumes the two empty lines
		// that end the block.
		String[] lines = new String[6];
		for (int i = 0; i < 6; i++)
			lines[i] = in.readLine();
		assertEquals("newpair", lines[0]);
		assertEquals("", in.readLine());
		assertEquals("", in.readLine());
		return lines;
	}
}
