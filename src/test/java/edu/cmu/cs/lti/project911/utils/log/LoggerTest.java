/*
 * Builds a Logger whose forwarding sink is a list, logs three entries at different levels, then
 * checks what was forwarded and what the history returns. Every entry is written to the history
 * whether or not its level is forwarded.
 */
package edu.cmu.cs.lti.project911.utils.log;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Runs in the folder that holds ./log.properties (log.directory=logs). */
public class LoggerTest {

	@Test
	public void writesEntriesAndForwardsEnabledLevels() {
		List<String> forwarded = new ArrayList<>();
		// The nanoTime suffix gives each run its own history name.
		Logger logger = new Logger(forwarded::add, "history" + System.nanoTime());
		logger.setConfiguration(true, true, true, true, false, true);
		logger.log("dm", Logger.LOG_NORMAL, "<turn>one</turn>");
		logger.log("dm", Logger.LOG_LOW, "<turn>two</turn>");
		logger.log("asr", Logger.LOG_ERROR, "<error>three</error>");

		// Forwarded text is "LEVEL: message"; with this configuration the LOW entry is not
		// forwarded.
		assertEquals(java.util.Arrays.asList("NORMAL: <turn>one</turn>", "ERROR: <error>three</error>"), forwarded);
		String[] last = logger.getLogHistory(2);
		assertEquals(2, last.length);
		// The history returns the last two entries oldest first. LOG_LOW is written as level INFO,
		// with a timestamp of date digits, #, then time digits.
		assertTrue(last[0], last[0].matches("<entry timestamp=\"[-0-9]+#[:0-9]+\" user=\"dm\" level=\"INFO\"><turn>two</turn></entry>"));
		assertTrue(last[1], last[1].endsWith("user=\"asr\" level=\"ERROR\"><error>three</error></entry>"));
		// the file stays open for more entries after a history read
		logger.log("dm", Logger.LOG_NORMAL, "four");
		// Both 0 and a count above the total return every entry.
		assertEquals(4, logger.getLogHistory(0).length);
		assertEquals(4, logger.getLogHistory(10).length);
		logger.close();
		assertEquals("logs", logger.getLogDirectory());
	}

	@Test
	public void prettyPrintsXml() {
		// Whitespace is stripped before comparing, so only the element structure must match,
		// whatever the indentation.
		assertEquals("<a>\n    <b>x</b>\n</a>".replaceAll("\\s", ""),
				Logger.toPrettyXML("<a><b>x</b></a>").replaceAll("\\s", ""));
		assertTrue(Logger.toPrettyXML("<a><b>x</b></a>").contains("\n"));
		// Mismatched tags give null rather than an exception.
		assertNull(Logger.toPrettyXML("<a><b></a>"));
	}
}
