/*
 * Binds the gallery model named "Musical Instruments/Shinai" and adds no part lookup.
 */
package org.syririx.apis.moveandturn.gallery.musicalinstruments;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Shinai extends GalleryModel {
	public Shinai() {
		super( "Musical Instruments/Shinai" );
	}
}
