/*
 * Checks the two text forms of a reservation. With a room, the start and end print as GMT dates
 * and times. Without one, only the request id and the status appear.
 */
package edu.cmu.cs.radar.integ;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Test;

public class ICMRadarRequiresTest {

    @Test
    public void reservationTextWithRoomInGmt() {
        // These are one day plus 9 h and plus 10.5 h in epoch seconds, so the text reads
        // 1970-01-02 09:00 to 10:30 at +0000.
        ICMRadarRequires.Reservation r = new ICMRadarRequires.Reservation("req1", "r1", "Wean",
                86400 + 9 * 3600, 86400 + 10 * 3600 + 30 * 60, new HashMap(),
                ICMRadarRequires.Reservation.FREE);
        assertEquals("Reservation:req1@r1@Wean from 1970-01-02 [09:00 +0000] to 1970-01-02 [10:30 +0000]",
                r.toString());
    }

    @Test
    public void reservationWithoutRoomFails() {
        ICMRadarRequires.Reservation r = new ICMRadarRequires.Reservation("req2", null, null,
                0, 3600, null, ICMRadarRequires.Reservation.FAIL);
        assertEquals("Reservation:req2 status: FAIL", r.toString());
    }
}
