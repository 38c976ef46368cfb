/*
 * Passes the lowercase name "Environments/island2" to the GalleryModel constructor and adds no
 * parts.
 */
package org.syririx.apis.moveandturn.gallery.environments;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Island2 extends GalleryModel {
    public Island2() {
        super("Environments/island2");
    }
}
