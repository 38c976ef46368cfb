package edu.cmu.cs.radar.integ;

import java.util.HashMap;

/**
 * Offered by CMRadar to RADAR
 */
public interface ICMRadarProvides extends IAnythingProvides
{
    /**
     * A room request: the event to find a room for, answered by a
     * ICMRadarRequires.Reservation with the same id.
     */
    public static class EventInformation {
	String id;
	double startTime; // epoch seconds
	double finishTime; // epoch seconds
	HashMap properties;

	public EventInformation (String id, double start, double finish,
				 HashMap prop) {
	    this.id = id;
	    startTime = start;
	    finishTime = finish;
	    properties = prop;
	}

	public String getId() { return id; }
	public double getStartTime() { return startTime; }
	public double getFinishTime() { return finishTime; }
	public HashMap getProperties() { return properties; }
    }
}
