package edu.cmu.cs.Algorithm.lib.Matrix;

/**																											
It utilis Array as internal data structure to get and set related element. Also, it support getArray operation.
**/  

public class myMatrix<E> 
{																																																
	// Array used to store data																																															
	private E[][] mat;

	// Dimension (m rows x n columns) of matrix 
	protected int m;																								
	protected int n;

	// constructor
	public myMatrix(){
		mat = null;
	} 

	/**
	 * Records the dimensions and allocates the m x n array. Zero sizes are not rejected.
	 */
	@SuppressWarnings("unchecked")
	public myMatrix(int m, int n){
		this.m = m;
		this.n = n;
		mat = (E[][]) new Object[m][n];
	}																																

	public int getRowDimension() { 
		return m; 
	}

	public int getColumnDimension() { 
		return n; 
	}

	// Get mat[pA][pB] 
	public E get(int pA, int pB){ 
		if(pA < 0 || pA >= m || pB < 0 || pB >= n){
			throw new IllegalArgumentException("0 <= index < maxDimension");
		} 

		return mat[pA][pB];
	}

	// set mat[pA][pB]
	public void set(int pA, int pB, E ele){ 
		if(pA < 0 || pA >= m || pB < 0 || pB >= n){
			throw new IllegalArgumentException("0 <= index < maxDimension");
		}

		mat[pA][pB] = ele;															
	}					

	// Get data 
	public Object[][] getArray() { 
		// Returns the backing array itself, not a copy. It is an Object array whatever E is.
		return mat; 
	}    

	@Override
	public String toString(){
		StringBuilder s = new StringBuilder();
		// Prints m rows of n values, each value followed by a space, with a newline after each
		// row.
		for(int i = 0; i < this.m; i++){
			for(int j = 0; j < this.n; j++){
				// String concatenation prints a null element as "null".
				s.append(mat[i][j] + " ");
			}
			s.append("\n");
		}
		return s.toString();
	}
    
}// end of class
