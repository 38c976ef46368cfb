package edu.cmu.cs.cs214.hw2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * <code>TransitGraphRoutePlanner</code> is a breadth-first search based
 * implementation of a {@link RoutePlanner}.
 */
public class TransitGraphRoutePlanner implements RoutePlanner {

    private TransitGraph graph;
    /** maps stop names to the sorted vertices of the stops */
    private Map<String, List<StopTime>> stopToVertexMap;

    /**
     * Creates a new <code>TransitGraphRoutePlanner</code> instance.
     * 
     * @param graph the <code>TransitGraph</code> for this 
     *              <code>RoutePlanner</code> instance
     * @param stopToVertexMap the <code>Map</code> (from stops) to the order of 
     *                        the vertices in the graph
     */
    protected TransitGraphRoutePlanner(TransitGraph graph, 
                                       Map<String, List<StopTime>> 
                                       stopToVertexMap) {
        this.graph = graph;
        this.stopToVertexMap = stopToVertexMap;
    }

    /**
     * Returns a vertex/StopTime in the graph based on a stop name and time
     * to get on.
     * 
     * NOTE: If time is after all times for the source, then the method will
     *       return null, indicating a missed transfer.
     * 
     * @param stopName the name of the stop
     * @param time the minimum time to get on
     * @return the first StopTime without getting on after the minimum time
     */
    private StopTime getVertexFromStopTime(String stopName, int time) {
        // Each list is sorted ascending by time, which makes the first match the earliest usable
        // departure.
        List<StopTime> vertices = stopToVertexMap.get(stopName);

        if (vertices == null) {
            throw new IllegalArgumentException();
        }

        for (StopTime v : vertices) {
            // The test is inclusive, so a departure at exactly the waiting time is taken.
            if (time <= v.getTime()) {
                return v;
            }
        }

        return null;
    }

    /**
     * Find all stops that contain the argument {@code substring}.
     * 
     * @param substring the substring a stop must have to be returned
     * @return all stops that contain {@code substring} as a substring
     */
    @Override
    public List<Stop> findStopsBySubstring(String substring) {
        List<Stop> rv = new ArrayList<Stop>();
        substring = substring.toUpperCase();
        for (String stopName : stopToVertexMap.keySet()) {
            if (stopName.contains(substring)) {
                // Each list has at least one StopTime, so get(0) is in range.
                rv.add(stopToVertexMap.get(stopName).get(0).getStop());
            }
        }
        return rv;
    }

    /**
     * Returns an <code>Itinerary</code> that takes someone who is waiting at
     * {@code originLoc} at time {@code startTime} to {@code destLoc}, or null
     * if no such route is possible.
     * 
     * @param originLoc the origin stop
     * @param destLoc the destination stop
     * @param startTime the time the person is waiting at {@code originLoc}
     * @return an itinerary that takes the person there, or null if there's no
     * route
     */
    @Override
    public Itinerary computeRoute(Stop originLoc,
            Stop destLoc, int startTime) {
        StopTime src = getVertexFromStopTime(originLoc.getName(), startTime);
        if (src == null || !stopToVertexMap.containsKey(destLoc.getName())) {
            return null;
        }

        // Breadth-first search finds the fewest segments, not the earliest arrival, and it counts
        // wait segments as hops.
        Queue<StopTime> toSearch = new LinkedList<StopTime>();
        toSearch.add(src);

        Map<StopTime, StopTime> sourceVertices =
                new HashMap<StopTime, StopTime>();
        Map<StopTime, TripSegment> sourceEdges =
                new HashMap<StopTime, TripSegment>();

        // The origin maps to a null edge, which marks where the backtrack stops.
        sourceEdges.put(src, null);
        sourceVertices.put(src, null);

        StopTime cur = null;
        while (!toSearch.isEmpty()) {
            cur = toSearch.remove();

            if (cur.getStop().getName().equals(destLoc.getName())) {
                break;
            }

            for (TripSegment e : graph.getEdges(cur)) {
                // A fresh StopTime is built from the segment's end, so the lookup depends on
                // StopTime equality by value, not identity.
                if (sourceEdges.containsKey(new StopTime(e.getEndLocation(),
                        e.getEndTime()))) {
                    continue;
                }
                StopTime dest = new StopTime(e.getEndLocation(), e.getEndTime());
                // The parent is fixed when the vertex is first queued, so each vertex is queued
                // once.
                sourceEdges.put(dest, e);
                sourceVertices.put(dest, cur);
                toSearch.add(dest);
            }
        }
        // cur cannot be null since src was queued. A drained queue leaves cur at the last vertex
        // taken.
        if (!cur.getStop().getName().equals(destLoc.getName())) {
            return null;
        }

        List<TripSegment> rv = new LinkedList<TripSegment>();
        while (sourceEdges.get(cur) != null) {
            // Unlike GraphMapRoutePlanner, wait segments are kept in the result. Inserting at the
            // front restores travel order.
            rv.add(0, sourceEdges.get(cur));
            cur = sourceVertices.get(cur);
        }
        return new Itinerary("Your itinerary", rv);
    }
}
