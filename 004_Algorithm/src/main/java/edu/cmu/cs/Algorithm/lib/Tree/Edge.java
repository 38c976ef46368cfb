/*
 * Declares an empty class with no fields or methods.
 */
package edu.cmu.cs.Algorithm.lib.Tree;

public class Edge {
}
