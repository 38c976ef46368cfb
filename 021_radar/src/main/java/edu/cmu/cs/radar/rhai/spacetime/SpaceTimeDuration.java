package edu.cmu.cs.radar.rhai.spacetime;

/**
 * Represents a duration of time in the SpaceTime world. 
 * 
 */
public class SpaceTimeDuration {
   
    /** The duration in seconds */
    private long _duration;
    
    public SpaceTimeDuration(long optDuration )
    {
        _duration = optDuration;              
    }
    
    /**
     * Gets the duration in seconds.
     * @return the duration in seconds
     */
    public long getOptDuration()
    {
        return _duration;
    }
    
    @Override
    public String toString()
    {
        // Seconds are dropped: 5400 gives "1h 30m", 3599 gives "59m", and 59 gives "0m". A
        // negative duration yields negative parts.
        long hour = _duration / 60 / 60;
        long minute = (_duration % 3600)/60;
        if(hour == 0)
            return Long.toString(minute) + "m";
        return Long.toString(hour) + "h " + Long.toString(minute) + "m";
    }
    
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof SpaceTimeDuration) {
            if(((SpaceTimeDuration)obj)._duration == _duration) 
                return true;
            else
                return false;
        } else
            return false;
    }
    
    @Override
    public int hashCode() {
        // Hashes the same long that equals compares, so equal durations hash equally.
        return new Long(_duration).hashCode();
    }
}
