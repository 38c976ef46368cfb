package edu.cmu.cs.radar.integ;

/**
 * Receives room or event edit requests from the console, keyed by id.
 */
public interface IConsoleProvides extends IAnythingProvides {

	/**
	 * Notification from console that the user requested editing a room
	 */
	public void userRequestedRoomEdit( String roomId);

	/**
	 * Notification from console that the user requested editing an event
 	 */
	public void userRequestedEventEdit( String eventId);
	
}
