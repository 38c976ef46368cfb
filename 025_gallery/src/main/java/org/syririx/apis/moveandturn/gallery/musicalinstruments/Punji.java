/*
 * Binds the gallery model "Musical Instruments/Punji" and adds no part lookup.
 */
package org.syririx.apis.moveandturn.gallery.musicalinstruments;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Punji extends GalleryModel {
	public Punji() {
		super( "Musical Instruments/Punji" );
	}
}
