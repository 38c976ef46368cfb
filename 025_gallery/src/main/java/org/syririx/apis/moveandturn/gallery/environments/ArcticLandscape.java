/*
 * Constructs a GalleryModel for "Environments/ArcticLandscape" and adds no parts or methods of its
 * own.
 */
package org.syririx.apis.moveandturn.gallery.environments;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class ArcticLandscape extends GalleryModel {
    public ArcticLandscape() {
        super("Environments/ArcticLandscape");
    }
}
