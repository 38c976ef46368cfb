/*
 * Names the "Nature/nest" gallery model and adds no part lookup.
 */
package org.syririx.apis.moveandturn.gallery.nature;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Nest extends GalleryModel {
	public Nest() {
		super( "Nature/nest" );
	}
}
