package edu.cmu.cs.radar.rhai.spacetime;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Shared painting helpers for the SpaceTime components.
 */
public class SwingHelper
{
	/**
	 * Returns the Graphics as a Graphics2D with anti-aliased shapes and text.
	 */
	public static Graphics2D prepareGraphics(Graphics g)
	{
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		return g2;
	}
}
