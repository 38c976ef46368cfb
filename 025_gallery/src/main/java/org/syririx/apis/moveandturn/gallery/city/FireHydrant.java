/*
 * Constructs a GalleryModel for "City/FireHydrant" and adds no parts or methods.
 */
package org.syririx.apis.moveandturn.gallery.city;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class FireHydrant extends GalleryModel {
    public FireHydrant() {
        super("City/FireHydrant");
    }
}
