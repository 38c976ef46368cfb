/*
 * Passes the name "Environments/hedgemaze2", in lowercase, to the GalleryModel constructor and
 * adds nothing else.
 */
package org.syririx.apis.moveandturn.gallery.environments;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Hedgemaze2 extends GalleryModel {
    public Hedgemaze2() {
        super("Environments/hedgemaze2");
    }
}
