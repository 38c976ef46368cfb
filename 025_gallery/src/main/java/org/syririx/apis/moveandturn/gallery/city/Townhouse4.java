/*
 * Passes "City/Townhouse4" to the GalleryModel constructor and adds nothing else.
 */
package org.syririx.apis.moveandturn.gallery.city;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Townhouse4 extends GalleryModel {
    public Townhouse4() {
        super("City/Townhouse4");
    }
}
