/*
 * Builds a GalleryModel named "Environments/Ground2" and declares no members of its own.
 */
package org.syririx.apis.moveandturn.gallery.environments;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Ground2 extends GalleryModel {
    public Ground2() {
        super("Environments/Ground2");
    }
}
