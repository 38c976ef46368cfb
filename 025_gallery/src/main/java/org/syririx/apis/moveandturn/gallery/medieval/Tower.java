/*
 * Names the "Medieval/tower" gallery model, with no part lookup of its own.
 */
package org.syririx.apis.moveandturn.gallery.medieval;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Tower extends GalleryModel {
	public Tower() {
		super( "Medieval/tower" );
	}
}
