/*
 * Boolean type, four bytes in size and named "bool" for equivalence.
 */
package edu.cmu.cs.l3.semant;

public class TyBool extends Ty {

  public TyBool() {
      super(4, "bool");
  }
}
