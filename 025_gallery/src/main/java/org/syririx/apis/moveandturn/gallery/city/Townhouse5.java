/*
 * Passes "City/Townhouse5" to the GalleryModel constructor and adds nothing else.
 */
package org.syririx.apis.moveandturn.gallery.city;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Townhouse5 extends GalleryModel {
    public Townhouse5() {
        super("City/Townhouse5");
    }
}
