/*
 * Contract for labeled sequence collections: per-label add and get, adjustable usable counts,
 * variable-column positions, alphabet, sequence length and a text dump. PHENOTYPES fixes the label
 * order, with "Pos" at 0 and "Neg" at 1.
 */
package edu.cmu.cs.compbio.lib;

import java.util.Vector;

public interface IDataSequence {
    public String[] PHENOTYPES = {"Pos", "Neg"};
    
    public void add(int label, Sequence seq);

    public Sequence get(int label, int index);

    public MultipleSequenceAlignment get(int label);

    public void setAvailableNumbers(int posNumber, int negNumber);

    public int getSequenceNumbers(int label);

    public void generateNonUniquePositions();

    public Vector<Integer> getNonUniquePositions();

    public int getTotalNumber();

    public String getSequenceItems();

    public int getSequenceLength();

    public void clear();

    public String ToString();
}
