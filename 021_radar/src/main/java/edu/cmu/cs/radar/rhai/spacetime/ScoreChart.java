/*
 * Swing component that paints a score as a marker on a red-to-green bar, with Poor and Good labels
 * below and the number above. On every paint the score is read from the attached SpaceTimeNode, or
 * taken from the value set by setValue when no node was given. A value at or below -100, or
 * exactly -6, is drawn as a text message on a grey bar instead of a marker.
 */
package edu.cmu.cs.radar.rhai.spacetime;

import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeNode;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.text.DecimalFormat;
import java.text.Format;

import javax.swing.JComponent;

public class ScoreChart extends JComponent
{
	private static final long serialVersionUID = 0L;
	
	private SpaceTimeNode _node;
	/**
	 * Used only when _node is null; the no-node constructor starts it at -100, which paints as
	 * "Score not available".
	 */
	private float _value;
	
	private static final int EDGE_BUFFER = 4;
	private static final int LABEL_HEIGHT = 10;
	private static final int BAR_HEIGHT = 6;
	   
	public ScoreChart (SpaceTimeNode node)
	{
		_node = node;
		setSize (200, LABEL_HEIGHT + BAR_HEIGHT + 10);
	}

	public ScoreChart()
	{
		setSize (200, LABEL_HEIGHT + BAR_HEIGHT + 10);
		_value = -100;
	}
	
	public void setValue (float value)
	{
		_value = value;
		repaint();
	}

	public void paint (Graphics g)
	{
		Graphics2D g2 = (Graphics2D) g;
		
		double currentScore = _value;
		if (_node != null)
		{
			currentScore = _node.getScore();
		}
		
		// draw the border
		g2.setFont (g2.getFont().deriveFont (Font.PLAIN, LABEL_HEIGHT));
		int width = getWidth();
		g2.setColor (Color.gray);
		g2.drawRect (0, LABEL_HEIGHT, width - 1, BAR_HEIGHT);
		FontMetrics fontMetrics = g2.getFontMetrics();
		// A value of -101 shows "Waiting for score...", and any other value at or below -100 shows
		// "Score not available".
		if (currentScore <= -100)
		{
			g2.setColor (Color.lightGray);
			g2.fillRect (1, LABEL_HEIGHT + 1, width - 2, BAR_HEIGHT - 1);
			g2.setColor (Color.darkGray);
			String scoreLabel = "Score not available";
			if (currentScore == -101)
				scoreLabel = "Waiting for score...";
			g2.drawString (scoreLabel, width / 2 - fontMetrics.stringWidth (scoreLabel) / 2, LABEL_HEIGHT - 3);
			return;
		}
		else if (currentScore == -6)
		{
			g2.setColor (Color.lightGray);
			g2.fillRect (1, LABEL_HEIGHT + 1, width - 2, BAR_HEIGHT - 1);
			g2.setColor (Color.red);
			String scoreLabel = "Unacceptable";
			g2.drawString (scoreLabel, width / 2 - fontMetrics.stringWidth (scoreLabel) / 2, LABEL_HEIGHT - 3);
			return;
		}
		
		// draw the scale
		g2.setPaint (new GradientPaint (0, 0, new Color (255, 80, 80), width, 0, new Color (80, 255, 80)));
		g2.fillRect (1, LABEL_HEIGHT + 1, width - 2, BAR_HEIGHT - 1);
		
		// draw the labels
		g2.setColor (Color.gray);
		g2.drawString ("Poor", 0, LABEL_HEIGHT + BAR_HEIGHT + 10);
		g2.drawString ("Good", width - fontMetrics.stringWidth ("Good"), LABEL_HEIGHT + BAR_HEIGHT + 10);
		// draw the indicator
		double scorePercent;
		// Negative scores map -5..0 onto 0..0.5, and non-negative scores map 0..1 onto 0.5..1; for
		// example -3 gives 0.2 and 0.5 gives 0.75.
		if (currentScore < 0)
			scorePercent = (currentScore + 5.0) / 10;
		else
			scorePercent = 0.5 + (currentScore / 2);
		// The marker offset is clamped to 4..width-10; with width 200, a score of -3 gives 0.2*190
		// = 38, drawn at x = 42 once EDGE_BUFFER is added.
		int barPos = (int) Math.min (Math.max (4, scorePercent * (width - EDGE_BUFFER * 2 - 2)), width - EDGE_BUFFER * 2 - 2);
		int[] xPoints = new int[] {EDGE_BUFFER + barPos, EDGE_BUFFER + barPos - 3, EDGE_BUFFER + barPos + 3};
		// A triangle pointing down, with its tip 3 pixels into the top of the bar.
		int[] yPoints = new int[] {LABEL_HEIGHT + 3, LABEL_HEIGHT - 2, LABEL_HEIGHT - 2};
		g2.setColor (Color.white);
		g2.fillPolygon (xPoints, yPoints, 3);
		g2.setColor (Color.black);
		g2.drawPolygon (xPoints, yPoints, 3);
		
		// draw the figure
		Format decimalFormat = new DecimalFormat ("#.0#");
		String scoreLabel = decimalFormat.format (new Double (currentScore));
		int scoreLabelWidth = fontMetrics.stringWidth (scoreLabel);
		// The label is centred on the marker but clamped so that it stays between 0 and width
		// minus its own width.
		int scoreLabelPos = Math.min (width - scoreLabelWidth, Math.max (0, EDGE_BUFFER + barPos - scoreLabelWidth / 2));
		g2.setColor (Color.darkGray);
		g2.drawString (scoreLabel, scoreLabelPos, LABEL_HEIGHT - 3);
	}
}
