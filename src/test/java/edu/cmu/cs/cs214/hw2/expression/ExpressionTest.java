/*
 * Tests a named variable expression that holds a stored value, and a derivative expression taken
 * over an anonymous square expression at the variable's current value. It checks both the numeric
 * slope and that the variable still holds its value afterwards.
 */
package edu.cmu.cs.cs214.hw2.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExpressionTest {

    @Test
    public void variableStoresItsValue() {
        VariableExpression x = new VariableExpression("x");
        x.store(2.5);
        assertEquals(2.5, x.eval(), 0);
        assertEquals("x", x.name());
    }

    @Test
    public void derivativeAtCurrentValueLeavesVariableUnchanged() {
        final VariableExpression x = new VariableExpression("x");
        Expression square = new Expression() {
            @Override
            public double eval() {
                return x.eval() * x.eval();
            }

            @Override
            public String toString() {
                return "x*x";
            }
        };
        x.store(3);
        DerivativeExpression d = new DerivativeExpression(square, x);
        assertEquals(6, d.eval(), 1e-4);
        assertEquals(3, x.eval(), 0);
        String text = d.toString();
        // The printed slope is approximate, so text near 6 is accepted whether it rounds down or
        // up. The message argument shows the actual text on failure.
        assertTrue(text, text.startsWith("(x*x)'(x=3.0)=5.99") || text.startsWith("(x*x)'(x=3.0)=6.00"));
    }
}
