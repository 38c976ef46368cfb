package edu.cmu.cs.compbio.lib;

import edu.cmu.cs.compbio.io.FastaParser;

import java.util.Vector;

/***
 * An abstraction of multiple sequence alignment with {@link Vector} 
 * data structure as underlying data container
 */

public class MultipleSequenceAlignment {
    
    /**
     * Stores the caller's own vector when built from one, so edits made through getSequences or by
     * the caller are shared. numberOfSequence is kept separately, so direct edits to the vector do
     * not change the count or the bounds used by get.
     */
    private Vector<Sequence> sequences;
    private int sequenceLength;
    private int numberOfSequence;
    public String sequenceItems;
    
    /***
     * Create an empty MultipleSequenceAlignment
     */
    public MultipleSequenceAlignment() {
        this.sequences = new Vector<Sequence>();
        this.sequenceLength = 0;
        this.numberOfSequence = 0;
    }
    
    /***
     * Construct sequences from a <code>Fasta</code> formatted file with filename
     * @param filename fasta formatted file
     */
    public MultipleSequenceAlignment(String filename) {
        FastaParser parser = new FastaParser();
        Vector<Sequence> sequenceSet = parser.parse(filename);
        // create throws IllegalArgumentException when the file yields no sequences or sequences of
        // differing lengths.
        this.create(sequenceSet);
    }
    
    /***
     * Construct sequences from a <code>Sequence</code> vector seqs
     * @param seqs <code>Sequence</code> instance
     */
    public MultipleSequenceAlignment(Vector<Sequence> seqs) {
        this.create(seqs);
    }
    
    /***
     * Get the index element of the MultipleSequenceAlignment
     * @param index it should be within the range from 0 to <code>this.numberOfSequence</code>
     * @return a {@link Sequence} instance specified by the index
     */
    public Sequence get(int index) {
        if(0 <= index && index < this.numberOfSequence) {
            return this.sequences.get(index);
        } else {
            throw new IllegalArgumentException("0<= index < this.numberOfSequence");
        }
    }
    
    /***
     * Get all <code>Sequence</code> instance of this MultipleSequenceAlignment
     * @return <code>Vector<Sequence></code> instance containing all <code>Sequence</code>
     * instance of this
     */
    public Vector<Sequence> getSequences() {
        return this.sequences;
    }
    
    /***
     * Get the length of such multiple sequences
     * @return integer value of this multiple sequence length
     */
    public int getSequenceLength() {
        return this.sequenceLength;
    }
    
    /***
     * Get number of sequences in this MultipleSequenceAlignment
     * @return integer value of this number
     */
    public int getNumberOfSequence() {
        return this.numberOfSequence;
    }
    
    /***
     * Add a <code>Sequence</code> seq instance to this
     * @param <code>Sequence</code> instance
     */
    public void add(Sequence seq) {
    	// Empty sequences are rejected before anything changes, so the count stays in step with
    	// the vector.
    	if(seq.length == 0) {
    		throw new IllegalArgumentException("Empty sequence");
    	}
        // Only the first sequence sets sequenceLength and sequenceItems; later ones are appended
        // as given.
        if(this.numberOfSequence == 0) {
            this.sequences.add(seq);
            this.numberOfSequence = 1;
            this.sequenceLength = seq.length;
            this.sequenceItems = seq.alphabets;
        } else {
            this.sequences.add(seq);
            this.numberOfSequence ++;
        }
    }
    
    /***
     * Remove sequence specified by index
     * @param index starts from 0 and ends with {@link MultipleSequenceAlignment#numberOfSequence}
     */
    public void remove(int index) {
        if(0 <= index && index < this.numberOfSequence) {
            this.sequences.remove(index);
            // Length and items are kept when the count reaches zero. The next add resets them
            // because it sees a count of zero.
            this.numberOfSequence--;
        } else {
            throw new IllegalArgumentException("0<= index < this.numberOfSequence");
        }
    }
    
    /***
     * Clean up the space of this MultipleSeequenceAlignment instance
     */
    public void clear() {
    	this.sequenceItems = null;
        this.sequences.clear();
        this.sequenceLength = 0;
        this.numberOfSequence = 0;
    }
    
    /***
     * Initialize this MultipleSequenceAlignment instance with veersal {@link Sequence}
     * @param <code>Vector<Sequence></code> instance
     */
    private void create(Vector<Sequence> seqs) {
        int seqLength;
        String tempSequenceItems;
        // An empty vector is refused, so sequence 0 always exists to supply the reference length
        // and alphabet.
        if(seqs.size() > 0) {
            seqLength = seqs.get(0).length;
            tempSequenceItems = seqs.get(0).alphabets;
        } else {
        	throw new IllegalArgumentException("Empty sequence inputs");
        }
        // Every sequence must match the length of sequence 0. On a mismatch nothing is assigned
        // and the previous state is kept.
        for(int i = 1; i < seqs.size(); i++) {
            if(seqs.get(i).length != seqLength) {
                throw new IllegalArgumentException("Not consistent inputs");
            }
        }
        // The given vector is stored, not copied.
        this.sequences = seqs;
        this.sequenceLength = seqLength;
        this.numberOfSequence = seqs.size();
        this.sequenceItems = tempSequenceItems;
    }
    
    /***
     * A <code>String</code> representation of this MultipleSequenceAlignment instance
     * @return <code>String></code> representation of this
     */
    public String ToString() {
        StringBuilder s = new StringBuilder();
        // For three sequences of length 40 the header is "3 sequences, with seq length: 40".
        s.append(this.getNumberOfSequence() + " sequences, with seq length: "+ this.getSequenceLength() + "\n");
        for(int i = 0; i < this.getNumberOfSequence(); i++) {
            s.append(get(i).sequence+"\n");
        }
        return s.toString();
    }
}
