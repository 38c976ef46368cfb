/*
 * Turns labeled sequences into numeric rows for a learner using one-hot encoding. Each chosen
 * position becomes a block of categories.length() indicators, and every row starts with a constant
 * 1 in column 0. The batch overloads fill inputs and outputs from a GenotypeSequences: positive
 * rows come first with label 1, then negative rows with label 0. The String overloads load that
 * GenotypeSequences from files, and the overloads without positions use every column.
 * convertSequence2Vector builds the same row for a single sequence, and convertItem2Vector
 * produces each block.
 */
package edu.cmu.cs.compbio.lib;

import java.util.Vector;

public class ConvertGS2Array4ML {
    // This class can be used to convert a classification cases into a matrix with k items
    // represented by one vector
    // this can be used to categorical data to an artificial neural network
    public double[][] inputs;
    /**
     * One label per row of inputs: 1 for the first sequenceNumbers[0] rows and 0 for the rest;
     * both arrays are replaced on each batch conversion.
     */
    public int[] outputs;
    public ConvertGS2Array4ML() {
    }

    public void convertCategory2Vector(GenotypeSequences gs, String categories) {
        // The argument is only the initial capacity; the loop then lists every position from 0 to
        // length-1, so all columns are encoded.
        Vector <Integer> keyResidues = new Vector (gs.sequenceLength);
        for (int i = 0; i < gs.sequenceLength; i++) {
            keyResidues.add(i);
        }
        this.convertCategory2Vector(gs, keyResidues, categories);
    }

    /**
     * Row width is 1 + positions x categories, so 2 positions and 4 categories give 9 columns,
     * with position j's block starting at column 1 + j*4. Rows are filled positives first, then
     * negatives, up to totalNumber rows.
     */
    public void convertCategory2Vector(GenotypeSequences gs, Vector <Integer> keyResidues, String categories) {
        int numberOfData = gs.totalNumber;
        int size = categories.length();
        int [] newVector;
        int posSize = gs.sequenceNumbers[0];
        int negSize = gs.sequenceNumbers[1];
        outputs = new int[numberOfData];
        inputs= new double[numberOfData][keyResidues.size() * size +1];
        //first column == 1
        for (int i = 0; i < numberOfData; i++) {
            inputs[i][0] =1;
        }
        for (int i = 0; i < posSize; i++) {
            for (int j = 0; j < keyResidues.size(); j++) {
                newVector = convertItem2Vector(gs.genotypes.get(0).get(i).get(keyResidues.get(j)), categories);
                for (int k = 0; k < size; k++) {
                    inputs[i][k + j* size + 1] = newVector[k];
                }
            }
            outputs[i]=1;
        }
        // Negative rows are offset by posSize so that they follow the positive rows.
        for (int i = 0; i < negSize; i++) {
            for (int j = 0; j < keyResidues.size(); j++) {
                newVector = convertItem2Vector(gs.genotypes.get(1).get(i).get(keyResidues.get(j)), categories);
                for (int k = 0; k < size; k++) {
                    inputs[i+posSize][k + j * size + 1] = newVector[k];
                }
            }
            outputs[i + posSize] = 0;
        }
    }

    public void convertCategory2Vector(String dataSet, String dataName, String categories) {
        GenotypeSequences gs = new GenotypeSequences(dataSet, dataName);
        Vector <Integer> keyResidues = new Vector (gs.sequenceLength);
        for (int i = 0; i < gs.sequenceLength; i++) {
            keyResidues.add(i);
        }
        this.convertCategory2Vector(gs, keyResidues, categories);
    }

    public void convertCategory2Vector(String dataSet, String dataName, Vector <Integer> keyResidues, String categories) {
        GenotypeSequences gs = new GenotypeSequences(dataSet, dataName);
        this.convertCategory2Vector(gs, keyResidues, categories);
    }

    public double[] convertSequence2Vector(Sequence seq, String categories) {
        Vector <Integer> keyResidues = new Vector (seq.length);
        for (int i = 0; i < seq.length; i++) {
            keyResidues.add(i);
        }
        return this.convertSequence2Vector(seq, keyResidues, categories);
    }

    /**
     * Uses the same layout as one row of inputs, so a new sequence matches training rows when the
     * same positions and categories are passed.
     */
    public double[] convertSequence2Vector (Sequence seq, Vector <Integer> keyResidues, String categories) {
        int size = categories.length();
        double[] result = new double[1 + size * keyResidues.size()];
        int[] newVector;
        result[0] = 1;
        for (int j = 0; j < keyResidues.size(); j++) {
            newVector = convertItem2Vector(seq.get(keyResidues.get(j)), categories);
            for (int k = 0; k < size; k++) {
                result[k + j * size + 1] = newVector[k];
            }
        }
        return result;
    }
    /**
     * Returns an indicator array with a single 1 at the character's index in categories; 'C' in
     * "ACGT" gives [0,1,0,0]. A character missing from categories throws, which also aborts a
     * batch conversion. If a character repeats in categories, only its first occurrence is marked.
     */
    public int[] convertItem2Vector(char c, String categories) {
        //in identity representation
        int position = categories.indexOf(c);
        if (position < 0) {
            throw new IllegalArgumentException("c is not in the category");
        }
        int size = categories.length();
        int[] results = new int[size];
        results[categories.indexOf(c)] = 1;
        return results;
    }
}
