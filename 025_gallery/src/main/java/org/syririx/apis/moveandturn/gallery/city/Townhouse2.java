/*
 * Passes "City/Townhouse2" to the GalleryModel constructor and adds nothing else.
 */
package org.syririx.apis.moveandturn.gallery.city;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Townhouse2 extends GalleryModel {
    public Townhouse2() {
        super("City/Townhouse2");
    }
}
