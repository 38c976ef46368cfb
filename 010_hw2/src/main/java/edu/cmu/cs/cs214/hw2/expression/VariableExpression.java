package edu.cmu.cs.cs214.hw2.expression;

/**
 * VariableExpression represents a variable with a name
 */
public class VariableExpression implements Expression {
    private String name; // name of the var in the expression
    /**
     * Holds 0.0 until store is called.
     */
    private double val;

    public VariableExpression(String name) {
        this.name = name;
    }

    /**
     * Get the value that is stored in the variable
     */
    @Override
    public double eval() {
        return val;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Store certain value to the variable
     * 
     * @param value the value to store
     */
    public void store(double value) {
        // Every expression that shares this object sees the new value, which DerivativeExpression
        // relies on.
        val = value;
    }

    public String name() {
        return name;
    }
}
