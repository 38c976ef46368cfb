/*
 * Names the "Nature/bush" gallery model and adds no part lookup.
 */
package org.syririx.apis.moveandturn.gallery.nature;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Bush extends GalleryModel {
	public Bush() {
		super( "Nature/bush" );
	}
}
