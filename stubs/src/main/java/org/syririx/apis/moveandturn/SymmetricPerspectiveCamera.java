// Stand-in for the 3D engine's SymmetricPerspectiveCamera: keeps its viewing angle.
package org.syririx.apis.moveandturn;

public class SymmetricPerspectiveCamera extends AbstractCamera {
	private double verticalViewingAngle;

	public void setVerticalViewingAngle(double angle) {
		verticalViewingAngle = angle;
	}
}
