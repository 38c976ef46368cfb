package edu.cmu.cs.cs214.hw2;

import java.io.IOException;

/**
 * <code>DefaultRoutePlannerBuilder</code> uses the default implementation for
 * <code>RoutePlannerBuilder</code>
 */
public class DefaultRoutePlannerBuilder implements RoutePlannerBuilder {
    /**
     * Order of BigO: same as GraphMapRoutePlannerBuilder
     */
    @Override
    public RoutePlanner build(String filename, int maxWait) throws IOException {
        // A new GraphMapRoutePlannerBuilder is made on each call, so separate builds share no
        // state and each allocates its own graph.
        return new GraphMapRoutePlannerBuilder().build(filename, maxWait);
    }
}
