/*
 * Hands the lowercase name "Environments/hill" to the GalleryModel constructor and adds nothing
 * else.
 */
package org.syririx.apis.moveandturn.gallery.environments;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Hill extends GalleryModel {
    public Hill() {
        super("Environments/hill");
    }
}
