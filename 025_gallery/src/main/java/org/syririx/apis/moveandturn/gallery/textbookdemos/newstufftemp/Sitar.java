/*
 * Gallery model that only passes a fixed path to GalleryModel's constructor.
 */
package org.syririx.apis.moveandturn.gallery.textbookdemos.newstufftemp;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Sitar extends GalleryModel {
	public Sitar() {
		super("Textbook Demos/New Stuff (Temp)/Sitar");
	}
}
