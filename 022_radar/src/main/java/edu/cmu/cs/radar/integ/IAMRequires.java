package edu.cmu.cs.radar.integ;

/**
 * Required by AM from RADAR
 */
public interface IAMRequires extends IAnythingRequires
{
}
