package edu.cmu.cs.cs214.hw2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <code>TransitGraph</code> is a directed graph implemented using adjacency
 * lists. It allows <code>null</code> elements as vertices and edges.
 *
 * Vertices and edges cannot be removed.
 */
public class TransitGraph {
    private final Map<StopTime, List<TripSegment>> edges;

    /**
     * Creates an empty <code>TransitGraph</code>.
     */
    public TransitGraph() {
        edges = new HashMap<StopTime, List<TripSegment>>();
    }

    /**
     * Inserts a new vertex into the adjacency list. Returns
     * <code>true</code> if the vertex was added, or <code>false</code>
     * if the vertex is already in the graph.
     */
    public boolean addVertex(StopTime v) {
        // Re-adding a vertex keeps its existing edge list instead of replacing it.
        if (!edges.keySet().contains(v)) {
            edges.put(v, new ArrayList<TripSegment>());
            return true;
        }
        return false;
    }

    /**
     * Adds a directed edge starting at vertex {@code v}. Returns the same
     * return value as
     * {@link List#add(Object) List.add}.
     */
    public boolean addEdge(StopTime v, TripSegment e) {
        // v must have been added first; otherwise get returns null and this throws
        // NullPointerException.
        return edges.get(v).add(e);
    }

    /**
     * Returns a view of the vertices that this graph stores. Reflects
     * the addition of new vertices and throws a
     * {@link UnsupportedOperationException} on all modification
     * attempts.
     *
     * Order of Big-O: O(1)
     *
     */
    public Set<StopTime> getVertices() {
        return Collections.unmodifiableSet(edges.keySet());
    }

    /**
     * Returns an unmodifiable view of the edges starting at vertex
     * {@code v}. Edges are linked in the order they were added.
     */
    public List<TripSegment> getEdges(StopTime v) {
        // Unknown vertices yield an empty list instead of null, so callers can loop without a
        // check.
        List<TripSegment> rv = edges.get(v);
        if (rv != null) {
            return Collections.unmodifiableList(rv);
        }
        return Collections.emptyList();
    }
}
