/*
 * Runs SEREND.main on small files generated in a temporary folder. It captures the console output
 * by swapping System.out and checks that output along with the table main writes. Setup writes
 * expression data for 16 genes, a motif file for TF1 only, and sign labels for TF1 and TF2.
 * files() gives the five positional paths that every test passes first.
 */
package edu.cmu.cs.sb.SEREND;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SERENDTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private File tfs, express, motifs, labels, out;

	private File write(String name, String text) throws Exception {
		File f = new File(tmp.getRoot(), name);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f;
	}

	@Before
	public void data() throws Exception {
		// g0-g3 induced, g4-g6 repressed, g7-g15 flat; TF1's motif file scores g0-g6 high and
		// has no line for g9; TF2 has no motif file
		StringBuilder e = new StringBuilder(), m = new StringBuilder();
		for (int i = 0; i < 16; i++) {
			double base = i < 4 ? 2 : i < 7 ? -2 : 0;
			// (i * 7) % 5 - 2 runs from -2 to 2, so jitter lies in [-0.2, 0.2]; for example, i = 2
			// gives (14 % 5 - 2) / 10 = 0.2.
			double jitter = ((i * 7) % 5 - 2) / 10.0;
			// Each line is the gene, two comma-separated values and a third value, all
			// tab-separated; g0 gives "g0\t1.8,2.2\t1.9".
			e.append("g" + i + "\t" + (base + jitter) + "," + (base - jitter) + "\t" + (base + jitter / 2) + "\n");
			if (i != 9)
				m.append("g" + i + "\t" + ((i < 7 ? 3 : 0.5) + jitter) + "\n");
		}
		tfs = write("tfs.txt", "Tf1\nTf2\n");
		express = write("express.txt", e.toString());
		motifs = new File(tmp.getRoot(), "motifs");
		write("motifs/Tf1.txt", m.toString());
		labels = write("labels.txt", "TF1\tg0\t+\nTF1\tg1\t+\nTF1\tg4\t-\nTF1\tg5\t+-\nTF2\tg2\t+\nTF2\tg3\t-\n");
		out = new File(tmp.getRoot(), "out.tsv");
	}

	private String run(String... args) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Autoflush makes println output reach buf before it is read.
		System.setOut(new PrintStream(buf, true));
		try {
			SEREND.main(args);
		} finally {
			// Restoring in finally keeps a throwing main from leaving System.out redirected for
			// later tests.
			System.setOut(old);
		}
		// Line endings are normalized so the contains checks hold on Windows too.
		return buf.toString().replace("\r\n", "\n");
	}

	private String[] files() {
		return new String[] { tfs.getPath(), express.getPath(), motifs.getPath(), labels.getPath(), out.getPath() };
	}

	@Test
	public void selfTrainingWritesScoresOfEveryGeneForEveryTF() throws Exception {
		String console = run(files());
		assertTrue(console.contains("Warning no motif information found for TF TF1 and gene g9"));
		assertTrue(console.contains("Warning no motif information found for TF TF2. Setting"));
		List<String> lines = Files.readAllLines(out.toPath());
		// One header line plus 2 TFs times 16 genes gives 33 lines.
		assertEquals(1 + 2 * 16, lines.size());
		assertTrue(lines.get(0).startsWith("TF\tGene\tMeta Classifier Interaction Score"));
		double labelled = 0, flat = 0;
		for (int row = 1; row < lines.size(); row++) {
			String[] f = lines.get(row).split("\t");
			assertEquals(7, f.length);
			// Rows 1 to 16 belong to TF1 and rows 17 to 32 to TF2; row 17 gives (17 - 1) % 16 = 0,
			// so TF2 g0.
			assertEquals((row <= 16 ? "TF1" : "TF2") + "\tg" + (row - 1) % 16, f[0] + "\t" + f[1]);
			for (int k = 2; k < 7; k++) {
				double p = Double.parseDouble(f[k]);
				assertTrue(lines.get(row), p >= 0 && p <= 1);
			}
			// Since g = row - 1, only TF1 rows have g below 16; TF2 rows fall in neither average.
			int g = row - 1;
			if (g == 0 || g == 1 || g == 4 || g == 5)
				labelled += Double.parseDouble(f[2]) / 4;
			else if (g >= 7 && g < 16)
				flat += Double.parseDouble(f[2]) / 9;
		}
		// The mean meta score of TF1's labelled genes must exceed that of its flat genes; the
		// message shows both values.
		assertTrue(labelled + " vs " + flat, labelled > flat);
	}

	@Test
	public void unknownSignGenesAreSplitByTheSignRatio() throws Exception {
		String[] a = files();
		String console = run(a[0], a[1], a[2], a[3], a[4], "-nosemi", "-verbose", "-k", "3", "-e", "5", "-m", "2", "-c", "2");
		// TF1: g5 ("+-") weighs 2/3 as induced plus an added 1/3 copy as repressed
		assertTrue(console, console.contains("TF1\nweight sum is 16.0\n"));
		assertTrue(console.contains("Iteration 0\n"));
		assertFalse(console.contains("Iteration 1\n"));
		// The run still writes the full 33-line table.
		assertEquals(33, Files.readAllLines(out.toPath()).size());
	}

	@Test
	public void missingOrBadArgumentsPrintUsage() throws Exception {
		String[] a = files();
		// Four paths without the output file are too few arguments.
		assertTrue(run(a[0], a[1], a[2], a[3]).startsWith("usage java SEREND TFfile"));
		assertTrue(run(a[0], a[1], a[2], a[3], a[4], "-x").startsWith("usage java SEREND TFfile"));
		assertTrue(run(a[0], a[1], a[2], a[3], a[4], "-k").startsWith("usage java SEREND TFfile"));
		// An extra positional argument also gets the usage text.
		assertTrue(run(a[0], a[1], a[2], a[3], a[4], a[4]).startsWith("usage java SEREND TFfile"));
		// A non-numeric option value prints a different usage line, the one naming the jar.
		assertTrue(run(a[0], a[1], a[2], a[3], a[4], "-k", "two").startsWith("usage java -jar SEREND.jar"));
		// None of the bad runs above created the output file.
		assertFalse(out.exists());
	}
}
