/*
 * Paints a vertical time ruler over the range held by TimeView. It draws a tick every 15 minutes,
 * from the full hour at or before the range start to the full hour at or after its end. Each full
 * hour gets a longer darker tick and right-aligned hour:minute text, and an optional label is
 * drawn rotated a quarter turn counter-clockwise. Tick positions come from the inherited
 * getValueForTimeAsInteger, so the ruler lines up with other views of the same range and height.
 * Its layout width is 40 pixels, or 60 with a label, and its height comes from the superclass.
 */
package edu.cmu.cs.radar.rhai.calendar;

import edu.cmu.cs.radar.rhai.spacetime.SwingHelper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

public class TimeLabel extends TimeView {

	private static final long serialVersionUID = 1L;

	protected String mLabel;

	public TimeLabel(Time.Range range) {
		super(range);
		this.mLabel = null;
	}

	public TimeLabel(Time.Range range, String label) {
		super(range);
		this.mLabel = label;
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);

		Graphics2D g2 = SwingHelper.prepareGraphics(g);

		// draw hours and minutes

		FontMetrics fm = g2.getFontMetrics();
		int ascent = fm.getAscent();

		// Rounding outward makes the ticks fall on quarter hours: a range of 9:10 to 11:40 gives
		// ticks from 9:00 through 12:00, 13 in all.
		Time currentTime = getStart().roundDownToHour();
		Time lastHour = getEnd().roundUpToHour();

		while (currentTime.beforeOrEqual(lastHour)) {
			int y = getValueForTimeAsInteger(currentTime);

			if (currentTime.isHour()) {

				String strHour = currentTime.toStringHourMinute();
				Rectangle2D strHourBounds = fm.getStringBounds(strHour, g2);

				g2.setPaint(Color.BLACK);
				// The x value right-aligns the text 5 pixels from the edge, and adding the ascent
				// puts the top of the text at the tick rather than its baseline.
				g2.drawString(currentTime.toStringHourMinute(), getWidth() - 5 - (float) strHourBounds.getWidth(), y
						+ ascent);

				g2.setPaint(HOUR_GRAY);
				g2.drawLine(getWidth() - 21, y, getWidth(), y);

			} else {

				g2.setPaint(QUARTER_HOUR_GRAY);
				g2.drawLine(getWidth() - 4, y, getWidth(), y);

			}

			// Breaking here makes lastHour the final tick drawn, without stepping 15 minutes past
			// it.
			if (currentTime.afterOrEqual(lastHour)) {
				break;
			} else {
				currentTime = currentTime.addMinutes(15);
			}

		}

		if (this.mLabel != null) {

			// The rotation is applied to a copy that is disposed right after drawing.
			g2 = (Graphics2D) g2.create();
			{
				g2.setPaint(Color.BLACK);

				Rectangle2D strLabelBounds = fm.getStringBounds(this.mLabel, g2);
				// After the -90 degree turn the text runs upward from its origin, so placing the
				// origin at (height + textWidth)/2 centres it: height 600 and width 100 give y =
				// 350, and the text spans 350 up to 250.
				AffineTransform trans = AffineTransform.getTranslateInstance(getWidth() - 40, (getHeight() + strLabelBounds.getWidth())/2d);
				trans.concatenate(AffineTransform.getRotateInstance(-Math.PI / 2d));
				g2.transform(trans);
				g2.drawString(mLabel, 0, 0);
				g2.dispose();
			}

		}

	}

	public Dimension getMinimumSize() {
		int labelWidth = this.mLabel != null ? 20 : 0;

		Dimension dim = super.getMinimumSize();
		dim.width = 40 + labelWidth;
		return dim;
	}

	public Dimension getPreferredSize() {
		int labelWidth = this.mLabel != null ? 20 : 0;

		Dimension dim = super.getPreferredSize();
		dim.width = 40 + labelWidth;
		return dim;
	}

}
