package edu.cmu.cs.cs214.hw2;

/**
 * A <code>Stop</code> is a named bus stop at a location. Two stops are equal
 * when their name, latitude and longitude are equal.
 */
public class Stop {
    private final String name;
    private final String latitude;
    private final String longitude;

    /**
     * Creates a new <code>Stop</code> instance.
     * 
     * @param name the name of the stop
     * @param latitude the latitude of the stop
     * @param longitude the longitude of the stop
     */
    public Stop(String name, String latitude, String longitude) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Gets the name of this stop.
     * 
     * @return the name of this stop
     */
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Stop)) {
            return false;
        }
        Stop rhs = (Stop) o;
        return name.equals(rhs.name) && latitude.equals(rhs.latitude)
                && longitude.equals(rhs.longitude);
    }

    @Override
    public int hashCode() {
        return (name.hashCode() * 31 + latitude.hashCode()) * 31
                + longitude.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
