/*
 * Checks the Similarity algorithms and SubstitutionMatrix scores on short hand-made sequences and
 * on FASTA files written through FastaParserTest.fasta into a temporary folder. The out helper
 * runs a class's static main by reflection with System.out redirected, so printed results compare
 * as strings. Tests cover per-pair identity and residue-change counts across two alignments, the
 * handling of sequences of unequal length, substitution scores summed column by column with gaps,
 * and the frequency printout of charByChar.
 */
package edu.cmu.cs.compbio.algorithm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import edu.cmu.cs.compbio.io.FastaParserTest;
import edu.cmu.cs.compbio.lib.MultipleSequenceAlignment;
import edu.cmu.cs.compbio.lib.Sequence;
import edu.cmu.cs.compbio.lib.SubstitutionMatrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SimilarityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Looks the class up by simple name inside the algorithm package and passes args as a single
     * Object so reflection treats the array as main's one parameter; finally restores System.out
     * even if main throws, and Windows line ends are normalized.
     */
    private static String out(String cls, String... args) throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            Class.forName("edu.cmu.cs.compbio.algorithm." + cls).getMethod("main", String[].class)
                    .invoke(null, (Object) args);
        } finally {
            System.setOut(old);
        }
        return buf.toString().replace("\r\n", "\n");
    }

    @Test
    public void mainPrintsMeanResidueDifferences() throws Exception {
        File a = FastaParserTest.fasta(tmp.getRoot(), "a.fasta", "a1:ACDE", "a2:ACDF");
        File b = FastaParserTest.fasta(tmp.getRoot(), "b.fasta", "b1:ACDE", "b2:GCDE", "b3:ACDE");
        // pairs differ by 0,1,0 and 1,2,1: 5 changes over 2 x 3 pairs
        assertEquals(String.valueOf(5.0 / 6), out("Similarity", a.getPath(), b.getPath()));
        // Rows are sequences of the first alignment and columns those of the second: a2 ACDF
        // against b2 GCDE differs at two of four residues, giving 0.5.
        double[][] id = Similarity.sequenceIdentity(new MultipleSequenceAlignment(a.getPath()),
                new MultipleSequenceAlignment(b.getPath()));
        assertArrayEquals(new double[] { 1, 0.75, 1 }, id[0], 1e-9);
        assertArrayEquals(new double[] { 0.75, 0.5, 0.75 }, id[1], 1e-9);
    }

    @Test
    public void pairwiseComparisonsOfUnequalLengths() throws Exception {
        Sequence a = new Sequence("ACD"), b = new Sequence("AC");
        // For unequal lengths the change count returns -1 and identity returns 0 without throwing,
        // while the substitution score throws IllegalArgumentException.
        assertEquals(-1, Similarity.sequenceAAChanges(a, b));
        assertEquals(0, Similarity.sequenceIdentity(a, b), 0);
        try {
            Similarity.substitutionSimilarity(a, b, new SubstitutionMatrix());
            fail();
        } catch (IllegalArgumentException e) {
        }
        File x = FastaParserTest.fasta(tmp.getRoot(), "x.fasta", "x:ACDE");
        File y = FastaParserTest.fasta(tmp.getRoot(), "y.fasta", "y:ACD");
        // Across two alignments, sequences of different lengths are rejected with a fixed message.
        try {
            Similarity.sequenceAAChanges(new MultipleSequenceAlignment(x.getPath()),
                    new MultipleSequenceAlignment(y.getPath()));
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Not comparable sequences", e.getMessage());
        }
    }

    @Test
    public void substitutionSimilarityScoresWithBlosum62AndGaps() throws Exception {
        SubstitutionMatrix sm = new SubstitutionMatrix();
        // A/A 4, C/- -4, -/D -4, W/W 11, -/- 0
        assertEquals(7, Similarity.substitutionSimilarity(new Sequence("AC-W-"), new Sequence("A-DW-"), sm), 0);
        // One sequence against two gives a 1 x 2 matrix: WC with WC scores 11 plus 9 for C/C,
        // giving 20, and WC with FG scores 1 plus -3.
        double[][] m = Similarity.substitutionSimilarity(new java.util.Vector<Sequence>(Arrays.asList(new Sequence("WC"))),
                new java.util.Vector<Sequence>(Arrays.asList(new Sequence("WC"), new Sequence("FG"))), sm);
        assertArrayEquals(new double[] { 20, 1 - 3 }, m[0], 0);
        // Similarity's logger is silenced only around the call with 'J', and its earlier level,
        // which may be null, is restored in finally.
        Logger log = Logger.getLogger(Similarity.class.getName());
        Level level = log.getLevel();
        log.setLevel(Level.OFF);
        try {
            // 'J' has no score: that column adds nothing
            assertEquals(4, Similarity.substitutionSimilarity(new Sequence("AJ"), new Sequence("AA"), sm), 0);
        } finally {
            log.setLevel(level);
        }
    }

    @Test
    public void substitutionMatrixRejectsUnknownResidues() throws Exception {
        SubstitutionMatrix sm = new SubstitutionMatrix();
        // A lowercase residue scores like its uppercase form, and swapping the two residues gives
        // the same score.
        assertEquals(-3, sm.scoreSubstitution('W', 'a'), 0);
        assertEquals(sm.scoreSubstitution('N', 'D'), sm.scoreSubstitution('D', 'N'), 0);
        assertEquals(-4, sm.scoreInsertion('K'), 0);
        // Characters without a row, gap characters included, make scoreInsertion throw
        // IllegalAccessException, caught here by that exact type.
        for (char c : new char[] { 'J', '-', '.' }) {
            try {
                sm.scoreInsertion(c);
                fail();
            } catch (IllegalAccessException e) {
            }
        }
    }

    @Test
    public void charByCharPrintsLetterFrequenciesOfTheNamedText() throws Exception {
        // Sorting the printed lines makes the comparison independent of the order in which
        // charByChar prints its letters.
        String[] lines = out("charByChar", "letters.txt").split("\n");
        Arrays.sort(lines);
        assertArrayEquals(new String[] { "a-0.4", "b-0.4", "c-0.2" }, lines);
    }
}
