/*
 * Gallery model with nothing but a constructor handing its path to super.
 */
package org.syririx.apis.moveandturn.gallery.textbookdemos.wandatemp;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Pentagon extends GalleryModel{
	public Pentagon(){
		super( "Textbook Demos/Robin Temp/pentagon" );
	}
}
