package SpaceTime.DataModel;

import edu.cmu.cs.radar.integ.ICMRadarRequires;

/**
 * One room's booking statistics for a time span, as the host reports them.
 */
public class TimeSlotImpl extends TimeSlot
{
	private static final long serialVersionUID = 1L;

	public TimeSlotImpl()
	{
	}

	public TimeSlotImpl(ICMRadarRequires.RoomStat stat)
	{
		roomId = stat.getRoomId();
		startTime = stat.getStartTime();
		finishTime = stat.getFinishTime();
		probability = stat.getProbability();
		penaltyAccept = stat.getPenalty(true);
		penaltyReject = stat.getPenalty(false);
	}
}
