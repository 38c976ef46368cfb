/*
 * Draws day columns, each a vertical bar split into quarter-hour rows running from the start
 * date's hour to the end date's hour, with available stretches painted white over a gray
 * background. The constructor fixes the hour range and makes one empty list per day.
 * setAvailability copies a set of dated intervals and splits them into per-day hour and quarter
 * pieces in those lists. paintComponent walks the lists, moving the shared calendar one day per
 * column, and each method that walks days first resets that calendar to the start date.
 */
package edu.cmu.cs.radar.rhai.spacetime;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JComponent;

/**
 * A ui canvas for editing a set representing intervals of time of a larger interval. Basically it's
 * a calendar of days, where each day has a bunch of time intervals. Each time interval is toggled on or off.
 */
public class TimeAvailabilityEditor extends JComponent
{
	private static final long serialVersionUID = 0L;
	
	private SpaceTimeTimeIntervals _intervals;
	private GregorianCalendar _calendar = new GregorianCalendar();
	private Date _start, _end;
	private int _startHour, _stopHour;
	/**
	 * One list per day column, in day order from the start date; each holds the pieces of
	 * availability that fall on that day.
	 */
	private List<List<Interval>> _dayIntervals;
	
	private static final int HPADDING = 0;
	private static final int TOPPADDING = 20;
	private static final int BOTTOMPADDING = 10;
	private static final int BARWIDTH = 20;
	private static final int LABELWIDTH = 60;
	private static final int TITLEHEIGHT = 40;
	/**
	 * Each hour is split into 4 increments of 15 minutes, and minutes map to increments by minute
	 * * 4 / 60, so 44 minutes gives 2.
	 */
	private static final int HOURINCREMENT = 4;
	
	/**
	 * Constructor, takes a range of dates for which to set availability intervals.
	 * @param start the start date
	 * @param end the end date
	 */
	public TimeAvailabilityEditor(Date start, Date end)
	{
		_start = start;
		_end   = end;
		
		_dayIntervals = new ArrayList<List<Interval>>();
		
		_calendar.setTime(_start);
		// Only the hour of each date is kept and minutes are dropped, so the grid begins and ends
		// on whole hours.
		_startHour = _calendar.get(Calendar.HOUR_OF_DAY);
		_calendar.setTime(_end);
		_stopHour  = _calendar.get(Calendar.HOUR_OF_DAY);
		
		_calendar.setTime(_start);
		Date dateCursor = _calendar.getTime();
		// Adds one list per 24-hour step from the start while still before the end: start Mon
		// 08:00 and end Wed 18:00 give Mon, Tue and Wed 08:00, so three days, while equal dates
		// give none.
		while (_end.after(dateCursor))
		{
			_dayIntervals.add(new ArrayList<Interval>());
			_calendar.add(Calendar.DAY_OF_YEAR, 1);
			dateCursor = _calendar.getTime();
		}
	}
	
	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
	    Graphics2D g2 = SwingHelper.prepareGraphics(g);
	    
	    int height = getHeight();
	    // Height of one quarter-hour row, truncated; a height of 550 over hours 8 to 18 gives (550
	    // - 70) / 40 = 12 px, and dayHeight 480.
	    int hourIncrementHeight = (height - TOPPADDING - BOTTOMPADDING - TITLEHEIGHT) / (HOURINCREMENT * (_stopHour - _startHour));
	    int dayHeight = hourIncrementHeight * (_stopHour - _startHour) * HOURINCREMENT;
	    
	    Font timeFontLarge = this.getFont().deriveFont(Font.PLAIN, 16f);
	    Font timeFontSmall = this.getFont().deriveFont(Font.PLAIN, 10f);
	    Font labelFont = this.getFont().deriveFont(Font.PLAIN, 10f);
	    FontMetrics fontMetrics = g2.getFontMetrics(timeFontLarge);
	    FontMetrics fontMetricsLabel = g2.getFontMetrics(labelFont);

	    Color shadedColor = new Color(220, 220, 220);
	    
	    // Rewinds the shared calendar so the first column's labels name the start date; it moves
	    // one day at the end of each column.
	    _calendar.setTime(_start);
	    int cursor = HPADDING;
	    
	    for (List<Interval> intervalCollection : _dayIntervals)
	    {
	    	SpaceTimeDate spaceTimeDate = new SpaceTimeDate(_calendar.getTime());
	    	String dayLabel = spaceTimeDate.toString("E");
	    	String dateLabel = spaceTimeDate.toString("MMM, dd, yyyy");
	    	
		    g2.setFont(labelFont);
	    	// Labels are centered on the bar's left edge, at cursor + LABELWIDTH.
	    	g2.drawString(dayLabel, cursor + LABELWIDTH - fontMetricsLabel.stringWidth(dayLabel) / 2, 30);
	    	g2.drawString(dateLabel, cursor + LABELWIDTH - fontMetricsLabel.stringWidth(dateLabel) / 2, 42);
	    	
	    	g2.setColor(shadedColor);
	    	// The whole day is shaded gray first, and available pieces are then painted white over
	    	// it.
	    	g2.fillRect(cursor + LABELWIDTH, TOPPADDING + TITLEHEIGHT, BARWIDTH, dayHeight);
	    	
	    	// Draw available times
	    	for (Interval interval : intervalCollection)
	    	{
	    		int startPos = getPosFromTime(interval.startHour, interval.startIncrement);
	    		int stopPos = getPosFromTime(interval.stopHour, interval.stopIncrement);
		    	g2.setColor(Color.white);
		    	g2.fillRect(cursor + LABELWIDTH, startPos, BARWIDTH, stopPos - startPos);
	    	}
	    	
	    	// The inclusive bound draws one label per hour boundary, so a 10-hour span gets 11
	    	// labels, the last at the bottom edge.
	    	for (int j = 0; j <= _stopHour - _startHour; j++)
	    	{
	    		g2.setFont(timeFontLarge);
	    		g2.setColor(Color.black);
	    		// Converts 24-hour to 12-hour form: 13 gives (13 + 11) % 12 + 1 = 1, 12 gives 12,
	    		// and 0 or 24 give 12, with 24 labeled am as midnight.
	    		String hourString = Integer.toString((j + _startHour + 11) % 12 + 1);
	    		String ampmString = (_startHour + j >= 12 && _startHour + j != 24) ? "pm" : "am";
	    		int hourStringWidth = fontMetrics.stringWidth(hourString);
	    		int vPos = TOPPADDING + TITLEHEIGHT + j * HOURINCREMENT * hourIncrementHeight;
	    		g2.drawString(hourString, cursor + LABELWIDTH - hourStringWidth - 18, vPos + 7);
	    		g2.setFont(timeFontSmall);
	    		g2.drawString("00", cursor + LABELWIDTH - 16, vPos + 1);
	    		g2.setColor(Color.darkGray);
	    		g2.drawString(ampmString, cursor + LABELWIDTH - 17, vPos + 8);
	    	}
	    	
	    	// Draw line separating hour intervals
	    	for (int j = 0; j < _stopHour - _startHour; j++)
	    	{
	    		int vPos = TOPPADDING + TITLEHEIGHT + j * HOURINCREMENT * hourIncrementHeight; 
	    		g2.setColor(Color.gray);
	    		g2.drawLine(cursor + LABELWIDTH, vPos, cursor + LABELWIDTH + BARWIDTH, vPos);
	    		// Three light lines mark the quarter boundaries inside each hour, below the gray
	    		// hour line.
	    		for (int k = 1; k < HOURINCREMENT; k++)
	    		{
		    		g2.setColor(Color.lightGray);
		    		g2.drawLine(cursor + LABELWIDTH, vPos + k * hourIncrementHeight, cursor + LABELWIDTH + BARWIDTH, vPos + k * hourIncrementHeight);
	    		}
	    	}
	    	
	    	// Draw frame
	    	cursor += LABELWIDTH;
	    	g2.setColor(Color.darkGray);
	    	g2.drawRect(cursor, TOPPADDING + TITLEHEIGHT, BARWIDTH, dayHeight);
	    	// Each day column is LABELWIDTH + BARWIDTH = 80 px wide.
	    	cursor += BARWIDTH;
			_calendar.add(Calendar.DAY_OF_YEAR, 1);
	    }
	}
	
	/**
	 * Maps an hour and quarter index to a y pixel using the same row height as paintComponent;
	 * with 12 px rows and hours starting at 8, 10:30 (hour 10, increment 2) gives 60 + 2 * 48 + 2
	 * * 12 = 180.
	 */
	private int getPosFromTime(int hour, int increment)
	{
	    int hourIncrementHeight = (getHeight() - TOPPADDING - BOTTOMPADDING - TITLEHEIGHT) / (HOURINCREMENT * (_stopHour - _startHour));
	    return TOPPADDING + TITLEHEIGHT + (hour - _startHour) * HOURINCREMENT * hourIncrementHeight + (increment) * hourIncrementHeight;
	}
	
	/**
	 * Set the availability. Copies the intervals.
	 * @param intervals the intervals to copy
	 */
	public void setAvailability(SpaceTimeTimeIntervals intervals)
	{
		// Keeps a private copy, which getAvailability later returns; the per-day lists are then
		// rebuilt from scratch.
		_intervals = new SpaceTimeTimeIntervals(intervals);
		
		GregorianCalendar localCalendar = new GregorianCalendar();
		GregorianCalendar localCalendar2 = new GregorianCalendar();
		for (List<Interval> intervalCollection : _dayIntervals)
		{
			intervalCollection.clear();
		}
		for (SpaceTimeTimeIntervals.Interval interval : _intervals)
		{
			localCalendar.setTime(interval._start);
			// Days are matched by DAY_OF_YEAR alone.
			int intervalDay = localCalendar.get(Calendar.DAY_OF_YEAR);
			// True while an interval runs past the end of the day just handled, so the next day
			// column also gets a piece.
			boolean open = false;
			
			_calendar.setTime(_start);
			for (List<Interval> intervalCollection : _dayIntervals)
			{
				int localDay = _calendar.get(Calendar.DAY_OF_YEAR);
				if (localDay == intervalDay || open)
				{
					localCalendar2.setTime(interval._start);
					// A carried-over piece starts at the top of the grid; any other piece starts
					// at the interval's own hour and quarter.
					int startHour = open ? _startHour : localCalendar2.get(Calendar.HOUR_OF_DAY);
					int startIncrement = open ? 0 : localCalendar2.get(Calendar.MINUTE) * HOURINCREMENT / 60;
					localCalendar2.setTime(interval._stop);
					// When the stop falls on another day, this piece ends at the grid bottom and
					// carries to the next day; with hours 8 to 22, Mon 20:00 to Tue 10:15 yields
					// Mon 20:00-22:00 and Tue 08:00-10:15 (stop increment 1).
					open = localCalendar2.get(Calendar.DAY_OF_YEAR) != localDay;
					int stopHour = open ? _stopHour : localCalendar2.get(Calendar.HOUR_OF_DAY);
					int stopIncrement = open ? 0 : localCalendar2.get(Calendar.MINUTE) * HOURINCREMENT / 60;
					intervalCollection.add(new Interval(startHour, startIncrement, stopHour, stopIncrement));
				}
				_calendar.add(Calendar.DAY_OF_YEAR, 1);
			}
		}
	}
	
	/**
	 * Gets the time availability intervals represented by this UI element.
	 * @return the availability intervals
	 */
	public SpaceTimeTimeIntervals getAvailability()
	{
		// Null until setAvailability has been called.
		return _intervals;
	}
	
	/**
	 * One day's piece of availability in grid terms: hours in 24-hour form and quarter-hour
	 * increment indices 0 to 3.
	 */
	public static class Interval
	{
		public int startHour, startIncrement, stopHour, stopIncrement;
		
		public Interval(int startHour, int startIncrement, int stopHour, int stopIncrement)
		{
			this.startHour = startHour;
			this.startIncrement = startIncrement;
			this.stopHour = stopHour;
			this.stopIncrement = stopIncrement;
		}
	}
}
