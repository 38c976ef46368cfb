package edu.cmu.cs.cs214.hw2.expression;

/**
 * Expression represents an expression that evaluates to a double
 */
public interface Expression {
    /**
     * Evaluate the expression
     * 
     * @return the value of the expression
     */
    double eval();
}
