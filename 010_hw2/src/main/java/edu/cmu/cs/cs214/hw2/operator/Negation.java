package edu.cmu.cs.cs214.hw2.operator;

/**
 * Negation represents the unary operator that returns the negation of a certain
 * input
 */
public class Negation implements UnaryOperator {
    @Override
    public double apply(double arg) {
        // 0.0 becomes -0.0; NaN stays NaN.
        return -(arg);
    }

    @Override
    public String toString() {
        return "-(Neg)";
    }
}
