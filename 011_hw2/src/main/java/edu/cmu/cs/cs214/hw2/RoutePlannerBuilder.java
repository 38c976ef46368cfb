package edu.cmu.cs.cs214.hw2;

import java.io.IOException;

/**
 * <code>RoutePlannerBuilder</code> handles taking in a file name and building a
 * planner for the {@link RoutePlanner} interface.
 */
public interface RoutePlannerBuilder {
    /**
     * Builds a {@link RoutePlanner} based on the given file and the max wait
     * time. Wait times are given in seconds.
     *
     * @param filename the name of the file containing the bus data
     * @param maxWait the maximum wait time edge in seconds
     * @return the planner with query capabilities based on the file
     * @throws IOException thrown if an IO exception occurs during reading
     */
    RoutePlanner build(String filename, int maxWait) throws IOException;
}
