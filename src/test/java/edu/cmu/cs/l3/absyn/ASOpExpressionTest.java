/*
 * Checks that getOperatorClass sorts operator codes into classes 0 to 4 and returns -1 for codes
 * outside every class. Each expression is built with only a left operand.
 */
package edu.cmu.cs.l3.absyn;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ASOpExpressionTest {

  private static int operatorClass(int op) {
    return new ASOpExpression(0, op, new ASIntConstant(0, 1), null).getOperatorClass();
  }

  /** the classes the type checker and the translators dispatch on */
  @Test
  public void operatorCodesFallIntoTheirClasses() {
    // Each row starts with the expected class, followed by the codes that must map to it.
    int[][] classes = {
      {0, 0, 1, 2, 3, 4, 5},
      {1, 35, 36, 37, 38, 39, 40},
      {2, 10, 11, 12, 13},
      {3, 23, 24, 25, 26, 27, 28},
      {4, 50, 51, 52, 53},
    };
    for (int[] c : classes) {
      for (int i = 1; i < c.length; i++) {
        assertEquals("operator " + c[i], c[0], operatorClass(c[i]));
      }
    }
    // Codes in the gaps between the ranges, such as 20 and 41, fall in no class.
    assertEquals(-1, operatorClass(20));
    assertEquals(-1, operatorClass(41));
  }
}
