/*
 * Names the "Nature/Pine_tree" gallery model, whose name keeps its underscore, and adds no part
 * lookup.
 */
package org.syririx.apis.moveandturn.gallery.nature;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class PineTree extends GalleryModel {
	public PineTree() {
		super( "Nature/Pine_tree" );
	}
}
