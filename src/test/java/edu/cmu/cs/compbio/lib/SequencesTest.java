/*
 * Exercises the sequence containers and helpers of the lib package on two small FASTA files,
 * written into a temporary folder before each test. GenotypeSequences loads a prefix's _Pos and
 * _Neg files from a folder, TwoClassesSequences loads two explicit paths, and both are checked for
 * counts, non-unique positions, entropy, bounds errors and their text dump. Further tests cover
 * MultipleSequenceAlignment, the one-hot encoding of ConvertGS2Array4ML, and the statistics,
 * distance and sorting routines of UtilFunctions.
 */
package edu.cmu.cs.compbio.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import edu.cmu.cs.compbio.io.FastaParserTest;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SequencesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private String dir;

    /**
     * Positives ACDE and ACDF and negative GCDE differ only at position 0 (A, A, G) and position 3
     * (E, F, E), which the non-unique position checks expect.
     */
    @Before
    public void data() throws Exception {
        dir = tmp.getRoot().getPath();
        FastaParserTest.fasta(tmp.getRoot(), "flu_Pos.fasta", "p1:ACDE", "p2:ACDF");
        FastaParserTest.fasta(tmp.getRoot(), "flu_Neg.fasta", "n1:GCDE");
    }

    /**
     * Passes only if r throws IllegalArgumentException with exactly this message; an
     * AssertionError from fail is not caught, and the message doubles as the failure text.
     */
    private static void fails(Runnable r, String message) {
        try {
            r.run();
            fail(message);
        } catch (IllegalArgumentException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void genotypeSequencesLoadPosAndNegFiles() {
        // Label 0 is read from the _Pos file and label 1 from the _Neg file.
        GenotypeSequences gs = new GenotypeSequences(dir, "flu");
        assertEquals(4, gs.getSequenceLength());
        assertEquals(2, gs.getSequenceNumbers(0));
        assertEquals(1, gs.getSequenceNumbers(1));
        assertEquals(3, gs.getTotalNumber());
        assertEquals(Arrays.asList(0, 3), gs.getNonUniquePositions());
        float[] entropy = GenotypeSequences.calculateEntropy(gs);
        // Position 0 holds A twice and G once, so its entropy is -(2/3 ln 2/3 + 1/3 ln 1/3) in
        // natural log; position 1 is C everywhere, giving 0.
        assertEquals(-(2 / 3.0 * Math.log(2 / 3.0) + 1 / 3.0 * Math.log(1 / 3.0)), entropy[0], 1e-6);
        assertEquals(0, entropy[1], 0);
    }

    @Test
    public void genotypeSequencesCheckLabelsIndexesAndCounts() {
        final GenotypeSequences gs = new GenotypeSequences(dir, "flu");
        fails(() -> gs.getSequenceNumbers(2), "label number is wrong");
        fails(() -> gs.get(1, 1), "0 <= index < sequenceNumbers[label]");
        // setAvailableNumbers takes the positive count first and the negative count second, each
        // checked against what was loaded.
        fails(() -> gs.setAvailableNumbers(1, -1), "0 <= negNumber < sequenceNumbers[1]");
        fails(() -> gs.setAvailableNumbers(3, 1), "0 <= posNumber < sequenceNumbers[0]");
        // Limiting positives to one makes index 1 of label 0 unreachable; regenerated positions
        // then compare only ACDE and GCDE, which differ at 0 alone, while ToString still lists
        // both stored positives after 'Pos: 1'.
        gs.setAvailableNumbers(1, 1);
        fails(() -> gs.get(0, 1), "0 <= index < sequenceNumbers[label]");
        gs.generateNonUniquePositions();
        assertEquals(Arrays.asList(0), gs.getNonUniquePositions());
        assertEquals("Pos: 1\nACDE\nACDF\nNeg: 1\nGCDE\nNon-unique size is: 1\n0\t\n", gs.ToString());
        // A sequence of another length added under label 1 leaves the reported negative count at
        // 1.
        gs.add(1, new Sequence("AC"));
        assertEquals(1, gs.getSequenceNumbers(1));
        fails(() -> gs.add(2, new Sequence("ACDE")), "0 <= label < phenotype.length");
    }

    @Test
    public void twoClassesSequencesLoadTwoFiles() {
        // Entropy from the two-path loader must match the folder-and-prefix loader on the same
        // files.
        TwoClassesSequences ts = new TwoClassesSequences(dir + "/flu_Pos.fasta", dir + "/flu_Neg.fasta");
        assertEquals(Arrays.asList(0, 3), ts.getNonUniquePositions());
        assertArrayEquals(GenotypeSequences.calculateEntropy(new GenotypeSequences(dir, "flu")),
                TwoClassesSequences.calculateEntropy(ts), 0);
        assertEquals("GCDE", ts.get(1, 0).sequence);
        // After clear, one added sequence of length 2 sets the sequence length to 2.
        ts.clear();
        assertEquals(0, ts.getTotalNumber());
        ts.add(0, new Sequence("AA"));
        assertEquals(2, ts.getSequenceLength());
    }

    @Test
    public void twoClassesSequencesCheckIndexesAndCounts() {
        final TwoClassesSequences ts = new TwoClassesSequences(dir + "/flu_Pos.fasta", dir + "/flu_Neg.fasta");
        fails(() -> ts.getSequenceNumbers(2), "label number is wrong");
        fails(() -> ts.get(1, 1), "0 <= index < sequenceNumbers[label]");
        fails(() -> ts.setAvailableNumbers(0, -1), "0 <= negNumber < sequenceNumbers[1]");
        // Setting the negative count to zero leaves a total of 1, ToString still lists GCDE after
        // 'Neg: 0', and without regeneration the non-unique positions stay 0 and 3.
        ts.setAvailableNumbers(1, 0);
        assertEquals(1, ts.getTotalNumber());
        fails(() -> ts.get(0, 1), "0 <= index < sequenceNumbers[label]");
        assertEquals("Pos: 1\nACDE\nACDF\nNeg: 0\nGCDE\nNon-unique size is: 2\n0\t3\t\n", ts.ToString());
        // The class name used as a path names no file, so the negative input is empty and the
        // constructor rejects it.
        fails(() -> new TwoClassesSequences(dir + "/flu_Pos.fasta", FastaParserTest.class.getName()),
                "Empty sequence inputs");
    }

    @Test
    public void multipleSequenceAlignment() throws Exception {
        File f = FastaParserTest.fasta(tmp.getRoot(), "m.fasta", "a:ACD", "b:ACE");
        // ToString gives the count and length, then one sequence per line; removing index 0 shifts
        // ACE down to index 0.
        MultipleSequenceAlignment msa = new MultipleSequenceAlignment(f.getPath());
        assertEquals("2 sequences, with seq length: 3\nACD\nACE\n", msa.ToString());
        msa.remove(0);
        assertEquals("ACE", msa.get(0).sequence);
        fails(() -> msa.add(new Sequence("")), "Empty sequence");
        fails(() -> msa.get(1), "0<= index < this.numberOfSequence");
        // A file whose sequences differ in length is rejected as inconsistent.
        File bad = FastaParserTest.fasta(tmp.getRoot(), "bad.fasta", "a:ACD", "b:AC");
        fails(() -> new MultipleSequenceAlignment(bad.getPath()), "Not consistent inputs");
    }

    @Test
    public void convertGenotypesToOneHotRows() {
        ConvertGS2Array4ML c = new ConvertGS2Array4ML();
        // With alphabet ACDEFG and positions 0 and 3, each row is a bias 1 then a six-slot one-hot
        // block per position, 1 + 2 x 6 = 13 values; outputs are 1 for both positives and 0 for
        // the negative.
        c.convertCategory2Vector(dir, "flu", new Vector<Integer>(Arrays.asList(0, 3)), "ACDEFG");
        assertArrayEquals(new int[] { 1, 1, 0 }, c.outputs);
        // bias, A at residue 0, E at residue 3
        assertArrayEquals(new double[] { 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0 }, c.inputs[0], 0);
        // bias, G at residue 0, E at residue 3
        assertArrayEquals(new double[] { 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0 }, c.inputs[2], 0);
        // Without a position list all four positions are encoded, 1 + 4 x 6 = 25 columns, and
        // converting ACDF directly gives the same row as the second loaded sequence.
        c.convertCategory2Vector(dir, "flu", "ACDEFG");
        assertEquals(1 + 4 * 6, c.inputs[1].length);
        assertArrayEquals(c.inputs[1], c.convertSequence2Vector(new Sequence("ACDF"), "ACDEFG"), 0);
        // A residue outside the alphabet is rejected.
        fails(() -> c.convertItem2Vector('W', "ACDEFG"), "c is not in the category");
    }

    @Test
    public void utilFunctions() {
        float[] v = { 1, 3 };
        // The float-array normalize scales in place so the values sum to 1: 1 and 3 over their sum
        // 4.
        UtilFunctions.normalize(v);
        assertArrayEquals(new float[] { 0.25f, 0.75f }, v, 1e-6f);
        assertEquals(Arrays.asList(0.25, 0.75), UtilFunctions.normalize(new Vector<Integer>(Arrays.asList(1, 3))));
        assertEquals(2, UtilFunctions.average(new float[] { 1, 2, 3 }), 1e-6);
        // Variance divides by n: squared deviations 1, 0 and 1 sum to 2, and 2 over 3 is expected.
        assertEquals(2 / 3f, UtilFunctions.variance(new float[] { 1, 2, 3 }), 1e-6);
        // The zero probability adds nothing, so 0.5, 0.5 and 0 give ln 2.
        assertEquals((float) Math.log(2), UtilFunctions.entropy(new float[] { 0.5f, 0.5f, 0 }), 1e-6);
        // The second term, 0.5 ln(0.5/0.5), is zero, leaving only the first.
        assertEquals(0.5 * Math.log(0.5 / 0.25), UtilFunctions.kullbackLeiblerDistance(new float[] { 0.5f, 0.5f },
                new float[] { 0.25f, 0.5f }), 1e-6);
        assertEquals(-1, UtilFunctions.correlation(new float[] { 1, 2, 3 }, new float[] { 6, 4, 2 }), 1e-6);
        assertEquals(1, UtilFunctions.min(new float[] { 3, 1, 2 }), 0);
        assertEquals(3, UtilFunctions.max(new float[] { 3, 1, 2 }), 0);
    }

    @Test
    public void utilDistancesOverHashtables() {
        java.util.Hashtable<Character, Float> a = new java.util.Hashtable<Character, Float>();
        java.util.Hashtable<Character, Float> b = new java.util.Hashtable<Character, Float>();
        a.put('A', 1f);
        a.put('C', 1f);
        b.put('A', 1f);
        b.put('G', 2f);
        // The Hashtable normalize divides each value by the sum 2, so A and C become 0.5.
        UtilFunctions.normalize(a);
        assertEquals(0.5f, a.get('A'), 0);
        // A: (0.5-1)^2, C: 0.5^2, G: 2^2
        assertEquals(0.25 + 0.25 + 4, UtilFunctions.euclideanDistance(a, b), 1e-6);
        // Only A is shared, so the dot product is 0.5 x 1; the norms are sqrt(0.25 + 0.25) and
        // sqrt(1 + 4).
        assertEquals(1 - 0.5 / (Math.sqrt(0.5) * Math.sqrt(5)), UtilFunctions.cosineDistance(a, b), 1e-6);
        // The expected value equals the A term alone, 0.5 ln(0.5/1).
        assertEquals(0.5 * Math.log(0.5), UtilFunctions.kullbackLeiblerDistance(a, b), 1e-6);
    }

    @Test
    public void utilSorts() {
        int[] counts = { 3, -1, 5, 3 };
        // Counting sort sorts in place, ascending, with negative values and duplicates.
        UtilFunctions.countingSort(counts);
        assertArrayEquals(new int[] { -1, 3, 3, 5 }, counts);
        float[] values = { 2, 9, 4, 7 };
        // quicksort sorts values descending in place and returns, as floats, each sorted value's
        // original index: 9 was at 1, 7 at 3, 4 at 2, 2 at 0.
        float[] order = UtilFunctions.quicksort(values);
        assertArrayEquals(new float[] { 9, 7, 4, 2 }, values, 0);
        assertArrayEquals(new float[] { 1, 3, 2, 0 }, order, 0);
        float[] s = { 1, 2, 3, 4, 5 };
        // The shuffled order is random, so only the set of values is checked after sorting them
        // back.
        UtilFunctions.shuffle(s);
        Arrays.sort(s);
        assertArrayEquals(new float[] { 1, 2, 3, 4, 5 }, s, 0);
    }
}
