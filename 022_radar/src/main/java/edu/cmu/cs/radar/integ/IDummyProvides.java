package edu.cmu.cs.radar.integ;

/**
 * A dummy bundle that just provides back to us what it gets
 */
public interface IDummyProvides extends IAnythingProvides
{
	/**
	 * Something is pinging us.
	 * @param s string being pinged
	 */
	public void pong( String s );

}
