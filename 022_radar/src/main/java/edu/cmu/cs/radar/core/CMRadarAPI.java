package edu.cmu.cs.radar.core;

/***
 * currently only "requestBump" is implemented
 */
public class CMRadarAPI {
    /**
     * Requests that the specified room be "bumped", ie. freed up again
     * for the requester. Not supported; always returns false.
     *
     * @param roomId --
     * @param date --
     * @param start --
     * @param end --
     * @return false
     */
    public static boolean requestBump(String roomId, String date,
				      String start, String end) {
	// The arguments are ignored, so callers must treat false as the bump being refused.
	return false;
    }
}
