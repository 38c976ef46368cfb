/*
 * Runs a recursive depth-first traversal over an adjacency matrix from a start node, printing
 * nodes in the order they are first reached. The constructor checks the start index and sizes
 * colors, then calls DFS, so creating the object performs the search.
 */
package edu.cmu.cs.Algorithm;

import edu.cmu.cs.Algorithm.lib.Matrix.IAdjacentMatrix;
import edu.cmu.cs.Algorithm.lib.Matrix.IndirectAdjacentMatrix;

public class DepthFirstSearch
{
    /**
     * Visit marks per node, shared by every recursive DFS call.
     */
    private int[] colors;

    public DepthFirstSearch(IAdjacentMatrix adjacentMatrix, int s)
    {
        int numberOfNodes = adjacentMatrix.getNumberOfNodes();
        //check validation
        if (s < 0 || s >= numberOfNodes)
        {
            throw new IllegalArgumentException("node index out of boundaries");
        }
        //initial colors to all 0 including the source node s;
        this.colors= new int[numberOfNodes];
        for (int i = 0; i < colors.length; i++)
        {
            colors[i]=0;
        }
        DFS(adjacentMatrix,s);

    }

    public void DFS(IAdjacentMatrix adjacentMatrix, int s)
    {
        // Marking before the loop keeps paths that lead back to s from recursing into it again.
        colors[s]=1;//1  means in progress 0 means unvisited

        for (int i = 0; i < adjacentMatrix.getRow(s).length; i++)
        {
            if (adjacentMatrix.get(s, i)>0 && colors[i] == 0)
            {
                // The start node is marked but not printed; only nodes reached from it appear, and
                // recursion depth can grow to the node count.
                System.out.println(i);
                DFS(adjacentMatrix, i);
            }
        }
    }

    public static void main(String[] args)
    {
        IAdjacentMatrix adjacentMatrix= new IndirectAdjacentMatrix(8);
        adjacentMatrix.set(0, 1, 1.0);
        adjacentMatrix.set(1, 2, 1.0);
        adjacentMatrix.set(2, 3, 1.0);
        adjacentMatrix.set(3, 4, 1.0);
        adjacentMatrix.set(3, 5, 1.0);
        adjacentMatrix.set(4, 5, 1.0);
        adjacentMatrix.set(4, 6, 1.0);
        adjacentMatrix.set(5, 6, 1.0);
        adjacentMatrix.set(5, 7, 1.0);
        adjacentMatrix.set(6, 7, 1.0);
        DepthFirstSearch dfs = new DepthFirstSearch(adjacentMatrix, 3);

    }

}
