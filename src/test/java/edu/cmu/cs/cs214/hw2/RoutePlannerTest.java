/*
 * Checks the two route planners built from a small schedule file of three two-stop buses among
 * three stops, with a maximum transfer wait given to each builder. The default planner is expected
 * to return the earliest arrival using transfers no longer than that wait, while the transit-graph
 * planner is expected to return the route with the fewest segments. Routes that cannot be made
 * give null, and stop lookup matches substrings of stop names.
 */
package edu.cmu.cs.cs214.hw2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RoutePlannerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Names and coordinates match the schedule lines, so these stops compare equal to the ones the
     * planner reads from the file.
     */
    private static final Stop FORBES = new Stop("FORBES AVE", "40.44", "-79.95");
    private static final Stop MURRAY = new Stop("MURRAY AVE", "40.43", "-79.92");
    private static final Stop HILL = new Stop("SQUIRREL HILL", "40.42", "-79.91");

    // 61A: FORBES 100 -> MURRAY 400; 28X: MURRAY 500 -> HILL 900; 61C: FORBES 150 -> HILL 1200
    private String schedule() throws IOException {
        // Each bus is a line with its name and stop count, followed by that many lines of stop
        // name, latitude, longitude and time.
        File f = tmp.newFile("schedule.txt");
        Files.write(f.toPath(), ("61A,2\n"
                + "FORBES AVE,40.44,-79.95,100\n"
                + "MURRAY AVE,40.43,-79.92,400\n"
                + "28X,2\n"
                + "MURRAY AVE,40.43,-79.92,500\n"
                + "SQUIRREL HILL,40.42,-79.91,900\n"
                + "61C,2\n"
                + "FORBES AVE,40.44,-79.95,150\n"
                + "SQUIRREL HILL,40.42,-79.91,1200\n").getBytes(StandardCharsets.UTF_8));
        return f.getPath();
    }

    @Test
    public void earliestArrivalWithTransfer() throws IOException {
        // From FORBES at 50, the 61A at 100 reaches MURRAY at 400 and the 28X at 500 reaches HILL
        // at 900, beating the direct 61C at 1200; the first segment reports no wait time.
        RoutePlanner planner = new DefaultRoutePlannerBuilder().build(schedule(), 600);
        Itinerary it = planner.computeRoute(FORBES, HILL, 50);
        assertEquals(100, it.getStartTime());
        assertEquals(900, it.getEndTime());
        assertEquals(FORBES, it.getStartLocation());
        assertEquals(HILL, it.getEndLocation());
        assertEquals(2, it.getSegments().size());
        assertEquals(0, it.getSegments().get(0).getWaitTime());
        assertEquals("Take the 61A from FORBES AVE at 100 to MURRAY AVE at 400.\n"
                + "Take the 28X from MURRAY AVE at 500 to SQUIRREL HILL at 900.",
                it.getInstructions());
    }

    @Test
    public void transferLongerThanMaxWaitIsNotTaken() throws IOException {
        // the transfer at MURRAY AVE waits 100 seconds
        String file = schedule();
        // A wait of exactly the maximum is allowed, so 100 keeps the transfer; at 99 the planner
        // falls back to the single 61C segment arriving at 1200.
        assertEquals(900, new DefaultRoutePlannerBuilder().build(file, 100)
                .computeRoute(FORBES, HILL, 50).getEndTime());
        Itinerary it = new DefaultRoutePlannerBuilder().build(file, 99)
                .computeRoute(FORBES, HILL, 50);
        assertEquals(1200, it.getEndTime());
        assertEquals(1, it.getSegments().size());
    }

    @Test
    public void noRouteGivesNull() throws IOException {
        RoutePlanner planner = new DefaultRoutePlannerBuilder().build(schedule(), 600);
        // An unknown stop, a destination only reachable from the other end, and a start after
        // every departure each give null.
        assertNull(planner.computeRoute(FORBES, new Stop("NOWHERE", "0", "0"), 50));
        assertNull(planner.computeRoute(HILL, FORBES, 50)); // no bus goes back
        assertNull(planner.computeRoute(FORBES, HILL, 1500)); // after the last bus
    }

    @Test
    public void findStopsBySubstringIgnoresQueryCase() throws IOException {
        // The lowercase query 'ave' finds both uppercase AVE stops and not SQUIRREL HILL.
        RoutePlanner planner = new DefaultRoutePlannerBuilder().build(schedule(), 600);
        List<String> names = new ArrayList<String>();
        for (Stop s : planner.findStopsBySubstring("ave")) {
            names.add(s.getName());
        }
        assertEquals(2, names.size());
        assertTrue(names.contains("FORBES AVE") && names.contains("MURRAY AVE"));
    }

    @Test
    public void transitGraphPlannerFindsFewestSegments() throws IOException {
        // Fewest segments picks the direct 61C despite its later arrival, and its instructions
        // begin with a wait line before the single ride.
        RoutePlanner planner = new TransitGraphRoutePlannerBuilder().build(schedule(), 600);
        Itinerary it = planner.computeRoute(FORBES, HILL, 50);
        assertEquals(1200, it.getEndTime());
        assertEquals("Wait for 50 seconds.\n"
                + "Take the 61C from FORBES AVE at 150 to SQUIRREL HILL at 1200.",
                it.getInstructions());
    }

    @Test
    public void busLeavingAtTheStartTimeIsTaken() throws IOException {
        // A departure at exactly the requested start time counts as catchable in both planners.
        String file = schedule();
        assertEquals(900, new DefaultRoutePlannerBuilder().build(file, 600)
                .computeRoute(FORBES, HILL, 100).getEndTime());
        assertEquals(1200, new TransitGraphRoutePlannerBuilder().build(file, 600)
                .computeRoute(FORBES, HILL, 150).getEndTime());
    }
}
