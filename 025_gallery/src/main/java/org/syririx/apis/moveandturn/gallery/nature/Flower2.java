/*
 * Names the "Nature/flower2" gallery model and adds no part lookup.
 */
package org.syririx.apis.moveandturn.gallery.nature;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Flower2 extends GalleryModel {
	public Flower2() {
		super( "Nature/flower2" );
	}
}
