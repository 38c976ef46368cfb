/*
 * Runs FeatureCounter.main on a three-line universals file with System.out redirected into a
 * buffer, then compares the whole printed output. The lines hold Order: SOV twice, Adposition:
 * Postposition twice, Tone: none and Case: marked, which is 4 unique name-value pairs. The
 * expected output drops Tone: none when pruning and lists the remaining 3 sorted by feature name.
 */
package edu.cmu.cs.lti.letras.tools;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FeatureCounterTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void countsPrunesAndListsSortedFeatures() throws Exception {
		File f = dir.newFile("universals.txt");
		Files.write(f.toPath(), ("0.9\tOrder\tAdposition\tSOV\tPostposition\n"
				+ "0.8\tOrder\tTone\tSOV\tnone\n"
				+ "0.7\tCase\tAdposition\tmarked\tPostposition\n").getBytes(StandardCharsets.UTF_8));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The old stream is restored in finally, so later tests print normally even if main
		// throws.
		PrintStream old = System.out;
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		try {
			FeatureCounter.main(new String[] { f.getPath() });
		} finally {
			System.setOut(old);
		}
		// Platform line separators are turned into \n, so the expected text holds on every system.
		assertEquals("Read 3 lines.\nFound 4 unique features.\nFound 3 unique features after pruning.\n"
				+ "\\item Adposition: Postposition\n\\item Case: marked\n\\item Order: SOV\n",
				bytes.toString("UTF-8").replace(System.lineSeparator(), "\n"));
	}
}
