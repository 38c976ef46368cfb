/*
 * Hands the name "Egypt/Sphinx" to the GalleryModel constructor and adds no members.
 */
package org.syririx.apis.moveandturn.gallery.egypt;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Sphinx extends GalleryModel {
    public Sphinx() {
        super("Egypt/Sphinx");
    }
}
