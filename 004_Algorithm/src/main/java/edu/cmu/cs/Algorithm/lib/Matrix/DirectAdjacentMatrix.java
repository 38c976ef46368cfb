package edu.cmu.cs.Algorithm.lib.Matrix;

public class DirectAdjacentMatrix extends AbstractAdjacentMatrix {

	/**
	 * The construction function of the direct adjacent matrix.
	 * @param numberOfNodes The number of the nodes the adjacent matrix works for.
	 */
	public DirectAdjacentMatrix(int numberOfNodes) {
		super(numberOfNodes);
	}

	@Override
	public void set(int row, int col, double weight) {
		if(row < 0 || row >= numberOfNodes || col < 0 || col >= numberOfNodes)
			throw new IllegalArgumentException("indices out of matrix boundaries");
		// Writes only (row, col), so the weight from col to row stays independent.
		matrix[row][col] = weight;
	}

}
