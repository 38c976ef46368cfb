/*
 * Gallery model built only from its Shapes/Cone resource path.
 */
package org.syririx.apis.moveandturn.gallery.shapes;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Cone extends GalleryModel {
    public Cone() {
        super("Shapes/Cone");
    }
}
