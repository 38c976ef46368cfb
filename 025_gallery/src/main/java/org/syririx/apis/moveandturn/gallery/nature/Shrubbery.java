/*
 * Names the "Nature/shrubbery" gallery model and adds no part lookup.
 */
package org.syririx.apis.moveandturn.gallery.nature;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Shrubbery extends GalleryModel {
	public Shrubbery() {
		super( "Nature/shrubbery" );
	}
}
