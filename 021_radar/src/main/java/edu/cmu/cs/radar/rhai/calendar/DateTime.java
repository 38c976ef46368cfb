package edu.cmu.cs.radar.rhai.calendar;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Represents a date and time.
 */
public class DateTime extends Date {
	private static final long serialVersionUID = 1L;

	/**
	 * The patterns are tried in order. Parsing stops at the end of a matching prefix, so the
	 * longest patterns come first. If the date-only pattern came first, a string with a time would
	 * parse and lose its time.
	 */
	public static final DateFormat[] FORMATS = new DateFormat[] {
		new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z"),
		new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"),
		new SimpleDateFormat("yyyy-MM-dd HH:mm"),
		new SimpleDateFormat("yyyy-MM-dd") };
	
	public static class Range {
		public Range(DateTime start, DateTime end) {
			if (start == null) throw new NullPointerException("argument 'start'");
			if (end == null) throw new NullPointerException("argument 'end'");
			// Equal start and end are allowed.
			if (start.after(end)) { 
				throw new IllegalArgumentException("'end' (" + end.toString() + ") < 'start' (" + start.toString() + ")");
			}
			mStart = start;
			mEnd = end;
		}
		
		/**
		 * Expects "start -- end" with each side in a FORMATS pattern. Input without "--" throws
		 * ArrayIndexOutOfBoundsException, and any part after a second "--" is ignored. toString
		 * uses Date.toString, which this method can't parse back.
		 */
		public static Range create(String strRange) {
			String[] parts = strRange.split("--");
			DateTime start = new DateTime(parts[0].trim());
			DateTime end = new DateTime(parts[1].trim());
			return new Range(start, end);
		}
		
		public DateTime getStart() { return mStart; }

		public DateTime getEnd() { return mEnd; }
		
		/**
		 * Both ends are inclusive, so ranges touching at a single instant overlap.
		 */
		public boolean overlaps(Range otherRange) {
			return 
				 (mStart.before(otherRange.mEnd) || mStart.equals(otherRange.mEnd)) &&
				(mEnd.after(otherRange.mStart) || mEnd.equals(otherRange.mStart));
		}
		
		/**
		 * Both ends are inclusive, so a range contains itself.
		 */
		public boolean contains(Range otherRange) {
			return 
				 (mStart.before(otherRange.mStart) || mStart.equals(otherRange.mStart)) &&
				(mEnd.after(otherRange.mEnd) || mEnd.equals(otherRange.mEnd));
		}
		
		@Override
		public String toString() {
			return mStart.toString() + " -- " + mEnd.toString();
		}
		
		protected DateTime mStart;
		protected DateTime mEnd;
	}
	
	/**
	 * Creates a new DateTime object with the current time.
	 */
	public DateTime() {
	}
	
	/**
	 * Creates a new DateTime object from milliseconds since the epoch.
	 * @param date
	 */
	public DateTime(long date) {
		super(date);
	}
	
	/**
	 * Creates a new DateTime object having the given date and time.
	 * @param date
	 */
	public DateTime(Date date) {
		super(date.getTime());
	}
	
	/** 
	 * Creates new DateTime object having the given date and time.
	 * @param date
	 * @param time
	 */
	public DateTime(Date date, Time time) {
		this(date);
		setTime(time);
	}
	
	/**
	 * Creates a new DateTime object from a string containing a datetime in one of the formats
	 * in {@link DateTime#FORMATS}.
	 * @throws IllegalArgumentException if the string matches none of the formats.
	 */
	public DateTime(String str) {
		Date date = createDateTimeFromString(str);
		if (date == null) throw new IllegalArgumentException("'" + str + "' is an invalid datetime");
		setTime(date.getTime());
	}
	
	/**
	 * Returns a <code>Date</code> representing the date component of this <code>DateTime</code>.
	 * @return The date component of this <code>DateTime</code>.
	 */
	public Date getAsDate() {
		// Gives midnight of this day in the default time zone, which isSameDate relies on.
		Calendar cal = Calendar.getInstance();
		cal.setTime(this);
		cal.clear(Calendar.AM_PM);
		cal.clear(Calendar.HOUR);
		cal.clear(Calendar.HOUR_OF_DAY);
		cal.clear(Calendar.MINUTE);
		cal.clear(Calendar.SECOND);
		cal.clear(Calendar.MILLISECOND);
		return cal.getTime();
	}
	
	/**
	 * Returns a <code>Time</code> representing the time component of this <code>DateTime</code>.
	 * @return The time component of this <code>DateTime</code>.
	 */
	public Time getAsTime() {
		Calendar cal = Calendar.getInstance();
		cal.setTime(this);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		int second = cal.get(Calendar.SECOND);
		// The hour is 0–23, and milliseconds are dropped.
		return new Time(hour, minute, second);
	}
	
	/**
	 * Sets the time component of this DateTime.
	 * @param time the time
	 */
	public void setTime(Time time) {
		// Resets to midnight and then adds the fields, so values beyond a day carry over: hour 25
		// lands at 01:00 the next day. Milliseconds end up 0.
		Calendar cal = Calendar.getInstance();
		cal.setTime(this);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.clear(Calendar.MINUTE);
		cal.clear(Calendar.SECOND);
		cal.clear(Calendar.MILLISECOND);
		cal.add(Calendar.HOUR_OF_DAY, time.getHour());
		cal.add(Calendar.MINUTE, time.getMinute());
		cal.add(Calendar.SECOND, time.getSecond());
		// Calls Date.setTime(long), not this overload.
		setTime(cal.getTime().getTime());
	}
	
	/**
	 * Attempts to create a datetime from a string.  Returns <code>null</code> if the
	 * string cannot be parsed; otherwise, returns the date created.
	 */
	protected static Date createDateTimeFromString(String str) {
		for (DateFormat element : FORMATS) {
			Date datetime = element.parse(str, new ParsePosition(0));
			if (datetime != null)
				return datetime;
		}
		return null;
	}
	/**
	 * compares if the dates are equal
	 */
	public boolean isSameDate (DateTime otherDate) {
		// Compares calendar days in the default time zone, ignoring the time of day.
		return getAsDate().equals(otherDate.getAsDate());
	}
}
