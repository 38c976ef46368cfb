/*
 * Runs a breadth-first traversal over an adjacency matrix from a chosen start node, printing each
 * node as it leaves the queue. The constructor validates the start index, sizes colors to the node
 * count and then runs BFS at once, so building an object performs the traversal. The colors and
 * queue fields are the state that BFS reads and fills.
 */
package edu.cmu.cs.Algorithm;

import edu.cmu.cs.Algorithm.lib.Matrix.IAdjacentMatrix;
import edu.cmu.cs.Algorithm.lib.Matrix.IndirectAdjacentMatrix;

import java.util.LinkedList;
import java.util.Queue;

public class BreadFirstSearch
{
    /**
     * One entry per node, indexed by node number; a nonzero value means the node has already been
     * queued.
     */
    private int[] colors;
    private Queue<Integer> queue;

    public BreadFirstSearch(IAdjacentMatrix adjacentMatrix, int s)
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
        //build new queue
        this.queue= new LinkedList<Integer>();
        // BFS needs colors sized before it runs, and marks are never reset, so a second call on
        // the same object prints only s.
        BFS(adjacentMatrix,s);

    }
    public void BFS(IAdjacentMatrix adjacentMatrix, int s)
    {// color 0 for unvisited, 1 for in process

        colors[s]=1;
        queue.add(s);
        while(!queue.isEmpty())
        {
            int currentNode = queue.remove();

            System.out.println(currentNode);
            for (int i = 0; i < adjacentMatrix.getRow(currentNode).length; i++)
            {
                if(adjacentMatrix.get(currentNode,i)>0 && colors[i]==0)
                {
                    queue.add(i);
                    // Marking on enqueue rather than on dequeue keeps a node reachable by two
                    // paths from being queued twice.
                    colors[i] = 1;
                }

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
        BreadFirstSearch bfs = new BreadFirstSearch(adjacentMatrix, 3);


    }
}
