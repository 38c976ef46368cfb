package edu.cmu.cs.compbio.lib;

/***
 * An abstraction of a sequence, which has two components plus a sequence string,
 * namely title and the ID, an unique identifier for each sequence.	
 */

public class Sequence implements ISequence {
	
	/**
	 * This is static, so setting it turns titles on in ToString for every instance at once.
	 */
	public static boolean IS_VERBOSE = false;
	
	public String ID = "";
    public int length = 0;
    public String sequence = "";
    public String title = "";
    /**
     * Stays null unless it is assigned directly or copied from another Sequence.
     */
    public String alphabets;
    
    /***
     * Create empty sequence
     */
    public Sequence() {
    }
    
    /***
     * Shallow copy with another Sequence instance
     * @param seq
     */
    public Sequence(Sequence seq) {
    	// Fields are shared, not duplicated. The strings are immutable, so the copy only differs
    	// once a field is reassigned.
    	this.alphabets = seq.alphabets;
    	this.ID = seq.ID;
        this.length = seq.length;
        this.sequence = seq.sequence;
        this.title = seq.title;
    }
    
    /***
     * Construct the sequence based on the <code>String</code> instance
     * @param str sequence <code>String</code>
     */
    public Sequence(String str) {
        this.sequence = str;
        // length is cached here. Reassigning sequence later does not update it, and get checks
        // bounds against this cached value.
        this.length = str.length();
       
    }
    
    /***
     * Construct the sequence based on the <code>StringBulider</code> instance
     * @param str sequence <code>StringBulider</code>
     */
    public Sequence(StringBuilder strBuilder) {
        this.sequence = strBuilder.toString();
        this.length = strBuilder.length();
    }

    /***
     * get the amino acid via position, and implementation side-effect free.
     * @param position this needs between 0 to this.length.
     * @return a char
     */
    @Override
    public char get(int position) {
        if(position < this.length && position >= 0) {
            return this.sequence.charAt(position);
        } else {
            throw new IllegalArgumentException("0 <= position < length");
        }
    }
    
    /***
     * Get <code>ID</code> field
     */
    @Override
    public String getID() {
    	return this.ID;
    }
    
    /***
     * Get <code>title</code> field
     */
    @Override
    public String getTitle() {
    	return this.title;
    }
    
    /***
     * Get sequence length
     */
    @Override
    public int getLength() {
    	return this.length;
    }
    
    /***
     * Get <code>Sequence</code>
     */
    @Override
    public String getSequence() {	
    	return this.sequence;
    }
    
    /***
     * Get the String of this instance in a string format.
     * @return <code>String</code>
     */
    @Override
    public String ToString() {
        StringBuilder s = new StringBuilder();
        if(Sequence.IS_VERBOSE) {
        	// Verbose output is "seq1: ACDE" instead of "ACDE".
        	s.append(this.title+": ");
        }
        s.append(this.sequence);
        return s.toString();
    }
}
