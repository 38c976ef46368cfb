/*
 * Declares the two callbacks the radar side needs: foundRoom receives a Reservation and
 * updateProbabilities receives a Vector of RoomStat. RoomStat carries a room id, a start and
 * finish time, a probability and two penalties, all set only by its constructor. Reservation
 * carries a request id, the room and building, start and finish times in epoch seconds, a property
 * map and a type code from FREE to EXT. Its times are rendered through one static formatter fixed
 * to GMT.
 */
package edu.cmu.cs.radar.integ;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.Vector;

public interface ICMRadarRequires {

    /**
     * Notify that a room has been found (available to be scheduled)
     */
    public void foundRoom (Reservation r);

    public static class RoomStat {
	String roomId;
	double startTime;
	double finishTime;
	double prob;
	double penaltyAcc;
	double penaltyRej;

	public RoomStat (String id, double s, double f, double p,
			 double penaltyAcc, // accepting pref
			 double penaltyRej) { // rejecting pref
	    roomId = id;
	    startTime = s;
	    finishTime = f;
	    prob = p;
	    this.penaltyAcc = penaltyAcc;
	    this.penaltyRej = penaltyRej;
	}
	
	public String getRoomId() {
	    return roomId;
	}
	
	public double getStartTime() {
	    return startTime;
	}
	
	public double getFinishTime() {
	    return finishTime;
	}

	public double getProbability() {
	    return prob;
	}
	
	/**
	 * True gives the penalty for accepting the preference, false the penalty for rejecting it.
	 */
	public double getPenalty (boolean accept) {
	    return accept? penaltyAcc : penaltyRej;
	}
    }

    /***
     * update stats about all rooms for which stats are available
     */
    public void updateProbabilities (Vector<RoomStat> stats);

    public static class Reservation {
	String id;
	String roomId; // if success
	String buildingId; // if success
	HashMap properties; 
	double startTime; // epoch seconds
	double finishTime; // epoch seconds
	long duration; // seconds
	int type;
	/**
	 * The four codes 0 to 3 also index _statNames, so BUMP maps to "bump" and EXT to "external".
	 * Any other value makes getStringStatus throw ArrayIndexOutOfBoundsException.
	 */
	public static final int FREE = 0;
	public static final int BUMP = 1;
	public static final int FAIL = 2;
	public static final int EXT  = 3;
	private static final String _statNames[] = { "free", "bump", "fail", "external" };
	/**
	 * One formatter is shared by all reservations, and the static block sets it to GMT, so the
	 * output does not depend on the JVM's default time zone.
	 */
	public static SimpleDateFormat _sdf = new SimpleDateFormat ("yyyy-MM-dd [HH:mm Z]");
	static {
	    _sdf.setTimeZone (TimeZone.getTimeZone ("GMT"));
	}

	public Reservation (String resvId, String room, String building, 
			    double start, double finish, 
			    HashMap prop, int t) {
	    this.id = resvId;
	    roomId = room;
	    buildingId = building;
	    startTime = start;
	    finishTime = finish;
	    properties = prop;
	    type = t;
	}
	
	public void setId (String id) { this.id = id; }
	public void setRoomId (String id) { roomId = id; }
	public void setStartTime (double time) { startTime = time; }
	public void setFinishTime (double time) { finishTime = time; }
	public String getRequestId() { return id; }
	public String getRoomId() { return roomId; }
	public String getBuildingId() { return buildingId; }
	public double getStartTime() { return startTime; }
	public static String getStringStatus (int i) {
	    return _statNames[i];
	}
	/**
	 * The cast applies to startTime before the multiply, so fractional seconds are dropped: 90.7
	 * becomes 90, then 90000 ms.
	 */
	public String getStartTimeString() { return _sdf.format(new Date((long)startTime*1000L)); }
	public String getFinishTimeString() { return _sdf.format(new Date((long)finishTime*1000L)); }
	public double getFinishTime() { return finishTime; }
	public HashMap getRoomProperties() { return properties; }
	public String toString() { 
	    // Any reservation with a null roomId prints as FAIL with only its id, whatever its type
	    // code holds.
	    return roomId == null ?
		"Reservation:" + id + " status: FAIL" :
		"Reservation:" + id + "@" + roomId + "@" + buildingId +
		" from " + getStartTimeString() +
		" to " + getFinishTimeString(); 
	}	
    }
}
