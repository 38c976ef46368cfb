/*
 * Square weighted adjacency matrix indexed by node number; each implementation decides whether set
 * also mirrors the weight.
 */
package edu.cmu.cs.Algorithm.lib.Matrix;

public interface IAdjacentMatrix {
	public int getNumberOfNodes();
	public double get(int row, int col);
	public void set(int row, int col, double weight);
	public double[] getRow(int row);
	public double[][] getMatrix();
}
