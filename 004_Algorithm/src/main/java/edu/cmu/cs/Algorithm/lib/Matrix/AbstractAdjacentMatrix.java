package edu.cmu.cs.Algorithm.lib.Matrix;

/**
 * Square matrix of double weights. Each subclass decides in set whether a write is mirrored.
 */
public abstract class AbstractAdjacentMatrix implements IAdjacentMatrix {
	// The matrix to save the weight of two vertex of the Graph.
	protected double[][] matrix;
	// The number of rows and columns of the adjacent matrix.
	protected int numberOfNodes;
	/**
	 * The construction function
	 * @param numberOfNodes The number of the nodes of the Graph that the adjacent matrix works for.
	 */
	public AbstractAdjacentMatrix(int numberOfNodes){
		if(numberOfNodes <= 0) throw new IllegalArgumentException("The number of nodes <= 0");
		this.numberOfNodes = numberOfNodes;
		// Every weight starts at 0.0, so an absent edge and a zero weight read the same.
		matrix = new double[numberOfNodes][numberOfNodes];
	}
	@Override
	public double get(int row, int col) {
		// Turns a bad index into IllegalArgumentException instead of
		// ArrayIndexOutOfBoundsException.
		if(row < 0 || row >= numberOfNodes || col < 0 || col >= numberOfNodes)
			throw new IllegalArgumentException("indices out of matrix boundaries");
		return matrix[row][col];
	}

	@Override
	public abstract void set(int row, int col, double weight);

	@Override
	public int getNumberOfNodes() {
		return numberOfNodes;
	}

	@Override
	public double[] getRow(int row) {
		if(row < 0 || row >= numberOfNodes)
			throw new IllegalArgumentException("indices out of matrix boundaries");
		// Returns the live row array, so writes through it bypass set and any mirroring it does.
		return matrix[row];
	}
	@Override
	public double[][] getMatrix(){
		return matrix;
	}
}
