package edu.cmu.cs.radar.rhai.spacetime;

import edu.cmu.cs.radar.rhai.calendar.DateTime;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * This class represents a date/time object. Its internal representation is
 * the number of milliseconds since the unix epoch (January 1, 1970 00:00:00 GMT).
 * 
 */
public class SpaceTimeDate extends Date
{
   private static final long serialVersionUID = 0; 
   
	/**
	 * Constructor
	 */
	public SpaceTimeDate()
	{
		super();
	}
	
	/** 
	 * Constructs a space time date based on a standard java.util.Date object.
	 * @param date The data object.
	 */
	public SpaceTimeDate( Date date )
	{
		// date must be non-null. Only its millisecond value is copied.
		setTime( date.getTime() );
	}
	
	/**
	 * Constructor
	 * @param optDate The optimizer based date (unix epoch minus zone offset)
	 */
	public SpaceTimeDate( long optDate )
	{		
		// The optimizer date is a value equal to the unix epoch normalized
		// with respect to the default timezone. So, for example, if he default
		// time zone was set to eastern daylight savings time, then the normalized
		// epoch time is equal to the unix epoch time LESS the offset of the 
		// 'normalized epoch' from GMT. 
		
		long utc = optDate * 1000;
		// optDate is in seconds. With an offset of -4h (-14,400,000 ms), optDate 3600 gives utc
		// 3,600,000 and a stored time of 18,000,000 ms.
		int offset = Calendar.getInstance().getTimeZone().getOffset(optDate * 1000);		
		setTime(utc - offset);
	}
	
	/** 
	 * Gets the optimizer date associated with this date.. 
	 * @return the optimizer date in seconds
	 */
	public long getOptDate()
	{
		int offset = Calendar.getInstance().getTimeZone().getOffset(getTime());
		// This is the inverse of the long constructor. The offset is added back and the result
		// truncated to whole seconds, so the milliseconds are dropped (18,000,999 ms with -4h
		// gives 3600).
		return (getTime() + offset) / 1000;		
	}
	
	/**
	 * Gets the hour of the day for the date.
     * @return an int representing the hour of day in the default 
     *          locale.
	 */
	public int getHourOfDay()
	{		
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(this);
		// Read in the default time zone, range 0-23.
		return cal.get( Calendar.HOUR_OF_DAY );
	}
				
	/**
	 * Sets the hour of the day.
	 * @param hour The hour to set.
	 */
	public void setHourOfDay( int hour )
	{		
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(this);
		// GregorianCalendar is lenient by default. An hour outside 0-23 rolls into the previous or
		// next day instead of failing.
		cal.set( Calendar.HOUR_OF_DAY, hour );
		setTime( cal.getTime().getTime() );
	}
	
	/**
	 * Gets the minute of the hour.
	 * @return an int representing the minute in the default locale.
	 */
	public int getMinute()
	{		
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(this);
		return cal.get( Calendar.MINUTE );
	}
				
	/**
	 * Sets the minute of the hour.
	 * @param minute The minute to set.
	 */
	public void setMinute( int minute )
	{		
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(this);
		// Values outside 0-59 roll over into the hour.
		cal.set( Calendar.MINUTE, minute );
		setTime( cal.getTime().getTime() );
	}
	
   /**
    * Determines if this date object represents the same calendar
    * date as the one passed in. 
    */
	public boolean equalsDate( SpaceTimeDate date )
	{
	   return new DateTime(this).isSameDate( new DateTime(date) );
	}
	
	/**
	 * Formats the date in the specified format.
	 * @param formatString The string describing format. See the 
	 *         SimpleDateFormat containing a list of the pattern strings.
	 * @return String containing the formatted date.
	 */
	public String toString( String formatString )
	{
	    StringBuffer dateStringBuffer = new StringBuffer();
	    // A new formatter is made on each call, so no SimpleDateFormat instance is shared. An
	    // invalid pattern throws IllegalArgumentException.
	    SimpleDateFormat dateFormat = new SimpleDateFormat( formatString );
	    dateFormat.format( this, dateStringBuffer, new FieldPosition(0) );	    
	    return dateStringBuffer.toString();
	}	
}
