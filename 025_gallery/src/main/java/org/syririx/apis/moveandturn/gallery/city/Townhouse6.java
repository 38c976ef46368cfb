/*
 * Passes "City/Townhouse6" to the GalleryModel constructor and adds nothing else.
 */
package org.syririx.apis.moveandturn.gallery.city;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Townhouse6 extends GalleryModel {
    public Townhouse6() {
        super("City/Townhouse6");
    }
}
