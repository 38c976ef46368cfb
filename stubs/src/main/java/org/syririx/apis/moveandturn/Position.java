// Stand-in for the 3D engine's Position: a point (x, y, z), y pointing up.
package org.syririx.apis.moveandturn;

public class Position {
	final double x, y, z;

	public Position(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
