package edu.cmu.cs.cs214.hw2;

/**
 * A <code>TripSegment</code> representing a passenger riding a bus of one
 * route from one stop to another.
 */
public class BusSegment implements TripSegment {
    private final String route;
    private final StopTime start;
    private final StopTime end;

    /**
     * Creates a new <code>BusSegment</code> instance.
     * 
     * @param route the route of the bus
     * @param start the <code>StopTime</code> at which the ride starts
     * @param end the <code>StopTime</code> at which the ride ends
     */
    public BusSegment(String route, StopTime start, StopTime end) {
        this.route = route;
        this.start = start;
        this.end = end;
    }

    @Override
    public int getStartTime() {
        return start.getTime();
    }

    @Override
    public int getEndTime() {
        return end.getTime();
    }

    @Override
    public int getWaitTime() {
        // the passenger is riding, not waiting
        return 0;
    }

    @Override
    public Stop getStartLocation() {
        return start.getStop();
    }

    @Override
    public Stop getEndLocation() {
        return end.getStop();
    }

    @Override
    public String getInstruction() {
        // For example, "Take the 61C from FORBES AVE at 100 to MURRAY AVE at 700."
        return new StringBuilder("Take the ").append(route).append(" from ")
                .append(getStartLocation().getName()).append(" at ")
                .append(getStartTime()).append(" to ")
                .append(getEndLocation().getName()).append(" at ")
                .append(getEndTime()).append('.').toString();
    }

    @Override
    public String toString() {
        return getInstruction();
    }
}
