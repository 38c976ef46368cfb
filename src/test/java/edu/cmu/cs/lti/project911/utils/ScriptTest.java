/*
 * Writes a two-turn XML script, with the second turn nested inside a part element, then walks it
 * with next and prev. The test shows that nested turns count, and how the cursor behaves at both
 * ends.
 */
package edu.cmu.cs.lti.project911.utils;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ScriptTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void walksTheTurnsOfAnXmlScript() throws Exception {
		File f = dir.newFile("call.xml");
		Files.write(f.toPath(), ("<script name=\"fire\"><turn file=\"t1.wav\">There is a fire</turn>"
				+ "<part><turn file=\"t2.wav\">On Main St</turn></part></script>").getBytes(StandardCharsets.UTF_8));
		Script s = new Script(f.getPath());
		assertEquals("fire", s.getName());
		assertEquals("t1.wav", s.getCurrentFilename());
		assertEquals("There is a fire", s.getCurrentTurnText());
		assertFalse(s.hasPrev());
		s.next();
		assertEquals("On Main St", s.getCurrentTurnText());
		assertTrue(s.hasPrev());
		// hasNext is still true while on the last turn.
		assertTrue(s.hasNext());
		s.next();
		// The second next moves past the last turn, so hasNext turns false.
		assertFalse(s.hasNext());
		s.prev();
		// prev from that position lands back on the last turn.
		assertEquals("t2.wav", s.getCurrentFilename());
	}
}
