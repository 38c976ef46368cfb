/*
 * Declares callbacks for found room reservations, room statistics and arriving vendor mail, plus
 * UI initialisation and bringing the window forward.
 */
package edu.cmu.cs.radar.integ;

import javax.mail.internet.MimeMessage;

/**
 * Offered by STM to RADAR
 */
public interface ISTMProvides extends IGUIProvides
{
	public void foundARoom( ICMRadarRequires.Reservation res );
	public void updateRoomStatistics( ICMRadarRequires.RoomStat[] arrs );
	public void vendorEmailArrived( MimeMessage mm );
	
	public boolean initializeUI();
	public void toFront();
}
