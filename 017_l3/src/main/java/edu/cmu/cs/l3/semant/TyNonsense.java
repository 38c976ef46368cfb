/*
 * A four-byte type named "nonsense", which Ty.isEquivalent treats as matching any type.
 */
package edu.cmu.cs.l3.semant;

public class TyNonsense extends Ty {

  public TyNonsense() {
      super(4, "nonsense");
  }
}
