// Stand-in for the 3D engine's Quaternion: a rotation (x, y, z, w), w the scalar part.
package org.syririx.apis.moveandturn;

public class Quaternion {
	protected final double x, y, z, w;

	public Quaternion(double x, double y, double z, double w) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}
}
