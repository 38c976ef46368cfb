/*
 * Adds no methods of its own and only places the type under IAnythingProvides.
 */
package edu.cmu.cs.radar.integ;

public interface ISconeProvides extends IAnythingProvides {

}
