/*
 * Declares an empty interface with no methods.
 */
package edu.cmu.cs.Algorithm.lib.Tree;

public interface ITreeNode {
}
