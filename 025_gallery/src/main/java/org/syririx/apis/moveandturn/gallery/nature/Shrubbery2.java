/*
 * Names the "Nature/Shrubbery2" gallery model and adds no part lookup.
 */
package org.syririx.apis.moveandturn.gallery.nature;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Shrubbery2 extends GalleryModel {
	public Shrubbery2() {
		super( "Nature/Shrubbery2" );
	}
}
