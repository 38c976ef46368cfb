package alice.kareltherobot;

import org.syririx.apis.moveandturn.PointOfView;
import org.syririx.apis.moveandturn.Position;
import org.syririx.apis.moveandturn.Quaternion;
import org.syririx.apis.moveandturn.gallery.GalleryModel;

/**
 * Invisible anchor for a camera at a street (x) and avenue (z), at the given height.
 */
public class InvisibleCameraTarget extends GalleryModel {
	/**
	 * Anchor at ground level, height 0.
	 */
	public InvisibleCameraTarget(int street, int avenue){
		this(street, avenue, 0);
	}
	public InvisibleCameraTarget(int street, int avenue, double height) {
		super();
		// Street maps to x, height to y and avenue to z, the same axes Beeper uses.
		this.setLocalPointOfView (
			new PointOfView (
				new Quaternion(0, 0, 0, 1), 
				new Position (street, height, avenue)
			)
		);
		setName ("Invisible target");
		setProgrammedByCredit("Patrick Lindqvist");
	}

}
