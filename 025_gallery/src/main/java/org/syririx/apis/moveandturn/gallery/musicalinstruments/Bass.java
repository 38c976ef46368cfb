/*
 * Binds the gallery model named "Musical Instruments/Bass" and adds no part lookup.
 */
package org.syririx.apis.moveandturn.gallery.musicalinstruments;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Bass extends GalleryModel {
	public Bass() {
		super( "Musical Instruments/Bass" );
	}
}
