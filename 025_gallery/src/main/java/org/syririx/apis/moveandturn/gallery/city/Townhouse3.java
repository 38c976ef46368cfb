/*
 * Passes "City/Townhouse3" to the GalleryModel constructor and adds nothing else.
 */
package org.syririx.apis.moveandturn.gallery.city;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Townhouse3 extends GalleryModel {
    public Townhouse3() {
        super("City/Townhouse3");
    }
}
