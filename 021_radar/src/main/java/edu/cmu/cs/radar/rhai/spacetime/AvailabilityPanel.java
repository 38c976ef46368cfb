/*
 * Draws an availability grid for one room. It has one 31-pixel column per day from scenario start
 * to stop and 11 pixels per hour from 7:00 to 21:00. The grid is first filled with the unavailable
 * texture, then the room's intervals are painted white over it, and day names and 12-hour labels
 * frame it. setRoom fills the day list and builds the intervals, and painting shows nothing until
 * it has run. Every size and position derives from the same constants, so preferred size equals
 * minimum size.
 */
package edu.cmu.cs.radar.rhai.spacetime;

import edu.cmu.cs.radar.rhai.calendar.DateTime;
import edu.cmu.cs.radar.rhai.calendar.Time;
import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeNode;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class AvailabilityPanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	private final int DAY_HEADER_HEIGHT = 15;
	private final int HOUR_HEADER_WIDTH = 20;
	private final int HOUR_HEIGHT = 10;
	private final int DAY_WIDTH = 31;
	private final int EARLIEST_HOUR = 7;
	private final int HOURS_SHOWN = 14;

	/**
	 * These bound timeToY: 7:00 maps to the grid top and 21:00 to the grid bottom.
	 */
	private final Time _earliestTime = new Time(EARLIEST_HOUR,0,0);
	private final Time _latestTime = new Time(EARLIEST_HOUR+HOURS_SHOWN,0,0);

	private SpaceTimeNode _roomNode = null;
	private Date _firstDate = null;
	private Date _lastDate = null;
	private List<Date> _days = null;
	private SpaceTimeTimeIntervals _intervals = null;


	/**
	 * Copies the image into an ARGB buffer and builds a paint that tiles it at its own size.
	 * Assigning the static field declared below is legal; only reading it by simple name before
	 * its declaration is not.
	 */
	static
	{
		ClassLoader classLoader = CalendarGridEntry.class.getClassLoader();

		ImageIcon unavailableIcon = new ImageIcon(classLoader.getResource("edu/cmu/cs/radar/rhai/media/unavailable.png"));
		BufferedImage unavailableImage = new BufferedImage(unavailableIcon.getIconWidth(), unavailableIcon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics2D unavailableGraphics = unavailableImage.createGraphics();
		unavailableGraphics.drawImage(unavailableIcon.getImage(), 0, 0, null);
		UNAVAILABLE_TEXTURE = new TexturePaint( unavailableImage, new Rectangle2D.Double(0, 0, unavailableImage.getWidth(), unavailableImage.getHeight()) );
	}
	private static TexturePaint UNAVAILABLE_TEXTURE;

	
	public AvailabilityPanel()
	{
		super();
		setBackground(Color.white);
		this._roomNode = null;
		_days = new ArrayList<Date>();
	}

	/**
	 * The day list must be rebuilt before the intervals because painting maps interval dates to
	 * columns through it.
	 */
	public void setRoom(SpaceTimeNode roomNode)
	{
		this._roomNode = roomNode;
		countDays();
		this._intervals = new SpaceTimeTimeIntervals(_roomNode);
	}

	/**
	 * For 7 days the width is 21 + 32*7 + 1 = 246, and the height is 16 + 155 + 5 = 176, the extra
	 * 5 being a bottom margin.
	 */
	public Dimension getMinimumSize()
	{
		int width = (getCalendarGridX()+getCalendarGridWidth());
		int height = (getCalendarGridY()+getCalendarGridHeight())+5;
		
		return new Dimension(width, height);
	}
	
	public Dimension getPreferredSize()
	{
		return getMinimumSize();
	}
	
	/**
	 * The steps compare full Calendar instants, so times of day matter: a start of Mon 9:00 and a
	 * stop of Wed 8:00 give only Mon and Tue.
	 */
	private void countDays()
	{
		Calendar calCurrentDate;
		Calendar calLastDate;
		_days.clear();
		_firstDate = new SpaceTimeDate(_roomNode.getAdapter().getScenarioStart());
		_lastDate = new SpaceTimeDate(_roomNode.getAdapter().getScenarioStop());
		calCurrentDate = Calendar.getInstance();
		calLastDate = Calendar.getInstance();
		calCurrentDate.setTime(_firstDate);
		calLastDate.setTime(_lastDate);

		while(calCurrentDate.before(calLastDate) || calCurrentDate.equals(calLastDate))
		{
			_days.add((new DateTime(calCurrentDate.getTime())).getAsDate());
			calCurrentDate.add(Calendar.DATE, 1);
		}
	}
	
	/**
	 * This is a linear search that needs an exact Date match, so callers convert with the same
	 * DateTime.getAsDate used by countDays; -1 means not found.
	 */
	private int dateToColumn(Date date)
	{
		for(int i=0; i < _days.size(); i++)
		{
			if(date.equals(_days.get(i)))
				return i;
		}
		return -1;
	}
	
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		Graphics2D g2 = SwingHelper.prepareGraphics(g);
		// This early return also keeps paintIntervals from reaching _intervals before setRoom has
		// set it.
		if(_roomNode == null)
			return;

		g2.setColor(getBackground());
		g2.fillRect(0, 0, getWidth(), getHeight());

		// Layers go texture, then white intervals, then day and hour lines, with the border drawn
		// last so it stays on top.
		g2.setPaint(UNAVAILABLE_TEXTURE);
		g2.fillRect(getCalendarGridX(), getCalendarGridY(), getCalendarGridWidth(), getCalendarGridHeight());
		
		paintIntervals(g2);
		paintDays(g2);
		paintHours(g2);
		
		g2.setColor(Color.gray);
		g2.drawRect(getCalendarGridX(), getCalendarGridY(), getCalendarGridWidth()-1, getCalendarGridHeight()-1);
	}
	
	private void paintIntervals(Graphics2D g2)
	{
		g2.setColor(Color.white);
		for(SpaceTimeTimeIntervals.Interval interval : _intervals)
		{
			// An interval crossing midnight is split: for Mon 18:00 to Tue 9:00, the Mon column
			// fills from 18:00 to END_OF_DAY and the Tue column from START_OF_DAY to 9:00.
			int column = dateToColumn((new DateTime(interval._start)).getAsDate());
			double start = timeToY((new DateTime(interval._start)).getAsTime());
			int endColumn = dateToColumn((new DateTime(interval._stop)).getAsDate());
			Time endTime = (new DateTime(interval._stop)).getAsTime();
			while(column <= endColumn)
			{
				//paint 1 cell here.
				double stop = timeToY(column < endColumn ?  Time.END_OF_DAY : endTime);
				// The +1 skips the gray separator line at the left of each 32-pixel column slot.
				g2.fillRect( getCalendarGridX()+column*(DAY_WIDTH+1)+1, (int)start, DAY_WIDTH, (int)(stop-start) );
				column++;
				start = timeToY(Time.START_OF_DAY);
			}
		}
	}
	
	private void paintDays(Graphics2D g2)
	{
		Date day = null;
		SimpleDateFormat formatter = new SimpleDateFormat("E");
		String dayString = "";
		int x = 0;
		float dayStringLeft = 0;
		Rectangle2D dayStringBounds = null;

		g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
		
		x = getCalendarGridX();
		
		for(Iterator<Date> iter = _days.iterator(); iter.hasNext(); )
		{
			day = iter.next();
			dayString = formatter.format(day);
			dayStringBounds = g2.getFontMetrics().getStringBounds(dayString, g2);
			// The "E" pattern gives the short day name in the default locale, which is centred in
			// the 31-pixel column.
			dayStringLeft = ((float)(DAY_WIDTH - dayStringBounds.getWidth()))/2.0f;
			g2.setColor(Color.black);
			g2.drawString(dayString, x + 1 + Math.round(dayStringLeft), DAY_HEADER_HEIGHT-1);
			g2.setColor(Color.gray);
			// Separators stop at getHeight() - 6, leaving the 5-pixel margin added in
			// getMinimumSize.
			g2.drawLine(x, DAY_HEADER_HEIGHT-1, x, (getHeight()-5)-1);
			x = x + DAY_WIDTH+1;
		}
		//final line
		g2.setColor(Color.gray);
		g2.drawLine(x, DAY_HEADER_HEIGHT-1, x, (getHeight()-5)-1);
	}
	
	private void paintHours(Graphics2D g2)
	{
		FontMetrics fm = getFontMetrics(getFont());
		int hourCenteringOffset = (fm.getAscent() / 2)-1;
		// The loop runs 7 to 21 inclusive, so there are 15 lines for 14 rows; 12 stays 12, 13
		// becomes 1 and 21 becomes 9.
		for(int hour=EARLIEST_HOUR; hour<=(EARLIEST_HOUR+HOURS_SHOWN); hour++)
		{
			final int y = hourToY(hour);
			int xOffset = 0;
			
			g2.setColor(Color.black);
			
			final int hour12 = hour > 12 ? hour - 12 : hour; 

			String strHour = Integer.toString(hour12);
			int strWidth = fm.stringWidth(strHour);
			// Labels end 2 pixels left of the header edge and are lowered by half the ascent minus
			// 1, so they sit roughly centred on their line.
			g2.drawString(Integer.toString(hour12), HOUR_HEADER_WIDTH-strWidth-2, y+hourCenteringOffset);
			xOffset = 2;
			
			g2.setColor(Color.gray);
			// The line starts 2 pixels left of the grid, forming a small tick in the header.
			g2.drawLine(getCalendarGridX()-xOffset, y, getWidth(), y);
		}
	}
	
	private int getCalendarGridX()
	{
		return HOUR_HEADER_WIDTH + 1;
	}

	private int getCalendarGridY()
	{
		return DAY_HEADER_HEIGHT + 1;
	}
	
	private int getCalendarGridWidth()
	{
		//WARNING: countDays must be called previously for _days to hold meaningful data
		return ((DAY_WIDTH+1) * _days.size() )+ 1;
	}

	private int getCalendarGridHeight()
	{
		return ((HOUR_HEIGHT+1) * HOURS_SHOWN) + 1;
	}
	
	private int hourToY(int hour)
	{
		// Each hour takes 11 pixels, so hour 9 gives 16 + 22 = 38.
		return getCalendarGridY() + ((HOUR_HEIGHT+1)*(hour-EARLIEST_HOUR));
	}
	
	private int timeToY(Time time)
	{
		// The fraction is scaled by the full grid height of 155: 14:00 gives 0.5 * 155 = 77.5,
		// which rounds to 78, so y = 94.
		return getCalendarGridY() + (int)Math.round(Time.interpolate(_earliestTime, _latestTime, time) * getCalendarGridHeight());
	}
}
