package edu.cmu.cs.cs214.hw2.operator;

/**
 * UnaryOperator represents an operator that takes one double argument
 */
public interface UnaryOperator {
    /**
     * Apply the operator to the argument
     * 
     * @param arg the argument
     * @return the result
     */
    double apply(double arg);
}
