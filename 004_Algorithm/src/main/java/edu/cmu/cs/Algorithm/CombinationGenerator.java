/*
 * Only checks that 0 <= k <= n, throwing IllegalArgumentException otherwise.
 */
package edu.cmu.cs.Algorithm;

public class CombinationGenerator
{
    public CombinationGenerator(int n, int k)
    {
        if(k < 0 || k > n)
        {
            throw new IllegalArgumentException("0 <= k <= n");
        }
    }
}
