/*
 * Scores aligned sequences against each other in three ways: per-column scores from a
 * SubstitutionMatrix, the fraction of identical columns, or the count of differing columns. Each
 * is defined for one pair of sequences and reused by overloads that take two alignments. The
 * alignment overloads check that both sides are non-empty and equally long. They then either fill
 * a rows-of-A by rows-of-B matrix or average over all pairs. main loads two FASTA alignments and
 * prints the mean number of differing columns.
 */
package edu.cmu.cs.compbio.algorithm;

import edu.cmu.cs.compbio.lib.MultipleSequenceAlignment;
import edu.cmu.cs.compbio.lib.Sequence;
import edu.cmu.cs.compbio.lib.SubstitutionMatrix;

import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is to compute similarity matrix of two MSA with gap '-'.
 */
public class Similarity {

    /**
     * Sums one score per column. A gap against a residue scores as an insertion of that residue,
     * gap against gap adds nothing, and two residues use the substitution score. For example,
     * columns A/A, -/C and -/- give scoreSubstitution(A,A) + scoreInsertion(C) + 0. Unequal
     * lengths throw before any scoring.
     */
    public static double substitutionSimilarity(Sequence seqA, Sequence seqB, SubstitutionMatrix sm) {
        if (seqA.length != seqB.length) {
            throw new IllegalArgumentException("Not comparable sequences");
        }

        char seqCharA, seqCharB;
        double result = 0;

        for (int i = 0; i < seqA.length; ++i) {
            seqCharA = seqA.get(i);
            seqCharB = seqB.get(i);
            try {
                if (seqCharA == '-' && seqCharB != '-') {
                    result += sm.scoreInsertion(seqCharB);
                } else if (seqCharA != '-' && seqCharB == '-') {
                    result += sm.scoreInsertion(seqCharA);

                } else if (seqCharA == '-' && seqCharB == '-') {
                    result += 0;
                } else {
                    result += sm.scoreSubstitution(seqCharA, seqCharB);
                }
            } catch (IllegalAccessException ex) {
                Logger.getLogger(Similarity.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return result;
    }

    /**
     * Entry [i][j] scores row i of msaA against row j of msaB, so alignments with 3 and 2 rows
     * give a 3x2 matrix.
     */
    public static double[][] substitutionSimilarity(MultipleSequenceAlignment msaA, MultipleSequenceAlignment msaB, SubstitutionMatrix sm) {
        if (msaA.getNumberOfSequence() == 0 || msaB.getNumberOfSequence() == 0) {
            throw new IllegalArgumentException("Empty input MSA");
        }
        if (msaA.getSequenceLength() != msaB.getSequenceLength()) {
            throw new IllegalArgumentException("Not comparable sequences");
        }
        double[][] similarity = new double[msaA.getNumberOfSequence()][msaB.getNumberOfSequence()];
        for (int i = 0; i < msaA.getNumberOfSequence(); ++i) {
            for (int j = 0; j < msaB.getNumberOfSequence(); ++j) {
                similarity[i][j] = substitutionSimilarity(msaA.get(i), msaB.get(j), sm);
            }
        }
        return similarity;
    }

    /**
     * Has no emptiness or length check of its own: an empty vector gives a zero-sized dimension,
     * and unequal sequence lengths throw from the pairwise scorer.
     */
    public static double[][] substitutionSimilarity(Vector<Sequence> msaA, Vector<Sequence> msaB, SubstitutionMatrix sm) {

        double[][] similarity = new double[msaA.size()][msaB.size()];
        for (int i = 0; i < msaA.size(); ++i) {
            for (int j = 0; j < msaB.size(); ++j) {
                similarity[i][j] = substitutionSimilarity(msaA.get(i), msaB.get(j), sm);
            }
        }
        return similarity;
    }

    /**
     * Fraction of columns where both sequences hold the same character, gaps included; ACG-
     * against ACT- gives 3/4 = 0.75. Unequal lengths return 0 instead of throwing, and two empty
     * sequences give 0.0/0, which is NaN.
     */
    public static double sequenceIdentity(Sequence seqA, Sequence seqB) {
        if (seqA.length != seqB.length) {
            return 0;
        }
        double seqIdentity =0;
        for (int i = 0; i < seqA.length; ++i) {
            if (seqA.sequence.charAt(i) == seqB.sequence.charAt(i)) {
                seqIdentity += 1;
            }
        }
        return seqIdentity/seqA.length;
    }
    
    /**
     * Counts the columns whose characters differ, which is the length minus the identical columns;
     * -1 signals unequal lengths.
     */
    public static int sequenceAAChanges(Sequence seqA, Sequence seqB) {
        if (seqA.length != seqB.length) {
            return -1;
        }
        int changes =0;
        for (int i = 0; i < seqA.length; ++i) {
            if (seqA.sequence.charAt(i) != seqB.sequence.charAt(i)) {
                changes += 1;
            }
        }
        return changes;
    }
    
    /**
     * Mean number of differing columns over every row pair. The sum over all (i, j) is divided by
     * both row counts, so 2 and 3 rows with 12 differences in total give 12/2/3 = 2.0.
     */
    public static double sequenceAAChanges(MultipleSequenceAlignment msaA, MultipleSequenceAlignment msaB) {
        if (msaA.getNumberOfSequence() == 0 || msaB.getNumberOfSequence() == 0) {
            throw new IllegalArgumentException("Empty input MSA");
        }
        if (msaA.getSequenceLength() != msaB.getSequenceLength()) {
            throw new IllegalArgumentException("Not comparable sequences");
        }
        double changes = 0;
        for (int i = 0; i < msaA.getNumberOfSequence(); ++i) {
            for (int j = 0; j < msaB.getNumberOfSequence(); ++j) {
                changes += sequenceAAChanges(msaA.get(i), msaB.get(j));
            }
        }
        return changes / msaA.getNumberOfSequence() / msaB.getNumberOfSequence();
    }
    
    /**
     * Same shape as the substitution matrix, but each entry is an identity fraction between 0 and
     * 1.
     */
    public static double[][] sequenceIdentity(MultipleSequenceAlignment msaA, MultipleSequenceAlignment msaB) {
        if (msaA.getNumberOfSequence() == 0 || msaB.getNumberOfSequence() == 0) {
            throw new IllegalArgumentException("Empty input MSA");
        }
        if (msaA.getSequenceLength() != msaB.getSequenceLength()) {
            throw new IllegalArgumentException("Not comparable sequences");
        }
        double[][] similarity = new double[msaA.getNumberOfSequence()][msaB.getNumberOfSequence()];
        for (int i = 0; i < msaA.getNumberOfSequence(); ++i) {
            for (int j = 0; j < msaB.getNumberOfSequence(); ++j) {
                similarity[i][j] = sequenceIdentity(msaA.get(i), msaB.get(j));
            }
        }
        return similarity;
    }
    
    public static void main(String[] args){
        String dataFileNameA = "/home/user/Work/Research/Data/Influenza_NAI/O_N1_sample_aligned_Silence.fasta";
        String dataFileNameB = "/home/user/Work/Research/Data/Influenza_NAI/O_fludb_H1N1_Neg.fasta";
        // The checks are ordered so that a single argument replaces only path A, while a second
        // argument also replaces path B.
        if(args.length > 1){
            dataFileNameB = args[1];
        }
        if(args.length > 0){
            dataFileNameA = args[0];
        }
        
        
        MultipleSequenceAlignment msaA = new MultipleSequenceAlignment(dataFileNameA);
        MultipleSequenceAlignment msaB = new MultipleSequenceAlignment(dataFileNameB);
        double aaChanges =Similarity.sequenceAAChanges(msaA, msaB);
        System.out.print(aaChanges);
    }

}
