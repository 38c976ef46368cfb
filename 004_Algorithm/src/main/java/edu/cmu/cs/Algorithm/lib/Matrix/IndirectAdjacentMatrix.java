package edu.cmu.cs.Algorithm.lib.Matrix;

public class IndirectAdjacentMatrix extends AbstractAdjacentMatrix {

	/**
	 * The construction function of the indirect adjacent matrix.
	 * @param numberOfNodes The number of the nodes the adjacent matrix works for.
	 */
	public IndirectAdjacentMatrix(int numberOfNodes) {
		super(numberOfNodes);
	}
	/**
	 * Set the weight at (row, col) position to specific value.
	 */
	@Override
	public void set(int row, int col, double weight) {
		if(row < 0 || row >= numberOfNodes || col < 0 || col >= numberOfNodes)
			throw new IllegalArgumentException("indices out of matrix boundaries");
		// If row == col, matrix[row][col] = matrix[col][row], it is ok.
		matrix[row][col] = weight;
		// The mirrored write keeps get(a, b) equal to get(b, a) as long as every write goes
		// through set.
		matrix[col][row] = weight;
	}

}
