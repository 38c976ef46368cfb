/*
 * Gallery model that only passes a fixed path to GalleryModel's constructor; the last segment is
 * lowercase.
 */
package org.syririx.apis.moveandturn.gallery.textbookdemos.newstufftemp;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class LargeTabla extends GalleryModel {
	public LargeTabla() {
		super( "Textbook Demos/New Stuff (Temp)/largeTabla" );
	}
}
