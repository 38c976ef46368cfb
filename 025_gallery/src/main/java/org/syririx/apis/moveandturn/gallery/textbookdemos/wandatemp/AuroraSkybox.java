/*
 * A GalleryModel subclass that adds nothing beyond handing its path string to super.
 */
package org.syririx.apis.moveandturn.gallery.textbookdemos.wandatemp;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class AuroraSkybox extends GalleryModel{
	public AuroraSkybox(){
		super( "Textbook Demos/Robin Temp/AuroraSkybox" );
	}
}
