package edu.cmu.cs.compbio.lib;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/***
 * A variable length two classes <code>sequences</code> containers
 */

public class TwoClassesSequences implements IDataSequence {
	
	public static boolean IS_VERBOSE = false;
	public static boolean IS_PRINGINT_TITLE = false;
    /**
     * The index into this array is the class label, with 0 positive and 1 negative.
     * sequenceNumbers[0]/[1] and calculateEntropy rely on exactly two entries.
     */
    public static String[] PHENOTYPES = {"Pos", "Neg"};
    
    public String sequenceItems;
    
    public String dataName;
    public Vector<MultipleSequenceAlignment> genotypes;
    public int sequenceLength;
    /**
     * These per-label counts drive every loop instead of the alignment sizes. setAvailableNumbers
     * can lower them, so only the first N sequences of a class are used.
     */
    public int[] sequenceNumbers;
    public Vector<Integer> nonUniquePositions;
    public int totalNumber;
    
    public TwoClassesSequences() {
    	this.dataName ="";
    	this.genotypes = null;
    	this.sequenceLength = 0;
        this.sequenceNumbers = null;
        this.nonUniquePositions = null;
        this.totalNumber = 0;
        // This is a fixed default alphabet and is not taken from the loaded sequences.
        this.sequenceItems = "ACDEFGHIKLMNPQRSTVWY-.*XBJOUZ";
    	
        // There is one empty alignment per label, so set(c, ...) and get(label) find a slot for
        // each class.
        this.genotypes = new Vector<MultipleSequenceAlignment>();
        for(int i = 0; i < TwoClassesSequences.PHENOTYPES.length; i++) {
            MultipleSequenceAlignment msa = new MultipleSequenceAlignment();
            this.genotypes.add(msa);
        }
        this.sequenceNumbers = new int[TwoClassesSequences.PHENOTYPES.length];
        this.nonUniquePositions = new Vector<Integer>();
    }
    
    /***
     * Initialize this with Fasta formatted sequence files as underlying container
     * to store sequences. In general, the first file contains protein sequences of 
     * positive class, while the second file has the same contents except for negative
     * one.
     * @param dataNameA Fasta formated sequence file
     * @param dataNameB the same as above
     */
    public TwoClassesSequences(String dataNameA, String dataNameB) {
    	this();
        // Only the first file name is kept as dataName.
        this.dataName = dataNameA;
    	String[] dataNames = new String[]{dataNameA, dataNameB};
        for(int c =0; c < dataNames.length; c++) {
        	if(TwoClassesSequences.IS_VERBOSE){
        		System.out.println("===Reading sequences from dataSet: "+dataNames[c]);
        	}
            MultipleSequenceAlignment msa = new MultipleSequenceAlignment(dataNames[c]);
            this.genotypes.set(c, msa);
            // Zero means no length yet. The first file sets it, and the second must match or
            // construction fails.
            if(this.sequenceLength == 0){
                this.sequenceLength = msa.getSequenceLength();
            } else if (this.sequenceLength != msa.getSequenceLength()) {
            	System.out.println(this.sequenceLength);
            	System.out.println(msa.getSequenceLength());
                throw new IllegalArgumentException("not consistent inputs");
            } 
            this.sequenceNumbers[c] = msa.getNumberOfSequence();
            this.totalNumber += this.sequenceNumbers[c];
        }
        
        // This must run after both counts and sequenceLength are set, because it loops over them.
        generateNonUniquePositions();
        
        if(TwoClassesSequences.IS_VERBOSE){
	        // For testing
	        System.out.println(this.ToString());
        }
    }
    
    /***
     * Add a sequence (<code>seq</code>) with class label <code>label</code>
     * @param label need between 0 to length of {@link TwoClassesSequences#PHENOTYPES}
     * @param <code>seq</code> <code>Sequence</code> class
     */
    @Override
    public void add(int label, Sequence seq) {
        if(0 <= label && label < TwoClassesSequences.PHENOTYPES.length) {
        	// The first added sequence fixes the length when none is set yet.
        	if(this.sequenceLength == 0) {
        		this.sequenceLength = seq.length;
        	}
            // A sequence of any other length is dropped silently, with no exception and no count
            // change.
            if(seq.length == this.sequenceLength) {
                this.genotypes.get(label).add(seq);
                // Move the new sequence right after the counted ones, ahead of the hidden ones.
                Vector<Sequence> all = this.genotypes.get(label).getSequences();
                all.add(this.sequenceNumbers[label], all.remove(all.size() - 1));
                this.sequenceNumbers[label] ++;
                this.totalNumber ++;
            }
        } else {
            throw new IllegalArgumentException("0 <= label < phenotype.length");
        }
    }
    /***
     * Get the sequence via class label and index, and implementation side-effect free.
     * @param label class label of the sequence
     * @param index this needs between 0 to the number of sequences of that label.
     * @return a sequence
     */
    @Override
    public Sequence get(int label, int index) {
        if(0 <= label && label < TwoClassesSequences.PHENOTYPES.length) {
            if(0 <= index && index < this.sequenceNumbers[label]) {
                return this.genotypes.get(label).get(index);
            } else {
                throw new IllegalArgumentException("0 <= index < sequenceNumbers[label]");
            }
        } else {
            throw new IllegalArgumentException("0 <= label < phenotype.length");
        }
    }
    
    /***
     * Get all the Sequences of a certain class represented by label
     * @param label integer value needs be within 0 to length of {@link TwoClassesSequences#PHENOTYPES}
     * @return a MultipleSequenceAlignment instance
     */
    @Override
    public MultipleSequenceAlignment get(int label) {
        if(0 <= label && label < TwoClassesSequences.PHENOTYPES.length) {
        	return this.genotypes.get(label);
        } else {
            throw new IllegalArgumentException("0 <= label < phenotype.length");
        }
    }
    
    /***
     * Reset number of sequences according to given availabe 
     * positive and negative samples. This is very useful in controlling
     * ratio of positive and negative samples.
     * **This is tricky, need be careful when use
     */
    @Override
    public void setAvailableNumbers(int posNumber, int negNumber) {
    	// Lowering counts hides sequences from loops and totals but keeps them in the alignments.
    	// Values above the current count are refused, so counts can only shrink.
    	if(0 <= posNumber && posNumber <= this.sequenceNumbers[0]) {
    		if(0 <= negNumber && negNumber <= this.sequenceNumbers[1]) {
    			this.sequenceNumbers[0] = posNumber;
    			this.sequenceNumbers[1] = negNumber;
    			this.totalNumber = posNumber + negNumber;
    		} else {
    			throw new IllegalArgumentException("0 <= negNumber < sequenceNumbers[1]");
    		}
    	} else {
    		throw new IllegalArgumentException("0 <= posNumber < sequenceNumbers[0]");
    	}
    }
        
    /***
     * Get number of sequences in TwoClassesSequences based on label
     * @param label need between 0 to length of {@link TwoClassesSequences#PHENOTYPES}
     * @return number of sequences of phenotype label in this
     */
    @Override
    public int getSequenceNumbers(int label) {
        if(0 <= label && label < TwoClassesSequences.PHENOTYPES.length) {
            return this.sequenceNumbers[label];
        } else {
            throw new IllegalArgumentException("label number is wrong");
        }
    }
    
    /***
     * Get non-unique amino acid positions considering all samples within this.
     * The first phenotype samples are taken as reference when compare each aa 
     * positions across different samples. In another words, non-unique aa position
     * have to be different from each other with the first sample of first phenotype 
     * for each position.
     * @return return a vector of integer positions for non-unique amino acid (i.e, not 
     * conservative at this position) 
     */
    @Override
    public Vector<Integer> getNonUniquePositions() {
        return this.nonUniquePositions;
    }
    
    /***
     * Generate non-unique position picks out the non-unique 
     * amino acid positions (i.e., different aa at this position in at least one sequence),
     * with respect to other unique amino acid positions (i.e., same aa at this position for
     * all the other sequences. Such generated dataset could be used to further sequence feature
     * selection based on sampling techniques.
     */
    @Override
    public void generateNonUniquePositions() {
        this.nonUniquePositions = new Vector<Integer>();
        for(int i = 0; i < this.sequenceLength; i++) {
            boolean isDifferent = false; 
            int c = 0; int p = 0;
            
            // After start alignment loop, need to check positive data set since always
            // taken as reference
            if(sequenceNumbers[0] > 0) {
                // The reference residue is sequence 0 of class 0 at column i. A column is
                // non-unique when any counted sequence of either class differs from it. For
                // example, positives A,A with negatives A,C is non-unique, while A,A with A,A is
                // not.
                char item = this.get(0,0).get(i);
	            for(c = 0; c < TwoClassesSequences.PHENOTYPES.length; c++) {
	                for(p = 0; p < sequenceNumbers[c]; p++) {
	                    if(this.get(c,p).get(i) != item) {
	                        isDifferent = true;
	                        // break leaves only the inner loop, so pushing c and p past their
	                        // limits ends the outer loop as well.
	                        p = sequenceNumbers[c];
	                        c = TwoClassesSequences.PHENOTYPES.length;
	                        break;
	                    }
	                }
	            }
                if(isDifferent) {
                    nonUniquePositions.add(i);
                }
            }
        }
    }

    /***
     * Calculate sequence's entropy based on conservation of amino acids
     * across all genotype sequences
     */
    public static float[] calculateEntropy(TwoClassesSequences genotypeSequences) {
        // Initialization, both positive and negative datasets are counted
        int length = genotypeSequences.sequenceLength;
        float[] entropy = new float[length];
        // This is a raw array of Hashtable with autoboxed Character keys and Float counts, hence
        // the casts below.
        Hashtable[] hashTable = new Hashtable[length];
        for(int i = 0; i < length; i++) {
            hashTable[i] = new Hashtable<Character, Float>() ;
            // First positive dataset
            for(int j = 0; j < genotypeSequences.sequenceNumbers[0]; j++) {
                char c = genotypeSequences.get(0, j).get(i);
                if(hashTable[i].containsKey(c)) {
                    float v = (Float)hashTable[i].get(c);
                    v += 1;
                    hashTable[i].put(c, v);
                } else {
                    hashTable[i].put(c, (float)1);
                }
            }
            // Second negative dataset
            for(int j = 0; j < genotypeSequences.sequenceNumbers[1]; j++) {
                char c = genotypeSequences.get(1, j).get(i);
                if(hashTable[i].containsKey(c)) {
                    float v = (Float)hashTable[i].get(c);
                    v += 1;
                    hashTable[i].put(c, v);
                } else {
                    hashTable[i].put(c, (float)1);
                }
            }
            // Normalize the hashtable to get its possibility
            UtilFunctions.normalize(hashTable[i]);
            
            // Get its conservation value, transform hashtable to array
            Vector<Float> v = new Vector<Float>();
            for(Iterator it = hashTable[i].keySet().iterator(); it.hasNext(); ) {
                char key = (Character)it.next();
                v.add((Float)hashTable[i].get(key));
            }
            float[] frequencies = new float[v.size()];
            for(int k = 0; k < v.size(); k++) {
                frequencies[k] = v.get(k);
            }
            entropy[i] = UtilFunctions.entropy(frequencies);
        }
        return entropy;
    }
    
    /***
     * Clear the space
     */
    @Override
    public void clear() {
    	// This resets alignments and counts, but sequenceItems and nonUniquePositions are left as
    	// they were.
    	for(int c = 0; c < TwoClassesSequences.PHENOTYPES.length; c++) {
            this.sequenceNumbers[c] = 0;
            this.genotypes.get(c).clear();
        }
    	this.totalNumber = 0;
        this.sequenceLength = 0;
    }
    
    /***
     * Obtain a string representation of all the TwoClassesSequences, with or without titles
     * based on {@link TwoClassesSequences#IS_PRINGINT_TITLE}
     * @return a string representation
     */
    @Override
    public String ToString() {
        StringBuilder s = new StringBuilder();
        for(int c = 0; c < TwoClassesSequences.PHENOTYPES.length; c++) {
            s.append(TwoClassesSequences.PHENOTYPES[c]+": "+this.sequenceNumbers[c]+"\n");
            // Rows iterate over the full alignment size while the header count comes from
            // sequenceNumbers, so the two can differ after setAvailableNumbers.
            for(int i = 0; i < this.genotypes.get(c).getNumberOfSequence(); i++) {
            	if(TwoClassesSequences.IS_PRINGINT_TITLE) {
            		s.append(this.genotypes.get(c).get(i).title+"\n");
            	}
                s.append(this.genotypes.get(c).get(i).sequence+"\n");
            }
        }
        // With regard to report non-unique positions
        if(this.nonUniquePositions != null) {
            s.append("Non-unique size is: "+this.nonUniquePositions.size()+"\n");
            for(int i = 0; i < this.nonUniquePositions.size(); i++) {
                // Positions are zero-based column indexes separated by tabs.
                s.append(this.nonUniquePositions.get(i)+"\t");
            }
            s.append("\n");
        }
        return s.toString();
    }

	@Override
	public int getTotalNumber() {
		return this.totalNumber;
	}

	@Override
	public String getSequenceItems() {
		return this.sequenceItems;
	}
	
	@Override
	public int getSequenceLength() {
		return this.sequenceLength;
	}

	public static void main(String[] args) {
		
		// Test TwoClassesSequences
		TwoClassesSequences gs = new TwoClassesSequences("/home/user/data/a90.pos", 
				"/home/user/data/a90.neg");
		System.out.println(gs.ToString());
		// The copy shares the strings of the first positive sequence, so label 1 gains a duplicate
		// of it.
		Sequence seq = new Sequence(gs.get(0, 0));
		gs.add(1, seq);
		
		// Test GenotypeSequences
		GenotypeSequences gs2 = new GenotypeSequences();
		gs2.add(1, seq);
		System.out.println(gs2.ToString());
		
	}
 }
