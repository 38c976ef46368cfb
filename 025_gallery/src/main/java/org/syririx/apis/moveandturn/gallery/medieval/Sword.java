/*
 * Names the "Medieval/Sword" gallery model and adds no part lookup.
 */
package org.syririx.apis.moveandturn.gallery.medieval;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Sword extends GalleryModel {
	public Sword() {
		super( "Medieval/Sword" );
	}
}
