/*
 * Constructs a GalleryModel for "City/Statue" and adds no parts or methods.
 */
package org.syririx.apis.moveandturn.gallery.city;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Statue extends GalleryModel {
    public Statue() {
        super("City/Statue");
    }
}
