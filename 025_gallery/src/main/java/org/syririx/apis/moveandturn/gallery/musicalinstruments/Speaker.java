/*
 * Binds the gallery model named "Musical Instruments/Speaker" and adds no part lookup.
 */
package org.syririx.apis.moveandturn.gallery.musicalinstruments;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Speaker extends GalleryModel {
	public Speaker() {
		super( "Musical Instruments/Speaker" );
	}
}
