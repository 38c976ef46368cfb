// Stand-in for the 3D engine's MoveDirection: a step in the mover's own frame, its front facing -z.
package org.syririx.apis.moveandturn;

public enum MoveDirection {
	FORWARD(0, 0, -1), BACKWARD(0, 0, 1), RIGHT(1, 0, 0), DOWN(0, -1, 0);

	final double x, y, z;

	MoveDirection(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
