/*
 * Gallery model built only from its Shapes/Square resource path.
 */
package org.syririx.apis.moveandturn.gallery.shapes;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Square extends GalleryModel {
    public Square() {
        super("Shapes/Square");
    }
}
