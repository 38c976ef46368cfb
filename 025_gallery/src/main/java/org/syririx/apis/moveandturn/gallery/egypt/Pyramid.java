/*
 * Builds a GalleryModel named "Egypt/Pyramid" and declares no members of its own.
 */
package org.syririx.apis.moveandturn.gallery.egypt;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Pyramid extends GalleryModel {
    public Pyramid() {
        super("Egypt/Pyramid");
    }
}
