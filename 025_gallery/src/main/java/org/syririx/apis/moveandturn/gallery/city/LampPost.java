/*
 * Passes "City/LampPost" to the GalleryModel constructor and adds nothing else.
 */
package org.syririx.apis.moveandturn.gallery.city;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class LampPost extends GalleryModel {
    public LampPost() {
        super("City/LampPost");
    }
}
