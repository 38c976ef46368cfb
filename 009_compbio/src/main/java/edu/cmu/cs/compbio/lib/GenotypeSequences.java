/*
 * Holds sequences split by phenotype label, index 0 for "Pos" and 1 for "Neg", each label in its
 * own MultipleSequenceAlignment, with all sequences sharing one length. The file constructor loads
 * <dataSet>/<dataName>_Pos.fasta and _Neg.fasta, checks that their lengths match, records
 * per-label counts, and then finds the columns that vary. sequenceNumbers[label] counts the usable
 * leading sequences of each alignment; setAvailableNumbers can lower it without removing stored
 * sequences. get, the entropy calculation and the variable-column scan read only that usable part.
 * calculateEntropy turns per-column character frequencies into entropy values.
 */
package edu.cmu.cs.compbio.lib;

import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class GenotypeSequences implements IDataSequence{
    /**
     * Static switches shared by all instances: the verbose flag prints loading progress and the
     * full dump, and the title flag adds titles to ToString.
     */
    static public boolean IS_VERBOSE =false;
    static public boolean IS_PRINGINT_TITLE =false;
    static public String[] PHENOTYPES = {"Pos", "Neg"};
    /**
     * Set to the protein alphabet by the default constructor and returned by getSequenceItems.
     */
    public String sequenceItems;

    public String dataName;
    public Vector<MultipleSequenceAlignment> genotypes = null;
    public int sequenceLength;
    /**
     * Per-label count of usable sequences, which are the leading entries of each alignment; after
     * setAvailableNumbers it can be smaller than what is stored.
     */
    public int[] sequenceNumbers =null;
    /**
     * Column indices where some usable sequence differs from the first positive one; rebuilt by
     * generateNonUniquePositions.
     */
    public Vector<Integer> nonUniquePositions = null;
    /**
     * Sum of the per-label counts, kept in step by the constructor, add, setAvailableNumbers and
     * clear.
     */
    public int totalNumber;

    public GenotypeSequences() {
        dataName = "";
        sequenceLength = 0;
        totalNumber = 0;
        sequenceItems = ISequence.PROTEIN_ITERMS;
        genotypes = new Vector<MultipleSequenceAlignment>();
        for (int i = 0; i < PHENOTYPES.length; i++) {
            MultipleSequenceAlignment msa = new MultipleSequenceAlignment();
            genotypes.add(msa);
        }
        sequenceNumbers = new int[PHENOTYPES.length];
        nonUniquePositions = new Vector();
    }

    public GenotypeSequences(String dataSet, String dataName) {
        this();
        if (IS_VERBOSE) {
            System.out.println("===Reading sequences from dataSet: " + dataName);
        }
        this.dataName = dataName;
        for (int c = 0; c < GenotypeSequences.PHENOTYPES.length; c++) {
            MultipleSequenceAlignment msa = new MultipleSequenceAlignment(dataSet+File.separatorChar +
                    dataName +"_" +GenotypeSequences.PHENOTYPES[c] +".fasta");
            this.genotypes.set(c, msa);
            // The first alignment fixes the length, and any later alignment of a different length
            // throws.
            if (this.sequenceLength == 0) {
                this.sequenceLength = msa.getSequenceLength();
            } else {
                if (this.sequenceLength != msa.getSequenceLength()) {
                    throw new IllegalArgumentException("not consistent inputs");
                }
            }
            this.sequenceNumbers[c] = msa.getNumberOfSequence();
            this.totalNumber += this.sequenceNumbers[c];
        }

        //need generate the nonUniquePositions
        this.generateNonUniquePositions();
        if (IS_VERBOSE) {
            System.out.println(this.ToString());
        }
    }

    /**
     * The first sequence added to an empty set fixes the length; later sequences of a different
     * length are ignored without an error.
     */
    public void add(int label, Sequence seq) {
        if (label < 0 || label >= PHENOTYPES.length) {
            throw new IllegalArgumentException("0 <= label < phenotype.length");
        } 
        if (this.sequenceLength == 0) {
            this.sequenceLength = seq.length;
        }

        if (seq.length == this.sequenceLength) {
            genotypes.get(label).add(seq);
            // Move the new sequence right after the used ones, ahead of the excluded ones.
            Vector<Sequence> stored = genotypes.get(label).getSequences();
            // With 3 stored sequences and a usable count of 2, the appended fourth moves to index
            // 2, ahead of the one excluded entry.
            stored.add(this.sequenceNumbers[label], stored.remove(stored.size() - 1));
            this.sequenceNumbers[label]++;
            this.totalNumber++;
        }
    }

    /**
     * Only indices below the usable count can be reached, so excluded entries stay hidden.
     */
    public Sequence get(int label, int index) {
        if (label < 0 || label >= PHENOTYPES.length) {
            throw new IllegalArgumentException("0 <= label < phenotype.length");
        } else {
            if (index < 0 || index >= this.sequenceNumbers[label]) {
                throw new IllegalArgumentException("0 <= index < sequenceNumbers[label]");
            }
        }
        return genotypes.get(label).get(index);
    }

    /**
     * Returns the whole alignment, including entries beyond the usable count.
     */
    public MultipleSequenceAlignment get(int label) {
        if (label < 0 || label >= PHENOTYPES.length) {
            throw new IllegalArgumentException("0 <= label < phenotype.length");
        }
        return genotypes.get(label);
    }

    
    /**
     * Lowers the usable counts without removing sequences; entries past the new counts stay
     * stored, and add later inserts ahead of them. A count may equal the current one but never
     * exceed it.
     */
    public void setAvailableNumbers(int posNumber, int negNumber) {
        if (posNumber < 0 || posNumber > this.sequenceNumbers[0]) {
            throw new IllegalArgumentException("0 <= posNumber < sequenceNumbers[0]");
        }
        if (negNumber < 0 || negNumber > this.sequenceNumbers[1]) {
            throw new IllegalArgumentException("0 <= negNumber < sequenceNumbers[1]");
        }
        this.sequenceNumbers[0] = posNumber;
        this.sequenceNumbers[1] = negNumber;
        this.totalNumber = posNumber + negNumber;
    }

    public int  getSequenceNumbers(int label) {
        if (label < 0 || label >= PHENOTYPES.length) {
            throw new IllegalArgumentException("label number is wrong");
        }
        return this.sequenceNumbers[label];
    }

    public int getTotalNumber() {
        return this.totalNumber;
    }

    public Vector<Integer> getNonUniquePositions() {
        return this.nonUniquePositions;
    }

    /**
     * A column counts as non-unique when any usable sequence, positive or negative, differs there
     * from the first positive sequence; columns A/A/A and A/C/A give only index 1. With no usable
     * positives the list stays empty.
     */
    public void generateNonUniquePositions() {
        char item;
        boolean isDifferent = false;
        this.nonUniquePositions = new Vector();
        for (int i = 0; i < this.sequenceLength; i++) {
            isDifferent = false;
            if (this.sequenceNumbers[0] > 0) {
                item = this.get(0,0).get(i);//use 0 as the reference
                outer:
                for (int c = 0; c < PHENOTYPES.length; c++) {
                    for (int p = 0; p < this.sequenceNumbers[c]; p++) {
                        if (this.get(c, p).get(i) != item) {
                            isDifferent = true;
                            // The labeled break leaves both loops at the first mismatch, since one
                            // mismatch is enough.
                            break outer;
                        }
                    }
                }
                if (isDifferent == true) {
                    this.nonUniquePositions.add(i);
                }
            }
        }
    }


    
    /**
     * For each column, counts characters over the usable positives and negatives, normalizes the
     * counts into frequencies and passes them to UtilFunctions.entropy; a column of A, A, C, C
     * gives frequencies 0.5 and 0.5.
     */
    public static float[] calculateEntropy(GenotypeSequences genotypeSequences) {
        int length =genotypeSequences.sequenceLength;
        float[] entropy = new float[length];
        char c;
        Hashtable[] hashTable = new Hashtable[length];
        for (int i = 0; i < length; ++i) {
            hashTable[i] = new Hashtable();
            for (int j = 0; j < genotypeSequences.sequenceNumbers[0]; j++) {
                c = genotypeSequences.get(0, j).get(i);
                if (hashTable[i].containsKey(c)) {
                    float v =(Float) hashTable[i].get(c);
                    hashTable[i].put(c, v+=1);
                } else hashTable[i].put(c, (float) 1.);
            }
            for (int j = 0; j < genotypeSequences.sequenceNumbers[1]; j++) {
                c = genotypeSequences.get(1, j).get(i);
                if (hashTable[i].containsKey(c)) {
                    float v =(Float) hashTable[i].get(c);
                    hashTable[i].put(c, v+=1);
                } else hashTable[i].put(c, (float) 1.);
            }
            UtilFunctions.normalize(hashTable[i]);
            
            // Copies the frequencies into a primitive array, in the table's iteration order.
            Vector<Float> v = new Vector();
            Iterator it = hashTable[i].keySet().iterator();
            while(it.hasNext()) {
                char key = (Character)it.next();
                v.add((Float)hashTable[i].get(key));
            }
            float[] v2 = new float[v.size()];
            for (int k = 0; k < v.size(); ++k) {
                v2[k] = v.get(k);
            }
            entropy[i] = UtilFunctions.entropy(v2);
        }
        return entropy;
    }

    

    /**
     * Empties both alignments and resets the counts and length, so the next add fixes a new
     * length; nonUniquePositions is left unchanged.
     */
    public void clear() {
        for (int c = 0; c < PHENOTYPES.length; c++) {
            this.sequenceNumbers[c] =0;
            this.genotypes.get(c).clear();
        }
        this.totalNumber = 0;
        this.sequenceLength = 0;
    }

    /**
     * Lists every stored sequence for each label, including those past the usable count, while
     * each header line shows only the usable count.
     */
    public String ToString() {
        StringBuilder s = new StringBuilder();
        for (int c = 0; c < PHENOTYPES.length; c++) {
            s.append(PHENOTYPES[c] + ": " + this.sequenceNumbers[c] + "\n");
            for (int i = 0; i < this.genotypes.get(c).getNumberOfSequence(); ++i) {
                if (IS_PRINGINT_TITLE == true) {
                    s.append(this.genotypes.get(c).get(i).title + "\n");
                }
                s.append(this.genotypes.get(c).get(i).sequence + "\n");
            }
        }

        if (this.nonUniquePositions != null) {
            s.append("Non-unique size is: " + this.nonUniquePositions.size()+"\n");
            for (int i = 0; i < this.nonUniquePositions.size(); ++i) {
                s.append(this.nonUniquePositions.get(i) +"\t");
            }
            s.append("\n");
        }
        return s.toString();
    }

    static public void main(String[] args) {
        GenotypeSequences gs = new GenotypeSequences("/home/user/Work/Research/Data/Monk", "monks-1");
        System.out.println(gs.ToString());
    }

    public String getSequenceItems()
    {
        return this.sequenceItems;
    }

    public int getSequenceLength()
    {
        return this.sequenceLength;
    }
}
