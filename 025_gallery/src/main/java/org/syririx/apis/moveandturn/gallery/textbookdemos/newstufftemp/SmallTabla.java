/*
 * Gallery model that only passes a fixed path to GalleryModel; the last segment is lowercase.
 */
package org.syririx.apis.moveandturn.gallery.textbookdemos.newstufftemp;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class SmallTabla extends GalleryModel {
	public SmallTabla() {
		super("Textbook Demos/New Stuff (Temp)/smallTabla");
	}
}
