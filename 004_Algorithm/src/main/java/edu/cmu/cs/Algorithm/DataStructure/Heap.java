package edu.cmu.cs.Algorithm.DataStructure;

/**
 * Holds an int array plus separate heap and array sizes. The setters only store values, and
 * nothing keeps the three consistent.
 */
public class Heap {
	private int heapArray[];
	private int heapSize;
	private int arraySize;
	
	/**
	 * @param heapArray the heapArray to set
	 */
	public void setHeapArray(int[] heapArray) {
		// Stores the caller's array reference, not a copy, so later changes by the caller show
		// through.
		this.heapArray = heapArray;
	}
	/**
	 * @return the heapArray
	 */
	public int[] getHeapArray() {
		return heapArray;
	}
	/**
	 * @param heapSize the heapSize to set
	 */
	public void setHeapSize(int heapSize) {
		this.heapSize = heapSize;
	}
	/**
	 * @return the heapSize
	 */
	public int getHeapSize() {
		return heapSize;
	}
	/**
	 * @param arraySize the arraySize to set
	 */
	public void setArraySize(int arraySize) {
		this.arraySize = arraySize;
	}
	/**
	 * @return the arraySize
	 */
	public int getArraySize() {
		return arraySize;
	}
}
