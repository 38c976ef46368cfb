/*
 * Checks that the absolute-value and negation operators each map one double to the expected result
 * for positive and negative inputs, compared with zero tolerance.
 */
package edu.cmu.cs.cs214.hw2.operator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UnaryOperatorTest {

    @Test
    public void absoluteValue() {
        UnaryOperator abs = new AbsoluteValue();
        assertEquals(2.5, abs.apply(-2.5), 0);
        assertEquals(3, abs.apply(3), 0);
    }

    @Test
    public void negation() {
        UnaryOperator neg = new Negation();
        assertEquals(-4, neg.apply(4), 0);
        assertEquals(1.5, neg.apply(-1.5), 0);
    }
}
