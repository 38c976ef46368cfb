package edu.cmu.cs.radar.rhai.calendar;

import edu.cmu.cs.radar.rhai.spacetime.SwingHelper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Date;

import javax.swing.JLayeredPane;

/**
 * Maps a time range linearly onto vertical pixels, start at y = 0 and end at y = getHeight() - 1.
 */
public abstract class TimeView extends JLayeredPane {

	/** Line color for hour delimiters. */
	public static final Color HOUR_GRAY = new Color(160, 160, 160);

	/** Line color for quarter-hour delimiters. */
	public static final Color QUARTER_HOUR_GRAY = new Color(224, 224, 224);

	protected Time.Range mRange;

	public TimeView(Time.Range range) {
		super();

		setRange(range);
		// With no background, paintComponent skips the fill.
		setBackground(null);
	}

	public Time.Range getRange() {
		return this.mRange;
	}

	public Time getStart() {
		return mRange.getStart();
	}

	public Time getEnd() {
		return mRange.getEnd();
	}

	/**
	 * Range must not be null. Revalidates because the size hints depend on the range's duration.
	 */
	public void setRange(Time.Range range) {
		if (range == null) {
			throw new NullPointerException("argument 'range'");
		}

		this.mRange = range;
		revalidate();
	}

	public double getValueForDate(Date date) {
		return getValueForTime(new Time(date));
	}

	/**
	 * Example: height 101 and a time halfway through the range give ratio 0.5, so y = 50.
	 */
	public double getValueForTime(Time time) {
		// linearly interpolate with respect to getStart() and getEnd()
		double ratio = Time.interpolate(getStart(), getEnd(), time);

		// scale
		return ratio * (getHeight() - 1);
	}

	public int getValueForTimeAsInteger(Time time) {
		return (int) Math.rint(getValueForTime(time));
	}

	/**
	 * Scaled the same way as positions, so a duration's length matches the difference of its end
	 * points' y values.
	 */
	public double getValueForTimeRange(Time.Duration duration) {
		// solve integral by substitution with respect to getStart() and
		// getEnd()
		double ratio = getRange().ratio(duration);

		// scale
		return ratio * (getHeight() - 1);
	}

	public int getValueForTimeRangeAsInteger(Time.Duration duration) {
		return (int) Math.rint(getValueForTimeRange(duration));
	}

	/**
	 * Gets a time for a pixel position within the view.
	 * 
	 * @param y
	 *            A pixel position value. Must be in the range [0, getHeight()]
	 *            (inclusive).
	 * @return The time represented at the spatial position point <tt>y</tt>.
	 */
	public Time getTimeForValue(double y) {
		// scale
		double ratio = y / (getHeight() - 1);

		// interpolate
		return Time.interpolate(getStart(), getEnd(), ratio);
	}

	/**
	 * One pixel per minute; for example, a 90-minute range asks for at least 90 pixels of height.
	 */
	public Dimension getMinimumSize() {
		return new Dimension(0, (int) Math.ceil(mRange.getDuration().getMinutes() * 1d));
	}

	public Dimension getPreferredSize() {
		return new Dimension(0, (int) Math.ceil(mRange.getDuration().getMinutes() * 1d));
	}

	public Dimension getMaximumSize() {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = SwingHelper.prepareGraphics(g);

		// paint a background if background is not null
		Color bg = getBackground();
		if (bg != null) {
			g2.setColor(bg);
			g2.fillRect(0, 0, getWidth(), getHeight());
		}
	}

}
