/*
 * Passes "City/Townhouse1" to the GalleryModel constructor and adds nothing else.
 */
package org.syririx.apis.moveandturn.gallery.city;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Townhouse1 extends GalleryModel {
    public Townhouse1() {
        super("City/Townhouse1");
    }
}
