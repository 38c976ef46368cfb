/*
 * Passes "Environments/Ground" to the GalleryModel constructor and adds nothing else.
 */
package org.syririx.apis.moveandturn.gallery.environments;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Ground extends GalleryModel {
    public Ground() {
        super("Environments/Ground");
    }
}
