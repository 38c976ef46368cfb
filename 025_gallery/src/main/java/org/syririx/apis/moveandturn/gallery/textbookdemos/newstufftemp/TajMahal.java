/*
 * Gallery model that only passes a fixed path to GalleryModel; the last segment is camel-cased.
 */
package org.syririx.apis.moveandturn.gallery.textbookdemos.newstufftemp;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class TajMahal extends GalleryModel {
	public TajMahal() {
		super("Textbook Demos/New Stuff (Temp)/tajMahal");
	}
}
