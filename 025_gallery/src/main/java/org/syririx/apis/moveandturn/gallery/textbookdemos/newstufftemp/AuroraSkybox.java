/*
 * Gallery model whose only behavior is passing a fixed slash-separated path to GalleryModel.
 */
package org.syririx.apis.moveandturn.gallery.textbookdemos.newstufftemp;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class AuroraSkybox extends GalleryModel {
	public AuroraSkybox() {
		super( "Textbook Demos/New Stuff (Temp)/AuroraSkybox" );
	}
}
