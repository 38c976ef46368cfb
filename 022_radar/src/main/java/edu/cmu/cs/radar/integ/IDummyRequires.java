package edu.cmu.cs.radar.integ;

/**
 * This is a dummy requires interface
 */
public interface IDummyRequires extends IAnythingRequires
{
	/**
	 * Send a ping message
	 * @param messageText message
	 */
	public void ping( String messageText );
}
