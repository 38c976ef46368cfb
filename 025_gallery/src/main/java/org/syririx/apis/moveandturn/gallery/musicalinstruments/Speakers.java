/*
 * Binds the gallery model named "Musical Instruments/Speakers" and adds no part lookup.
 */
package org.syririx.apis.moveandturn.gallery.musicalinstruments;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Speakers extends GalleryModel {
	public Speakers() {
		super( "Musical Instruments/Speakers" );
	}
}
