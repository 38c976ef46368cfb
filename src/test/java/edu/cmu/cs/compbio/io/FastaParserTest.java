/*
 * Tests how FastaParser reads FASTA files and what its main prints, and provides the fasta helper
 * that the other compbio tests use to write their input files. main's output is captured by
 * swapping System.out, with System.err swapped for a throwaway stream so parser messages do not
 * reach the console.
 */
package edu.cmu.cs.compbio.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.cmu.cs.compbio.lib.Sequence;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FastaParserTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Writes a FASTA file in folder, one record per "title:sequence" string. */
    public static File fasta(File folder, String name, String... records) throws Exception {
        StringBuilder s = new StringBuilder();
        // Each record must hold one ':' with the title before it and the residues after;
        // 'one:acdef' becomes the lines '>one', 'ac' and 'def', so readers must join the lines of
        // a record.
        for (String r : records) {
            String[] f = r.split(":");
            s.append('>').append(f[0]).append('\n');
            // split long sequences over two lines, as FASTA files do
            s.append(f[1], 0, f[1].length() / 2).append('\n').append(f[1].substring(f[1].length() / 2)).append('\n');
        }
        File file = new File(folder, name);
        Files.write(file.toPath(), s.toString().getBytes("UTF-8"));
        return file;
    }

    @Test
    public void mainPrintsEachSequenceAndItsLength() throws Exception {
        // Lowercase 'acdef' is expected back as ACDEF, so the parser upper-cases residues, and
        // each sequence is followed by its length.
        File f = fasta(tmp.getRoot(), "a.fasta", "one:acdef", "two:GHIK");
        PrintStream old = System.out, oldErr = System.err;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        System.setErr(new PrintStream(new ByteArrayOutputStream(), true));
        try {
            FastaParser.main(new String[] { f.getPath() });
        } finally {
            System.setOut(old);
            System.setErr(oldErr);
        }
        assertEquals("ACDEF\n5\nGHIK\n4\n", buf.toString().replace("\r\n", "\n"));
    }

    @Test
    public void parseKeepsTitlesAndDropsEmptyRecords() throws Exception {
        File f = new File(tmp.getRoot(), "b.fasta");
        // The record titled 'empty' has no residues and is dropped, titles keep text after a
        // space, and the lines AC and DE join into ACDE.
        Files.write(f.toPath(), ">empty\n>x y\nAC\nDE\n>last\nW\n".getBytes("UTF-8"));
        Vector<Sequence> s = new FastaParser().parse(f.getPath());
        assertEquals(2, s.size());
        assertEquals("x y", s.get(0).title);
        assertEquals("ACDE", s.get(0).sequence);
        assertEquals("last", s.get(1).getTitle());
        PrintStream oldErr = System.err;
        System.setErr(new PrintStream(new ByteArrayOutputStream(), true));
        try {
            // A path that names no file yields an empty vector instead of an exception; anything
            // written to standard error meanwhile is discarded.
            assertTrue(new FastaParser().parse(new File(tmp.getRoot(), "missing").getPath()).isEmpty());
        } finally {
            System.setErr(oldErr);
        }
    }
}
