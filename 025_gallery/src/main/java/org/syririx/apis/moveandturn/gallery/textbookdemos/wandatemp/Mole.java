/*
 * Gallery model with a single constructor that passes a path string to super.
 */
package org.syririx.apis.moveandturn.gallery.textbookdemos.wandatemp;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Mole extends GalleryModel{
	public Mole(){
		super( "Textbook Demos/Robin Temp/mole" );
	}
}
