package edu.cmu.cs.radar.integ;

/**
 * What every bundle offers to RADAR
 */
public interface IAnythingProvides
{
	/**
	 * Start the bundle
	 * @param services the RADAR services
	 * @return true when the bundle started
	 */
	public boolean initialize( IRadarServices services );

	/**
	 * Stop the bundle
	 * @return true when the bundle stopped
	 */
	public boolean shutdown();
}
