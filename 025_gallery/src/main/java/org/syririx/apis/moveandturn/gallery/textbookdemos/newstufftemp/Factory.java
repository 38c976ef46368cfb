/*
 * Gallery model whose only behavior is passing a fixed path to GalleryModel.
 */
package org.syririx.apis.moveandturn.gallery.textbookdemos.newstufftemp;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Factory extends GalleryModel {
	public Factory() {
		super( "Textbook Demos/New Stuff (Temp)/Factory" );
	}
}
