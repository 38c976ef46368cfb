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
 * <code>TransitGraphRoutePlannerBuilder</code> implements a pre-processing step
 * on the input files for the {@link RoutePlanner}.
 * <p>
 * For each stop time, add direct wait edges to every later time at the same
 * stop that is at most maxWait away. This means that a wait might be
 * "wait at X for 1 secs", "wait at X for 10 secs" in the adjacency list
 */
public class TransitGraphRoutePlannerBuilder implements RoutePlannerBuilder {
    /**
     * Builds a <code>TransitGraphRoutePlanner</code> based on the argument file
     * and the maximum waiting edge length.
     *
     * @param filename the name of the file containing the bus data
     * @param maxWait the maximum wait time edge in seconds
     * @return the planner built from the file
     * @throws IOException thrown if an IO exception occurs during reading
     */
    @Override
    public RoutePlanner build(String filename, int maxWait) throws IOException {
        TransitGraph graph = new TransitGraph();
        Map<String, Set<StopTime>> stopMap = new HashMap<String, Set<StopTime>>();

        Scanner scanner = new Scanner(new File(filename));
        try {
        // Commas and line ends both split tokens, giving route, stop count, and then name,
        // latitude, longitude and time per stop.
        scanner.useDelimiter(Pattern.compile(",|\n|\r\n"));

        while (scanner.hasNext()) {
            String route = scanner.next();
            int numStops = Integer.parseInt(scanner.next());

            List<StopTime> stopsOnRoute = new ArrayList<StopTime>();
            for (int i = 0; i < numStops; i++) {
                String stopName = scanner.next();
                String latitude = scanner.next();
                String longitude = scanner.next();
                int time = Integer.parseInt(scanner.next());

                // Each row builds its own Stop, so deduplication below depends on StopTime and
                // Stop equality.
                StopTime newStop = new StopTime(
                        new Stop(stopName, latitude, longitude), time);
                
                Set<StopTime> stopVertices = stopMap.get(stopName);
                if (stopVertices == null) {
                    stopVertices = new HashSet<StopTime>();
                    stopMap.put(stopName, stopVertices);
                }
                // The set merges repeated stop times of one stop across routes.
                stopVertices.add(newStop);

                // addVertex returns false for a repeat, and edges are then added to the existing
                // list, which links routes through shared times.
                graph.addVertex(newStop);
                // Every earlier stop on the route gets a direct edge to this one, so a multi-stop
                // ride is one segment.
                for (StopTime s : stopsOnRoute) {
                    TripSegment newEdge = new BusSegment(route, s, newStop);
                    graph.addEdge(s, newEdge);
                }
                stopsOnRoute.add(newStop);
            }
        }
        } finally {
            scanner.close();
        }
        
        Map<String, List<StopTime>> stopToVertexMap = new HashMap<String, List<StopTime>>();
        for (String stopName : stopMap.keySet()) {
            List<StopTime> stopVertices = new ArrayList<StopTime>(stopMap.get(stopName));
            // sort so that longer waits go toward the end in each stop
            Collections.sort(stopVertices);
            stopToVertexMap.put(stopName, Collections.unmodifiableList(stopVertices));
            
            // build time-constrained wait edges
            // bring all "maxWait" times together
            for (int i = 0; i < stopVertices.size(); i++) {
                StopTime src = stopVertices.get(i);
                for (int j = i + 1; j < stopVertices.size(); j++) {
                    StopTime dest = stopVertices.get(j);
                    // Times ascend, so the first gap over maxWait ends the scan. A gap of exactly
                    // maxWait still gets a wait edge.
                    if (dest.getTime() - src.getTime() > maxWait) {
                        break;
                    }
                    TripSegment newEdge = new WaitSegment(src.getTime(), 
                            dest.getTime(), src.getStop());
                    graph.addEdge(src, newEdge);
                }
            }
        }

        return new TransitGraphRoutePlanner(graph, stopToVertexMap);
    }
}
