package edu.cmu.cs.cs214.hw2;

/**
 * A <code>TripSegment</code> represents a contiguous passenger-status
 * section of a trip. This means the passenger is either riding a single
 * bus, waiting at a stop, or something of that nature. This segment's
 * passenger status does not change.
 *
 */
public interface TripSegment {
    /**
     * Gets the starting time of this segment in seconds.
     * 
     * @return the starting time of this segment
     */
    int getStartTime();

    /**
     * Gets the ending time of this segment in seconds.
     * 
     * @return the ending time of this segment
     */
    int getEndTime();

    /**
     * The wait time of this segment.
     * 
     * @return the time this segment takes to be completed in seconds
     */
    int getWaitTime();

    /**
     * Returns the start location of this segment.
     * 
     * @return the stop at the started of this segment
     */
    Stop getStartLocation();

    /**
     * Returns the end location of this segment.
     * 
     * @return the stop at the end of this segment
     */
    Stop getEndLocation();

    /**
     * Returns a human readable instruction for this segment.
     * 
     * @return a human readable instruction
     */
    String getInstruction();
}
