/*
 * Gallery model built only from its Shapes/HalfCylinder resource path.
 */
package org.syririx.apis.moveandturn.gallery.shapes;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class HalfCylinder extends GalleryModel {
    public HalfCylinder() {
        super("Shapes/HalfCylinder");
    }
}
