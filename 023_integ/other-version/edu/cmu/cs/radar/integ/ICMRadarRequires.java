package edu.cmu.cs.radar.integ;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.Vector;

public interface ICMRadarRequires {
	/*
	 * Abstractions/vocabulary used in the interface
	 */
	public class Reservation {
		String id, roomId, buildingId;
		/**
		 * Seconds since the epoch, as shown by the times-1000 conversion to Date.
		 */
		double startTime, finishTime;

		long duration;
		// the properties field mirrors ICMRadar.Room.properties but for a reserved room.
		// if the room fields are omitted it should be considered "don't care"
		HashMap properties;

		int type;
		public static final int FREE = 0;
		public static final int BUMP = 1;
		public static final int FAIL = 2;
		public static final int EXT = 3;
		/**
		 * The order must match FREE, BUMP, FAIL and EXT (0-3).
		 */
		private static final String[] _statNames = new String[]{"free", "bump", "fail", "external"};
		/**
		 * Start and finish strings are always rendered in GMT, fixed once by the static block
		 * below.
		 */
		public static SimpleDateFormat _sdf = new SimpleDateFormat("yyyy-MM-dd [HH:mm Z]");
		static {
			_sdf.setTimeZone( TimeZone.getTimeZone("GMT"));
		}

		public Reservation(String rid, String roomId, String building, double start, double finish, HashMap properties, int type) {
			this.id = rid;
			this.roomId = roomId;
			this.buildingId = building;
			this.startTime = start;
			this.finishTime = finish;
			this.properties = properties;
			this.type = type;
		}

		public void setId(String id) {
			this.id = id;
		}
		public void setRoomId(String id) {
			this.roomId = id;
		}
		public void setStartTime(double start) {
			this.startTime = start;
		}
		public void setFinishTime(double finish) {
			this.finishTime = finish;
		}
		
		public String getRequestId() {
			return id;
		}
		public String getRoomId() {
			return roomId;
		}
		public String getBuildingId() {
			return buildingId;
		}
		// time_t
		public double getStartTime() {
			return startTime;
		}
		public static String getStringStatus( int status) {
			// A status outside 0-3 throws ArrayIndexOutOfBoundsException.
			return _statNames[ status];
		}

		
		public String getStartTimeString() {
			// The cast binds before the multiply, so fractional seconds are dropped first; 1.9 s
			// becomes 1 s, then 1000 ms.
			return _sdf.format( new Date( (long) startTime * 1000));
		}
		
		public String getFinishTimeString() {
			return _sdf.format( new Date( (long) finishTime * 1000));
		}

		// time_t
		public double getFinishTime() {
			return finishTime;
		}
		// radar attributes of the reserved room
		public HashMap getRoomProperties() {
			return properties;
		}
		public String toString() {
			// A null roomId prints as FAIL whatever the type field holds.
			if ( roomId ==  null)
				return "Reservation:" + id + " status: FAIL";
			else
				return "Reservation:" + id + "@" + roomId + "@" + buildingId + " from " + getStartTimeString() + " to " + getFinishTimeString() ;
		}
	};
	
	public class RoomStat {
		String roomId;
		double startTime, finishTime, prob, penaltyAcc, penaltyRej;
		
		public RoomStat( String id, double t0, double t1, double p, double pa, double pr) {
			this.roomId = id;
			this.startTime = t0;
			this.finishTime = t1;
			this.prob = p;
			this.penaltyAcc = pa;
			this.penaltyRej = pr;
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
		 * Picks the accept penalty when true, the reject penalty otherwise.
		 */
		public double getPenalty( boolean accepted) {
			return ( accepted) ? penaltyAcc : penaltyRej;
		}
	};
	/*
	 * Services required by CMRadar from other STP components.
	 */
	
	/**
	 * Notification from integrated that it has matched the radar-id to server id.
	 * @param reservation the request for which the reservation argument has been found
	 */
	public void foundRoom( Reservation reservation);
	
	public void updateProbabilities( Vector stats);
	
	
}
