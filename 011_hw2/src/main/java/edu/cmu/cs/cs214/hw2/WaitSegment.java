package edu.cmu.cs.cs214.hw2;

/**
 * A <code>TripSegment</code> representing a passenger waiting at a stop.
 * This type of segment does not translate location and always starts and
 * ends at the same location.
 */
public class WaitSegment implements TripSegment {
    private final int startTime;
    private final int endTime;
    private final Stop location;

    /**
     * Creates a new <code>WaitSegment</code> instance.
     * 
     * @param startTime the time to start waiting (in seconds)
     * @param endTime the time to stop waiting (in seconds)
     * @param location the <code>Stop</code> at which the wait occurs
     */
    public WaitSegment(int startTime, int endTime, Stop location) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.location = location;
    }

    @Override
    public int getEndTime() {
        return endTime;
    }

    @Override
    public int getStartTime() {
        return startTime;
    }

    /**
     * The duration of this segment. Equivalent to the wait time.
     * 
     * @return the amount of time the person must wait
     */
    public int getDuration() {
        // This is not checked to be non-negative; the builder always passes a later or equal end
        // time.
        return getEndTime() - getStartTime();
    }

    @Override
    public int getWaitTime() {
        // since it isn't moving, this is the same
        return getDuration();
    }

    @Override
    public Stop getStartLocation() {
        return location;
    }

    @Override
    public Stop getEndLocation() {
        return location;
    }

    @Override
    public String getInstruction() {
        // For example, a wait from time 100 to 700 reads "Wait for 600 seconds."
        return new StringBuilder("Wait for ").append(getDuration()).
                append(" seconds.").toString();
    }

    @Override
    public String toString() {
        return getInstruction();
    }
}
