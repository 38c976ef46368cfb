package edu.cmu.cs.cs214.hw2;

import java.util.List;

/**
 * <code>RoutePlanner</code> provides methods for the functionality of a
 * navigation system. This should handle querying for which stops match a
 * substring and determining how to get from one stop to another.
 */
public interface RoutePlanner {
    /**
     * Finds all stops whose names have the given sub-string.
     *
     * @param word the sub-string to search for
     * @return a list of all stops whose name contains the given sub-string
     */
    List<Stop> findStopsBySubstring(String word);

    /**
     * Compute the best route from the provided stop to another stop at the
     * given time.
     *
     * @param src the stop at which to start
     * @param dst the stop at which to end
     * @param time the time the person is waiting at {@code src}
     * @return an itinerary that takes the person to {@code dst} at the best
     * time, or {@code null} if there's no route
     */
    Itinerary computeRoute(Stop src, Stop dst, int time);
}
