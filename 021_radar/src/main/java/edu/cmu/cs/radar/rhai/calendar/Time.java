package edu.cmu.cs.radar.rhai.calendar;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Immutable time of day held as whole seconds since midnight, from 0 up to and including 86400
 * (24:00:00). Every arithmetic method returns a new Time.
 */
public class Time
     implements Comparable
{

    ////////
    // Inner classes

    /**
     * A time interval between two Times
     */
    public static class Duration
        implements Comparable<Duration>
    {
        ///////////////
        // Pseudo-linear timeline representation

        private int mSeconds;

        public double getSeconds()
        {
            return mSeconds;
        }

        public double getMinutes()
        {
            return mSeconds / 60.0;
        }

        ///////////
        // Constructors

        public Duration(Time start, Time end)
        {
            if (start == null) { throw new NullPointerException("argument 'start'"); }
            if (end == null) { throw new NullPointerException("argument 'end'");  }
            // No order is enforced here, so the result is negative when end precedes start.
            mSeconds = end.mSeconds - start.mSeconds;
        }

        public Duration(Range range)
        {
            if (range == null) { throw new NullPointerException("argument 'range'"); }
            // Range guarantees start <= end, so this duration is never negative.
            mSeconds = range.getEnd().mSeconds - range.getStart().mSeconds;
        }

        protected Duration(int seconds)
        {
            mSeconds = seconds;
        }

        public static Duration createForMinutes(int minutes)
        {
            return new Duration(minutes * SECONDS_PER_MINUTE);
        }

        public static Duration createForMinutes(double minutes)
        {
            // Math.rint rounds to the nearest second, with halves going to the even neighbour. For
            // example, 0.0125 minutes is 0.75 s, which becomes 1 s.
            return new Duration((int)Math.rint(minutes * SECONDS_PER_MINUTE));
        }

        ////////////////
        // Comparable implementation

        public int compareTo(Duration otherDuration)
        {
            // Positive when this duration is longer. Subtraction is used in place of a three-way
            // compare.
            return this.mSeconds - otherDuration.mSeconds;
        }
    }



    /**
     * A range of times
     */
    public static class Range
    {
        private Time mStart;
        private Time mEnd;

        /**
         * Construct a COPY of the given Time range
         */
        public Range(Range range)
        {
            if (range == null)
            {
                throw new NullPointerException("argument 'range'");
            }
            // The copy shares the same Time objects with the source. No new Time instances are
            // created.
            mStart = range.getStart();
            mEnd = range.getEnd();
        }

        /**
         * Construct a range for the given start and end times
         */
        public Range(Time start, Time end)
        {
            if (start == null)
            {
                throw new NullPointerException("argument 'start'");
            }
            if (end == null)
            {
                throw new NullPointerException("argument 'end'");
            }
            // Equal start and end are accepted, so a zero-length range is valid.
            if (start.after(end))
            {
                throw new IllegalArgumentException
                    ("'end' (" + end.toString() + ") < 'start' (" + start.toString() + ")");
            }
            mStart = start;
            mEnd = end;
        }

        /**
         * Returns the start time for this Range
         */
        public Time getStart()
        {
            return mStart;
        }

        /**
         * Returns the end time for this Range
         */
        public Time getEnd()
        {
            return mEnd;
        }

        /**
         * Returns true if this time Range overlaps/intersects with the given time range
         */
        public boolean overlaps(Range otherRange)
        {
            // Endpoints count as inclusive. 9:00-10:00 and 10:00-11:00 therefore overlap because
            // they touch at 10:00.
            if (((mStart.before(otherRange.mEnd)) || (mStart.equals(otherRange.mEnd)))
                &&
                ((mEnd.after(otherRange.mStart)) || (mEnd.equals(otherRange.mStart))))
            { return true; }
            else
            { return false; }
        }

        /**
           Create a Range from a string representation.

           @param strRange A string of the form TIME1--TIME2, where TIME{1,2} have the form: a:b:c
           where a,b,c are supposed to be within the domain of the Time(int, int, int) constructor.
         */
        public static Range create(String strRange)
        {
            // Expects e.g. "9:00 -- 10:30". Text without "--" fails with
            // ArrayIndexOutOfBoundsException, and anything after a second "--" is ignored.
            String[] parts = strRange.split("--");
            Time start = new Time(parts[0].trim());
            Time end = new Time(parts[1].trim());
            return new Range(start, end);
        }

        /**
         * Returns true if this time Range contains the given other Range
         */
        public boolean contains(Range otherRange)
        {
            // Endpoints are inclusive, so every range contains itself.
            if (((mStart.before(otherRange.mStart)) || (mStart.equals(otherRange.mStart)))
                &&
                ((mEnd.after(otherRange.mEnd)) || (mEnd.equals(otherRange.mEnd))))
            { return true; }
            else
            { return false; }
        }

        /**
         * Returns a Duration representing the length of the time range
         */
        public Duration getDuration()
        {
            return new Duration(this);
        }

        /**
         * Returns the given duration as a fraction of the length of this range.
         */
        public double ratio(Duration duration)
        {
            // Both operands are doubles. On a zero-length range the result is Infinity or NaN
            // rather than an exception.
            return duration.getSeconds() / getDuration().getSeconds();
        }

        ////////////////
        // Splitting a Range into two

        public static class Split<T>
        {
            private T mBefore;
            private T mAfter;

            public T getBefore() { return mBefore; }
            public T getAfter() { return mAfter; }
            public Split(T before, T after)
            {
                mBefore = before; mAfter = after;
            }
        }

        public Split<Range> split(Time timeToSplit)
        {
            // The split time may equal either endpoint. The side that would then have zero length
            // comes back as null.
            if ((timeToSplit.before(mStart)) || (timeToSplit.after(mEnd)))
            {
                throw new IllegalArgumentException
                    ("'timeToSplit' (" + timeToSplit
                     + ") is outside of range (" + this + ")");
            }
            Range before = null;
            Range after = null;
            if (! mStart.equals(timeToSplit))
            { before = new Range(mStart, timeToSplit); }
            if (! mEnd.equals(timeToSplit))
            { after = new Range(timeToSplit, mEnd); }
            return new Split<Range>(before, after);
        }

        ////////
        // Object implementation

        /**
         * Returns a simple string representation
         */
        public String toString()
        {
            return (this.mStart.toString() + "-" + this.mEnd.toString());
        }

    }

    ////////
    // Static constants

    public static final Time START_OF_DAY = new Time(0, 0, 0);
    /**
     * 24:00:00 is 86400 s, the largest value the private constructor accepts.
     */
    public static final Time END_OF_DAY = new Time(24, 0, 0);



    ////////
    // Private data

    /**
     * Time of day, recorded in seconds since midnight
     */
    private int mSeconds;

    private static final int SECONDS_PER_MINUTE = 60;
    private static final int MINUTES_PER_HOUR = 60;
    private static final int HOURS_PER_DAY = 24;
    private static final int SECONDS_PER_HOUR = SECONDS_PER_MINUTE * MINUTES_PER_HOUR;
    private static final int SECONDS_PER_DAY = SECONDS_PER_HOUR * HOURS_PER_DAY;


    ////////
    // Construction and destruction

    /**
     * Constructs a default time at 0:0:0
     */
    public Time()
    {
        mSeconds = 0;
    }

    private Time(int seconds)
    {
        // The upper bound is inclusive so that END_OF_DAY can be represented.
        if ((seconds < 0) || (seconds > SECONDS_PER_DAY))
        {
            throw new IllegalArgumentException
                ("'seconds' (" + seconds
                 + ") out of bounds: 0 - " + SECONDS_PER_DAY);
        }
        mSeconds = seconds;
    }

    /**
     * Constructs a new time with the given
     * hour, minute, and second with values
     * limited by a 24 hour day.
     */
    public Time(int hour, int minute, int second)
    {
        init(hour, minute, second);
    }

    /**
     * Constructs a new time with the given string representation
     */
    public Time(String strTime)
    {
        try
        {
            // Missing fields default to 0: "9" gives 09:00:00 and "9:30" gives 09:30:00. Parts
            // beyond the third are ignored.
            String[] parts = strTime.split(":");
            int hour = Integer.parseInt(parts[0]);
            int minute = (parts.length >= 2) ? Integer.parseInt(parts[1]) : 0;
            int second = (parts.length >= 3) ? Integer.parseInt(parts[2]) : 0;
            init(hour, minute, second);
        }
        catch (NumberFormatException nfe)
        {
            throw new IllegalArgumentException
                ("'strTime' has invalid number: " + nfe.getMessage());
        }
    }

    /**
     * Constructs a new time with the given date
     */
    public Time(Date date)
    {
        // Hour, minute and second are read in the JVM's default time zone.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        this.init(
            cal.get(Calendar.HOUR_OF_DAY),
            cal.get(Calendar.MINUTE),
            cal.get(Calendar.SECOND));
    }

    private void init(int hour, int minute, int second)
    {
        // Each field is checked on its own inclusive range: hour 0-24, minute 0-60, second 0-60.
        // Thus 1:60:00 yields the same value as 2:00:00.
        if (hour < 0)
        {
            throw new IllegalArgumentException
                ("'hour' < 0");
        }
        if (hour > HOURS_PER_DAY)
        {
            throw new IllegalArgumentException
                ("'hour' > 24");
        }
        if (minute < 0)
        {
            throw new IllegalArgumentException
                ("'minute' < 0");
        }
        if (minute > MINUTES_PER_HOUR)
        {
            throw new IllegalArgumentException
                ("'minute' > 60");
        }
        if (second < 0)
        {
            throw new IllegalArgumentException
                ("'second' < 0");
        }
        if (second > SECONDS_PER_MINUTE)
        {
            throw new IllegalArgumentException
                ("'second' > 60");
        }
        int total = (hour * SECONDS_PER_HOUR) + (minute * SECONDS_PER_MINUTE) + second;
        if (total > SECONDS_PER_DAY)
        {
            throw new IllegalArgumentException
                ("time > 24:00:00");
        }
        mSeconds = total;
    }
    
    ///////
    // Getters

    /**
     * Returns the seconds value for this time
     */
    public int getSecond()
    {
        // Fields are derived from the total. 45296 s is 12 h (43200) + 34 min (2040) + 56 s, i.e.
        // 12:34:56. END_OF_DAY reports hour 24.
        return mSeconds % SECONDS_PER_MINUTE;
    }

    /**
     * Returns the minute value for this time
     */
    public int getMinute()
    {
        return (mSeconds / SECONDS_PER_MINUTE) % MINUTES_PER_HOUR;
    }

    /**
     * Returns the hour for this time
     */
    public int getHour()
    {
        return mSeconds / SECONDS_PER_HOUR;
    }



    /////////////
    // Comparison

    /**
     * Returns true if the given object, which must be a Time,
     * represents the same time of day as this Time.
     */
    public boolean equals(Object o)
    {
        // Casts without checking, so a non-Time argument throws ClassCastException.
        return equals((Time)o);
    }

    public boolean equals(Time otherTime)
    {
        if (mSeconds == otherTime.mSeconds)
        { return true; } else
        { return false; }
    }

    public int hashCode()
    {
        return mSeconds;
    }

    public int compareTo(Object o)
    {
        return compareTo((Time)o);
    }

    public int compareTo(Time otherTime)
    {
        // Both values lie within a single day, so the difference cannot overflow an int.
        return mSeconds - otherTime.mSeconds;
    }

    public boolean before(Time otherTime)
    {
        if (compareTo(otherTime) < 0)
        {
            return true;
        } else
        {
            return false;
        }
    }

    public boolean beforeOrEqual(Time otherTime)
    {
        if (compareTo(otherTime) <= 0)
        {
            return true;
        } else
        {
            return false;
        }
    }

    public boolean after(Time otherTime)
    {
        if (compareTo(otherTime) > 0)
        {
            return true;
        } else
        {
            return false;
        }
    }

    public boolean afterOrEqual(Time otherTime)
    {
        if (compareTo(otherTime) >= 0)
        {
            return true;
        } else
        {
            return false;
        }
    }

    ////////////
    // Functional methods that take and return new Time

    public Time roundToSeconds(int seconds)
    {
        // Rounds half up to a multiple of the step. With a 900 s step, 9:07:30 (32850) becomes
        // 33300 / 900 = 37, and 37 * 900 = 33300, i.e. 9:15:00. A step of 0 throws
        // ArithmeticException, and results past 86400 throw IllegalArgumentException.
        int roundedSeconds = mSeconds + (seconds / 2);
        roundedSeconds /= seconds;
        roundedSeconds *= seconds;
        return new Time(roundedSeconds);
    }

    public Time roundToMinutes(int minutes)
    {
        return roundToSeconds(SECONDS_PER_MINUTE * minutes);
    }

    public Time roundToHours(int hours)
    {
        return roundToSeconds(SECONDS_PER_HOUR * hours);
    }

    public Time roundDownToHour()
    {
        if (isHour())
        {
            return new Time(this.mSeconds);
        } else
        {
            int secondsInHour = (this.mSeconds % SECONDS_PER_HOUR);
            return new Time(this.mSeconds - secondsInHour);
        }
    }

    public Time roundUpToHour()
    {
        if (isHour())
        {
            return new Time(this.mSeconds);
        } else
        {
            int secondsInHour = (this.mSeconds % SECONDS_PER_HOUR);
            // 9:20 gives 10:00, and 23:30 gives 24:00, which is still allowed.
            return new Time(this.mSeconds + SECONDS_PER_HOUR - secondsInHour);
        }
    }

    public boolean isHour()
    {
        if ((this.mSeconds % SECONDS_PER_HOUR) == 0)
        { return true; }
        else
        { return false; }
    }

    public Time addMinutes(int count)
    {
        // A negative count moves earlier. Results outside 0-86400 throw IllegalArgumentException.
        return new Time(this.mSeconds + (SECONDS_PER_MINUTE * count));
    }

    public Time addHours(int count)
    {
        return new Time(this.mSeconds + (SECONDS_PER_HOUR * count));
    }

    public Time shiftBy(Duration amount)
    {
        return new Time(this.mSeconds + amount.mSeconds);
    }

    // Returns the ratio of distance from start to end as a value on the range [0.0 - 1.0]
    public static double interpolate(Time start, Time end, Time value)
    {
        // The result is not clamped, so a value outside start..end gives a ratio below 0 or above
        // 1.
        double duration = (double)(end.mSeconds - start.mSeconds);
        if (duration <= 0)
        { throw new IllegalArgumentException("'end' <= 'start'"); }
        double offset = (double)(value.mSeconds - start.mSeconds);
        return offset / duration;
    }

    // ratio is on range [0.0-1.0]
    public static Time interpolate(Time start, Time end, double ratio)
    {
        try
        {
            // The cast truncates toward zero. For 9:00-10:00 with ratio 0.5 this gives 9:30. A
            // result outside the day yields null instead of an exception.
            return new Time((int)(((end.mSeconds - start.mSeconds) * ratio) + start.mSeconds));
        } catch (IllegalArgumentException iae)
        {
            return null;
        }
    }


    /////////////
    // String formating for output

    private static final DecimalFormat sTwoPaddedZerosFormatter =
        new DecimalFormat("00");

    public String toString()
    {
        synchronized (sTwoPaddedZerosFormatter)
        {
            return (sTwoPaddedZerosFormatter.format(getHour()) + ":" +
                    sTwoPaddedZerosFormatter.format(getMinute()) + ":" +
                    sTwoPaddedZerosFormatter.format(getSecond()));
        }
    }

    public String toStringHourMinute()
    {
        // Converts to a 12-hour clock with no AM/PM marker: hour 0 and hour 12 both print as 12,
        // 13 prints as 1, and 24 prints as 12.
        int hour = ((getHour() + 11) % 12) + 1;
        synchronized (sTwoPaddedZerosFormatter)
        {
            return (hour +  ":" +
                    sTwoPaddedZerosFormatter.format(getMinute()));
        }
    }

}
