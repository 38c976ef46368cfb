/*
 * Undirected graph over vertices 0 to V-1, stored as a V-by-V boolean adjacency matrix. addEdge
 * marks both symmetric cells and increments the edge counter. iterator(v) returns a single-use
 * adjIterator that scans row v in ascending index order. The constructor requires a positive
 * vertex count and a positive edge count, and it starts the edge counter at the given count.
 */
package edu.cmu.cs.Algorithm.lib.Graph;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * <b>Undirected graphs</b>. This class represents an <em>undirected graph</em>,
 * possibly with self-loops, stored as an adjacency matrix.
 */
public class Graph {
	private int numberOfVectex;
	private int numberOfEdges;
	private boolean[][] adjMatrix;

	/**
	 * Acts as both the Iterator and an Iterable that returns itself, so each iterator(v) result
	 * supports one for-each pass. hasNext moves i forward to the next true cell in row v, and next
	 * returns that index and steps past it.
	 */
	private class adjIterator implements Iterator<Integer>, Iterable<Integer>{
		private int i = 0;
		private int v;
		public adjIterator(int v){
			this.v = v;
		}
		@Override
		public boolean hasNext() {
			while(i < numberOfVectex){
				if(adjMatrix[v][i]) return true;
				i++;
			}
			return false;
		}

		@Override
		public Integer next() {
			if(hasNext())
				return i++;
			else
				throw new NoSuchElementException();
		}

		@Override
		public Iterator<Integer> iterator() {
			return this;
		}

		/**
		 * Remove operation is not supported in this Iterator.
		 */
		@Override
		public void remove() {
			throw new UnsupportedOperationException();
			
		}
		
	}
	
	public Graph(int numberOfV, int numberOfE) {
		if(numberOfV <= 0 || numberOfE <= 0)
			throw new IllegalArgumentException();
		numberOfVectex = numberOfV;
		numberOfEdges = numberOfE;
		adjMatrix = new boolean[numberOfV][numberOfV];
	}

	public int getNumberOfV() {
		return numberOfVectex;
	}

	/**
	 * A self-loop sets a single cell, so v appears once among its own neighbors. Adding an edge
	 * that already exists leaves the matrix unchanged but still increments the counter.
	 */
	public void addEdge(int v1, int v2) {
		if(v1 >= 0 && v1 < numberOfVectex && v2 >= 0 && v2 < numberOfVectex){
			adjMatrix[v1][v2] = true;
			adjMatrix[v2][v1] = true;
			numberOfEdges++;
			return;
		}
		throw new IllegalArgumentException();
	}
	public Iterable<Integer> iterator(int v){
		return new adjIterator(v);
	}

}
