package edu.cmu.cs.radar.integ;

/**
 * Required by BA from RADAR
 */
public interface IBARequires extends IAnythingRequires
{
}
