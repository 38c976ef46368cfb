/*
 * Gallery model defined entirely by the path string its constructor gives GalleryModel.
 */
package org.syririx.apis.moveandturn.gallery.textbookdemos.wandatemp;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Booth extends GalleryModel{
	public Booth(){
		super( "Textbook Demos/Robin Temp/Booth" );
	}
}
