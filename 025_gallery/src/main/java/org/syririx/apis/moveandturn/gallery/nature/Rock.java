/*
 * Names the "Nature/rock" gallery model and adds no part lookup.
 */
package org.syririx.apis.moveandturn.gallery.nature;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Rock extends GalleryModel {
	public Rock() {
		super( "Nature/rock" );
	}
}
