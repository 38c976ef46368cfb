package edu.cmu.cs.radar.integ;

/** Presented by ProgressBar
 */
public interface IProgressBarProvides extends IGUIProvides
{
}
