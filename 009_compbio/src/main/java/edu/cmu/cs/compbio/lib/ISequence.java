/*
 * Contract for a single sequence, with access to its characters, ID, title, length and text, plus
 * alphabet constants for protein, DNA and RNA symbols.
 */
package edu.cmu.cs.compbio.lib;

public interface ISequence {
    public String PROTEIN_ITERMS = "ACDEFGHIKLMNPQRSTVWY-.*XBJOUZ";
    public  String DNA_ITEMS = "ACGT-N";
    public String RNA_ITEMS ="ACGU-N";
    public String ITMES = "";

    public abstract char get(int i);
    public abstract String getID();
    public abstract String getTitle();
    public abstract int getLength();
    public abstract String getSequence();
    public abstract String ToString();
}
