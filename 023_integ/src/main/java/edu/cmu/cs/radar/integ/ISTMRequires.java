/*
 * Asks for room or event edits by id, for a room search from event information, and for a URL to
 * be opened.
 */
package edu.cmu.cs.radar.integ;

public interface ISTMRequires {
	public void userRequestsRoomEdit( String id);
	public void userRequestsEventEdit( String id);
	public void findRoom( ICMRadarProvides.EventInformation ei);
	/**
	 * This one-argument form differs from the caller-and-URL form in IVIORequires.
	 */
	public void invokeWbE( String url);
}
