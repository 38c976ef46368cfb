package edu.cmu.cs.cs214.hw2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;

/**
 * <code>GraphMapRoutePlanner</code> is the default implementation of a
 * {@link RoutePlanner}.
 */
public class GraphMapRoutePlanner implements RoutePlanner {

    private GraphMap<StopTime, String> graph;
    /** maps stop names to the vertex positions of the stops */
    private Map<String, List<Integer>> stopToVertexMap;

    private static final String WAIT_INSTRUCTION = "Wait";

    /**
     * <code>VertexCost</code> is a search entry for the vertex-centered
     * variant of Dijkstra's algorithm. <code>VertexCosts</code> are compared
     * by the time it takes to get to the stop, and the number of intermediate
     * stops.
     */
    private static class VertexCost implements Comparable<VertexCost> {
        private final int legs;
        private final StopTime stopTime;
        private final StopTime src;
        private final String srcEdge;

        /**
         * Creates a new <code>VertexCost</code> with a given number of hops,
         * stopTime and upstream edges.
         *
         * @param legs the number of hops from the source to this
         * @param stopTime the stop time at the destination
         * @param src the source vertex (upstream)
         * @param srcEdge the source edge (upstream)
         */
        public VertexCost(int legs, StopTime stopTime, StopTime src,
                String srcEdge) {
            this.legs = legs;
            this.stopTime = stopTime;
            this.src = src;
            this.srcEdge = srcEdge;
        }

        /**
         * The number of legs from the source to this destination.
         *
         * @return the number of hops
         */
        public int getLegs() {
            return legs;
        }

        /**
         * Gets the stop time for this vertex cost.
         *
         * @return the stop time at the destination
         */
        public StopTime getStopTime() {
            return stopTime;
        }

        /**
         * Gets the source vertex (upstream).
         *
         * @return the source vertex of the hop
         */
        public StopTime getSrc() {
            return src;
        }

        /**
         * Gets the source edge (upstream).
         *
         * @return the source edge of the hop
         */
        public String getSrcEdge() {
            return srcEdge;
        }

        /**
         * Compares by total time to get to the stop, followed by number of
         * stops on the route.
         */
        @Override
        public int compareTo(VertexCost rhs) {
            // Ordering uses the absolute arrival time at the stop, so the earliest arrival leaves
            // the queue first. Ties go to the path with fewer legs.
            if (stopTime.getTime() < rhs.stopTime.getTime()) {
                return -1;
            } else if (stopTime.getTime() > rhs.stopTime.getTime()) {
                return 1;
            }

            // Subtraction is safe because legs is a small non-negative hop count.
            return legs - rhs.legs;
        }
    }

    /**
     * Creates a new <code>GraphMapRoutePlanner</code> instance.
     *
     * Order of BigO: O(1)
     *
     * @param graph the {@link GraphMap} for this planner instance
     * @param stopToVertexMap the map (from stops) to the order of the vertices
     * in the graph
     */
    protected GraphMapRoutePlanner(GraphMap<StopTime, String> graph,
            Map<String, List<Integer>> stopToVertexMap) {
        this.graph = graph;
        this.stopToVertexMap = stopToVertexMap;
    }

    /**
     * Returns a vertex/StopTime in the graph based on a stop name and time to
     * get on.
     *
     * NOTE: If time is after all times for the source, then the method will
     * return null, indicating a missed transfer.
     *
     * Order of BigO: O(stops)
     *
     * @param stopName the name of the stop
     * @param time the minimum time to get on
     * @return the first StopTime without getting on after the minimum time
     */
    private StopTime getVertexFromStopTime(String stopName, int time) {
        // Unknown origin names throw IllegalArgumentException, while computeRoute returns null for
        // an unknown destination.
        List<Integer> vertices = stopToVertexMap.get(stopName);

        if (vertices == null) {
            throw new IllegalArgumentException();
        }

        for (int vPos : vertices) {
            StopTime v = graph.getVertex(vPos);
            // The test is inclusive, so a departure at exactly the given time is taken. With times
            // 100 and 200 and time 100, this returns the 100 vertex.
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
        // Only the query is upper-cased; stop names are compared exactly as stored.
        substring = substring.toUpperCase();
        for (String stopName : stopToVertexMap.keySet()) {
            if (stopName.contains(substring)) {
                // Every stop list has at least one position, so get(0) is in range. All vertices
                // of a name share one Stop object.
                rv.add(graph.getVertex(stopToVertexMap.get(stopName).get(0)).
                        getStop());
            }
        }
        return rv;
    }

    /**
     * Returns an <code>Itinerary</code> that takes someone who is waiting at
     * {@code originLoc} at time {@code startTime} to {@code destLoc}, or null
     * if no such route is possible.
     *
     * <code>GraphMapRoutePlanner</code> uses a vertex-weighted Dijkstra's
     * algorithm to compute optimal (fastest) routes between stops.
     *
     * Order of BigO: Dijkstra's algorithm. O(n log(n))
     *
     * @param originLoc the origin stop
     * @param destLoc the destination stop
     * @param startTime the time the person is waiting at {@code originLoc}
     * @return an itinerary that takes the person there, or null if there's no
     * route
     */
    @Override
    public Itinerary computeRoute(Stop originLoc, Stop destLoc, int startTime) {
        StopTime src = getVertexFromStopTime(originLoc.getName(), startTime);
        if (src == null || !stopToVertexMap.containsKey(destLoc.getName())) {
            return null;
        }

        PriorityQueue<VertexCost> toSearch = new PriorityQueue<VertexCost>();
        // The origin has null parent and null edge; the backtrack below stops on that null edge.
        toSearch.add(new VertexCost(0, src, null, null));

        Map<StopTime, StopTime> sourceVertices =
                new HashMap<StopTime, StopTime>();
        Map<StopTime, String> sourceEdges = new HashMap<StopTime, String>();

        VertexCost curVc = null;
        StopTime cur = null;
        while (!toSearch.isEmpty()) {
            curVc = toSearch.remove();
            cur = curVc.getStopTime();

            // A vertex can be queued several times. The first pop carries its earliest arrival, so
            // later copies are dropped here.
            if (sourceVertices.containsKey(cur)) {
                // don't look at the same vertex multiple times
                continue;
            }

            // A vertex is recorded only when popped, which fixes its parent to the best path
            // found.
            sourceVertices.put(cur, curVc.getSrc());
            sourceEdges.put(cur, curVc.getSrcEdge());

            // The match is by stop name, so any time at the destination ends the search, and the
            // first one popped is the earliest.
            if (cur.getStop().getName().equals(destLoc.getName())) {
                // we're done if we have an exact match to the destination
                break;
            }

            for (GraphMap.EdgeContainer<String> ec : graph.getEdges(cur)) {
                StopTime dest = graph.getVertex(ec.getPosition());
                if (sourceVertices.containsKey(dest)) {
                    continue;
                }

                toSearch.add(new VertexCost(curVc.getLegs() + 1, dest, cur,
                        ec.getEdge()));
            }
        }
        // cur is never null here because src was queued. If the queue drained, cur is the last
        // vertex popped.
        if (!cur.getStop().getName().equals(destLoc.getName())) {
            // the loop terminated without finding the destination
            return null;
        }

        List<TripSegment> rv = new LinkedList<TripSegment>();

        // backtrack through items, constructing the ordered segment list
        StopTime next;
        // If the origin is the destination, no segments are produced and the Itinerary constructor
        // throws IllegalArgumentException.
        while (sourceEdges.get(cur) != null) {
            next = sourceVertices.get(cur);
            String route = sourceEdges.get(cur);
            // Wait edges only link times at one stop, so they are dropped from the instructions;
            // bus segments carry the time gaps.
            if (!route.equals(WAIT_INSTRUCTION)) {
                // Inserting at the front reverses the walk back from the destination into travel
                // order.
                rv.add(0, new BusSegment(route, next, cur));
            }
            cur = next;
        }
        return new Itinerary("Your itinerary", rv);
    }

    /**
     * Computes a route from originLoc to destLoc using a breadth-first
     * search, or returns null if there's no route.
     */
    public Itinerary computeBfsRoute(Stop originLoc, Stop destLoc, int startTime) {
        StopTime src = getVertexFromStopTime(originLoc.getName(), startTime);
        if (src == null || !stopToVertexMap.containsKey(destLoc.getName())) {
            return null;
        }

        // This finds the route with the fewest edges, not the earliest arrival.
        Queue<StopTime> toSearch = new LinkedList<StopTime>();
        toSearch.add(src);

        Map<StopTime, StopTime> sourceVertices =
                new HashMap<StopTime, StopTime>();
        Map<StopTime, String> sourceEdges = new HashMap<StopTime, String>();

        // Entries are recorded when queued rather than when dequeued, so each vertex enters the
        // queue once and keeps its first-found parent.
        sourceEdges.put(src, null);
        sourceVertices.put(src, null);

        StopTime cur = null;
        while (!toSearch.isEmpty()) {
            cur = toSearch.remove();

            if (cur.getStop().getName().equals(destLoc.getName())) {
                break;
            }

            for (GraphMap.EdgeContainer<String> ec : graph.getEdges(cur)) {
                StopTime dest = graph.getVertex(ec.getPosition());
                if (sourceEdges.containsKey(dest)) {
                    continue;
                }

                sourceEdges.put(dest, ec.getEdge());
                sourceVertices.put(dest, cur);
                toSearch.add(dest);
            }
        }
        if (!cur.getStop().getName().equals(destLoc.getName())) {
            return null;
        }

        List<TripSegment> rv = new LinkedList<TripSegment>();
        while (sourceEdges.get(cur) != null) {
            StopTime next = sourceVertices.get(cur);
            String route = sourceEdges.get(cur);
            if (!route.equals(WAIT_INSTRUCTION)) {
                rv.add(0, new BusSegment(route, next, cur));
            }
            cur = next;
        }
        return new Itinerary("Your itinerary", rv);
    }
}
