package edu.cmu.cs.cs214.hw2;

import java.util.Collections;
import java.util.List;

/**
 * <code>Itinerary</code> is an ordered sequence of trip segments. It contains
 * a simple and basic view that allows {@link RoutePlanner} users to view and
 * follow the generated path between two points.
 */
public class Itinerary {
    private final String name;
    private final List<TripSegment> segments;

    /**
     * Creates a new <code>Itinerary</code> instance.
     * 
     * @param name the <code>String</code> name of the itinerary
     * @param segments the <code>List</code> of the segments in this 
     *                 <code>Itinerary</code>
     *
     * @throws NullPointerException if segments or name are null
     * @throws IllegalArgumentException if segments are empty
     */
    public Itinerary(String name, List<TripSegment> segments) {
        // Rejecting null and empty input here lets the getters below index the first and last
        // segment without checks.
        if (name == null || segments == null) {
            throw new NullPointerException();
        }
        if (segments.isEmpty()) {
            throw new IllegalArgumentException();
        }
        this.name = name;
        // This is a read-only view of the caller's list, so later changes by the caller still show
        // through.
        this.segments = Collections.unmodifiableList(segments);
    }

    /**
     * Gets the name of the <code>Itinerary</code>.
     * 
     * @return the name of the this <code>Itinerary</code> instance
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the <code>List</code> of <code>TripSegments</code> contained by this
     * <code>Itinerary</code>.
     * 
     * @return an unmodifiable <code>List</code> of the segments in this
     *         <code>Itinerary</code> order from first to last
     */
    public List<TripSegment> getSegments() {
        return segments;
    }

    /**
     * Gets the time of the first segment of this trip.
     * 
     * @return the time of the first segment
     */
    public int getStartTime() {
        return segments.get(0).getStartTime();
    }

    /**
     * Gets the time of the last segment of this trip.
     * 
     * @return the time of the last segment
     */
    public int getEndTime() {
        return segments.get(segments.size() - 1).getEndTime();
    }

    /**
     * Gets the starting location of this trip.
     * 
     * @return the starting location of this trip
     */
    public Stop getStartLocation() {
        return segments.get(0).getStartLocation();
    }

    /**
     * Gets the ending location of this trip.
     * 
     * @return the ending location of this trip
     */
    public Stop getEndLocation() {
        return segments.get(segments.size() - 1).getEndLocation();
    }

    /**
     * Gets the human readable instructions for following this trip.
     * 
     * @return a <code>String</code> containing human readable instructions for
     *         following this trip.
     */
    public String getInstructions() {
        // Instructions are joined with newlines, with no trailing newline.
        StringBuilder sb = new StringBuilder(segments.get(0).getInstruction());
        for (int i = 1; i < segments.size(); i++) {
            sb.append('\n').append(segments.get(i).getInstruction());
        }
        return sb.toString();
    }
}
