/*
 * Runs TestClient's main as a user would. With too few arguments it prints usage; with a relay it
 * publishes commands typed on standard input and prints the values it receives back. Standard
 * input and output are swapped for a pipe and a buffer and restored afterwards.
 */
package edu.cmu.cs.able.jeseb.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import edu.cmu.cs.able.jeseb.BusTestSupport;
import edu.cmu.cs.able.jeseb.relay.BusRelay;

public class TestClientTest {

	@Test
	public void wrongArgumentCountPrintsUsage() throws Exception {
		PrintStream oldOut = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			// Two arguments instead of three print the usage line, and main returns without an
			// exception.
			TestClient.main(new String[] {"localhost", "1"});
		} finally {
			System.setOut(oldOut);
		}
		assertEquals("Arguments: <server host> <pub port> <sub port>", out.toString().trim());
	}

	@Test
	public void pipedCommandsArePublishedAndPrinted() throws Exception {
		final BusRelay relay = BusTestSupport.startRelay();
		InputStream oldIn = System.in;
		PrintStream oldOut = System.out;
		PipedOutputStream commands = new PipedOutputStream();
		System.setIn(new PipedInputStream(commands));
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		Thread client = new Thread(new Runnable() {
			public void run() {
				try {
					// main runs on its own thread because it keeps reading commands from the pipe
					// until quit.
					TestClient.main(new String[] {"localhost", "" + BusTestSupport.pubPort,
							"" + BusTestSupport.subPort});
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		try {
			client.start();
			// Waits for the client's subscriber, so the published commands can come back to it.
			BusTestSupport.awaitSubscribers(relay, 1);
			// two commands in one write: both must be read
			commands.write("i42\nsHello bus\nl7\n".getBytes());
			commands.flush();
			long end = System.currentTimeMillis() + 10000;
			// While the test waits for the last value, a blank line every 50 ms gives the client
			// more input to read; quit then ends main.
			while (!out.toString().contains("int64(7)") && System.currentTimeMillis() < end) {
				Thread.sleep(50);
				commands.write("\n".getBytes());
				commands.flush();
			}
			commands.write("quit\n".getBytes());
			commands.flush();
			// The join is bounded, and the isAlive check below fails if quit did not stop the
			// client.
			client.join(10000);
		} finally {
			System.setIn(oldIn);
			System.setOut(oldOut);
			relay.close();
		}
		String printed = out.toString();
		// The prefixes i, s and l come back as int32, string and int64 values.
		assertTrue(printed, printed.contains("int32(42)"));
		assertTrue(printed, printed.contains("string(Hello bus)"));
		assertTrue(printed, printed.contains("int64(7)"));
		assertTrue(!client.isAlive());
	}
}
