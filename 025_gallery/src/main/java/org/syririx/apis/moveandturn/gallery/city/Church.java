/*
 * Passes the fixed name "City/Church" to the GalleryModel constructor and adds nothing else.
 */
package org.syririx.apis.moveandturn.gallery.city;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Church extends GalleryModel {
    public Church() {
        super("City/Church");
    }
}
