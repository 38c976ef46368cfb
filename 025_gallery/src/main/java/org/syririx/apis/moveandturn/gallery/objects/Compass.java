/*
 * Gallery model built only from its Objects/Compass resource path.
 */
package org.syririx.apis.moveandturn.gallery.objects;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Compass extends GalleryModel {
    public Compass() {
        super("Objects/Compass");
    }
}
