package edu.cmu.cs.cs214.hw2;

/**
 * A <code>StopTime</code> is a stop at a time (in seconds). Stop times are
 * ordered by time and equal when their stop and time are equal.
 */
public class StopTime implements Comparable<StopTime> {
    private final Stop stop;
    private final int time;

    /**
     * Creates a new <code>StopTime</code> instance.
     * 
     * @param stop the stop
     * @param time the time at the stop in seconds
     */
    public StopTime(Stop stop, int time) {
        this.stop = stop;
        this.time = time;
    }

    /**
     * Gets the stop.
     * 
     * @return the stop
     */
    public Stop getStop() {
        return stop;
    }

    /**
     * Gets the time at the stop in seconds.
     * 
     * @return the time at the stop
     */
    public int getTime() {
        return time;
    }

    @Override
    public int compareTo(StopTime rhs) {
        return Integer.compare(time, rhs.time);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof StopTime)) {
            return false;
        }
        StopTime rhs = (StopTime) o;
        return time == rhs.time && stop.equals(rhs.stop);
    }

    @Override
    public int hashCode() {
        return stop.hashCode() * 31 + time;
    }
}
