/*
 * Holds one elicitation pair whose identity is its int id alone: equals and hashCode read only the
 * id, while the sentences, alignments, context and comment can all be replaced through setters.
 * Instances are built by SentencePairFactory, which files each one under its id.
 */
package edu.cmu.cs.lti.letras.corpus;

/**
 * A source sentence of the elicitation corpus with its translation, word
 * alignments, context and comment. Pairs are named by their id.
 */
public class SentencePair {

	private final int id;
	private String[] eSentence;
	private String[] fSentence;
	private String alignments;
	private String context;
	private String comment;

	/**
	 * Only code in this package, such as SentencePairFactory, can call this; the arrays are kept
	 * as passed, not copied, so later changes to them show through the getters.
	 */
	SentencePair(int id, String[] eSentence, String[] fSentence,
			String alignments, String context, String comment) {
		this.id = id;
		this.eSentence = eSentence;
		this.fSentence = fSentence;
		this.alignments = alignments;
		this.context = context;
		this.comment = comment;
	}

	public int getId() {
		return id;
	}

	public String[] getESentence() {
		return eSentence;
	}

	public void setESentence(String[] eSentence) {
		this.eSentence = eSentence;
	}

	public String[] getFSentence() {
		return fSentence;
	}

	public void setFSentence(String[] fSentence) {
		this.fSentence = fSentence;
	}

	public String getAlignments() {
		return alignments;
	}

	public void setAlignments(String alignments) {
		this.alignments = alignments;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	@Override
	public boolean equals(Object obj) {
		// Two pairs with id 7 are equal even if their translations differ, and a setter never
		// moves a pair's hash bucket.
		return obj instanceof SentencePair && ((SentencePair) obj).id == id;
	}

	@Override
	public int hashCode() {
		return id;
	}
}
