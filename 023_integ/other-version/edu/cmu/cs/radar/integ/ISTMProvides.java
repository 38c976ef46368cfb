/*
 * Receives found room reservations, room statistics and vendor email text; show and hide come from
 * IGUIProvides.
 */
package edu.cmu.cs.radar.integ;

public interface ISTMProvides extends IGUIProvides {
	
	public void foundARoom( ICMRadarRequires.Reservation r);
	/**
	 * This takes an array of RoomStat, while ICMRadarRequires.updateProbabilities takes a Vector.
	 */
	public void updateRoomStatistics( ICMRadarRequires.RoomStat[] rs);
	public void vendorEmailArrived( String s);
}
