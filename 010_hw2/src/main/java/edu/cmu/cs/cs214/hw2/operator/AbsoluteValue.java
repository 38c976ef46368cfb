package edu.cmu.cs.cs214.hw2.operator;

/**
 * AbsoluteValue represents the unary operator that returns the absolute value
 * of certain input
 */
public class AbsoluteValue implements UnaryOperator {
    @Override
    public double apply(double arg) {
        // -0.0 and NaN fail this test and are returned unchanged.
        if (arg < 0) {
            return -(arg);
        } else
            return arg;
    }

    @Override
    public String toString() {
            return "| |";
        }
}
