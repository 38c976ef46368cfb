/*
 * Integer type, four bytes in size and named "int" for equivalence checks.
 */
package edu.cmu.cs.l3.semant;

public class TyInt extends Ty {

  public TyInt() {
      super(4, "int");
  }
}
