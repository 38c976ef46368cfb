package edu.cmu.cs.radar.rhai.spacetime;

import java.awt.FontMetrics;

/**
 * A static utilities class full of oft used UI help functions.
 */
public class WindowUtilities
{
	/**
	 * Given an input string and a font context, it limits the length of the string to
	 * display within some pixel width region.  The string has an ellipsis appended to its end.
	 * @param string the string to trim
	 * @param fontMetrics the font to use while measuring, and adjending the string
	 * @param width the pixel width to fit the string into
	 * @return the new trimmed string
	 */
	public static String trimString(String string, FontMetrics fontMetrics, int width)
	{
		// Uses a strict <, so a string exactly as wide as the limit is also trimmed.
		if (fontMetrics.stringWidth(string) < width) return string;
		// Drops one character at a time from the end, keeping at least one. Returns "" if even the
		// first character plus "..." does not fit.
		for (int i = string.length() - 1; i >= 1; i--)
		{
			String testString = string.substring(0, i) + "...";
			if (fontMetrics.stringWidth(testString) < width)
			{
				return testString;
			}
		}
		return "";
	}
}
