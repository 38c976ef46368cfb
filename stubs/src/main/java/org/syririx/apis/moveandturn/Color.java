// Stand-in for the 3D engine's Color: red, green and blue from 0 to 1.
package org.syririx.apis.moveandturn;

public class Color {
	public static final Color BLACK = new Color(0, 0, 0);
	public static final Color WHITE = new Color(1, 1, 1);
	public static final Color ORANGE = new Color(1, 0.784, 0);
	public static final Color BLUE = new Color(0, 0, 1);

	private final double red, green, blue;

	public Color(double red, double green, double blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
