package edu.cmu.cs.cs214.hw2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * <code>GraphMapRoutePlannerBuilder</code> implements a pre-processing step on
 * the input files for the {@link RoutePlanner}.
 *
 * <p>
 * For each stop time, add direct wait edges to every later time at the same
 * stop that is at most maxWait away. This means that a wait might be
 * "wait at X for 1 sec", "wait at X for 10 secs" in the adjacency list
 *
 * <p>
 * This pre-processing step is applied to guarantee optimal routes, given our
 * algorithm picks the shortest edges to follow iteratively.
 * 
 */
public class GraphMapRoutePlannerBuilder implements RoutePlannerBuilder {
    private static final int NUM_PITTSBURGH_STOPS = 765077;
    private static final String WAIT_INSTRUCTION = "Wait";

    private static class StopInfo {
        public final Stop stop;
        public final Set<StopTime> stopTimes;

        public StopInfo(Stop stop) {
            this.stop = stop;
            stopTimes = new HashSet<StopTime>();
        }
    }

    /**
     * Builds a <code>GraphMapRoutePlanner</code> based on the argument files
     * and the maximum waiting edge length.
     *
     * Order of BigO: O(n log(n) + n * maxWait^2)
     *
     * @param busSegmentsFilename the name of the file containing the bus data
     * @param maxWait the maximum wait time edge in seconds
     * @return the planner built from the file
     * @throws IOException thrown if an IO exception occurs during reading
     */
    @Override
    public RoutePlanner build(String busSegmentsFilename, int maxWait) throws IOException {
        // The table size is fixed. Every distinct StopTime takes one slot, so the input must have
        // fewer distinct stop times than this capacity.
        GraphMap<StopTime, String> graph = new GraphMap<StopTime, String>(NUM_PITTSBURGH_STOPS * 2);
        Map<String, StopInfo> stopMap = new HashMap<String, StopInfo>();

        Scanner scanner = new Scanner(new File(busSegmentsFilename));
        // Commas and line ends are both separators. Each record is a route, a stop count, then
        // that many groups of name, latitude, longitude and time.
        scanner.useDelimiter(Pattern.compile(",|\n|\r\n"));

        try {
        while (scanner.hasNext()) {
            String route = scanner.next();
            int numStops = Integer.parseInt(scanner.next());

            List<Integer> stopsOnRoute = new ArrayList<Integer>();
            for (int i = 0; i < numStops; i++) {
                String stopName = scanner.next();
                String latitude = scanner.next();
                String longitude = scanner.next();
                int time = Integer.parseInt(scanner.next());

                StopInfo info = stopMap.get(stopName);
                if (info == null) {
                    // The first row seen for a name supplies the Stop, and later coordinates for
                    // that name are ignored, so all times at a stop share one Stop.
                    info = new StopInfo(new Stop(stopName, latitude, longitude));
                    stopMap.put(stopName, info);
                }
                
                StopTime newStop = new StopTime(info.stop, time);
                info.stopTimes.add(newStop);
                // Equal StopTimes from different routes merge into one vertex, which is how
                // transfers between routes connect.
                int newStopPos = graph.insertVertex(newStop);

                // Any ride of several stops is a single edge. A route of n stops adds n(n-1)/2
                // edges; for example, 4 stops give 6.
                for (int s : stopsOnRoute) {
                    // connect every earlier stop on this route to the new stop
                    graph.insertEdgeByPosition(s, newStopPos, route);
                }
                stopsOnRoute.add(newStopPos);
            }
        }
        } finally {
            scanner.close();
        }

        Map<String, List<Integer>> stopToVertexPositionMap =
                new HashMap<String, List<Integer>>();
        for (String stopName : stopMap.keySet()) {
            StopInfo info = stopMap.get(stopName);
            List<StopTime> stopVertices = new ArrayList<StopTime>(info.stopTimes);
            // sort so that longer waits go toward the end in each stop
            Collections.sort(stopVertices);
            
            List<Integer> stopVertexPositions = new ArrayList<Integer>(stopVertices.size());
            for (StopTime st : stopVertices) {
                // Positions are looked up after all inserts so they match the final table slots.
                stopVertexPositions.add(graph.getPosition(st));
            }
            
            stopToVertexPositionMap.put(stopName, Collections.unmodifiableList(stopVertexPositions));

            // build time-constrained wait edges
            // bring all "maxWait" times together
            for (int i = 0; i < stopVertexPositions.size(); i++) {
                StopTime src = stopVertices.get(i);
                int srcPos = stopVertexPositions.get(i);
                for (int j = i + 1; j < stopVertexPositions.size(); j++) {
                    StopTime dest = stopVertices.get(j);
                    int destPos = stopVertexPositions.get(j);

                    // Because times ascend, the first gap over maxWait ends the scan. A gap of
                    // exactly maxWait still gets an edge. With maxWait 600 and times 100, 500,
                    // 800, the edges are 100 to 500 and 500 to 800.
                    if (dest.getTime() - src.getTime() > maxWait) {
                        break;
                    }
                    graph.insertEdgeByPosition(srcPos, destPos, WAIT_INSTRUCTION);
                }
            }
        }

        return new GraphMapRoutePlanner(graph, stopToVertexPositionMap);
    }
}
