/*
 * Binds the gallery model named "Musical Instruments/Trumpet" and adds no part lookup.
 */
package org.syririx.apis.moveandturn.gallery.musicalinstruments;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Trumpet extends GalleryModel {
	public Trumpet() {
		super( "Musical Instruments/Trumpet" );
	}
}
