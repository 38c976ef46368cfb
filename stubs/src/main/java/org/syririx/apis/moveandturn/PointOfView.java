// Stand-in for the 3D engine's PointOfView: an orientation and a position.
package org.syririx.apis.moveandturn;

public class PointOfView {
	final Quaternion quaternion;
	final Position position;

	public PointOfView(Quaternion quaternion, Position position) {
		this.quaternion = quaternion;
		this.position = position;
	}
}
