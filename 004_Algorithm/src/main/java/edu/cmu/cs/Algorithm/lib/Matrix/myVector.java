/*
 * Declares an empty class with no fields or methods.
 */
package edu.cmu.cs.Algorithm.lib.Matrix;

public class myVector{
}
