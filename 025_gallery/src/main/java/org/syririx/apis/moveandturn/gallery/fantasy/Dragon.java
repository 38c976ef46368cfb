/*
 * Gallery model built only from its Fantasy/Dragon resource path.
 */
package org.syririx.apis.moveandturn.gallery.fantasy;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Dragon extends GalleryModel {
    public Dragon() {
        super("Fantasy/Dragon");
    }
}
