// Stand-in for the 3D engine's TurnDirection: LEFT turns counterclockwise seen from above.
package org.syririx.apis.moveandturn;

public enum TurnDirection {
	LEFT(1), RIGHT(-1);

	final int sign;

	TurnDirection(int sign) {
		this.sign = sign;
	}
}
