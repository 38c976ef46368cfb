package edu.cmu.cs.radar.integ;

/**
 * This component does not actually provide any functionality.
 */
public interface IFormsProvides extends IAnythingProvides {
}
