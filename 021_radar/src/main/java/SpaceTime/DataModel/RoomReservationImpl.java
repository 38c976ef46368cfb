package SpaceTime.DataModel;

import edu.cmu.cs.radar.integ.ICMRadarRequires;

/**
 * The host's answer to a room request. IIOP strings can't be null, so a missing room or building
 * travels as "".
 */
public class RoomReservationImpl extends RoomReservation
{
	private static final long serialVersionUID = 1L;

	public RoomReservationImpl()
	{
	}

	public RoomReservationImpl(ICMRadarRequires.Reservation reservation)
	{
		id = reservation.getRequestId();
		roomId = reservation.getRoomId() == null ? "" : reservation.getRoomId();
		buildingId = reservation.getBuildingId() == null ? "" : reservation.getBuildingId();
		startTime = reservation.getStartTime();
		finishTime = reservation.getFinishTime();
		type = roomId.length() == 0 ? ICMRadarRequires.Reservation.FAIL : ICMRadarRequires.Reservation.FREE;
	}
}
