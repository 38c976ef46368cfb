/*
 * Declares a gallery model whose constructor only passes a fixed path string to GalleryModel.
 */
package org.syririx.apis.moveandturn.gallery.textbookdemos.wandatemp;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class ArcticLandscape extends GalleryModel{
	public ArcticLandscape(){
		super( "Textbook Demos/Robin Temp/ArcticLandscape" );
	}
}
