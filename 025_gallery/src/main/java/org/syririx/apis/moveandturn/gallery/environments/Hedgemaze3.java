/*
 * Passes the name "Environments/hedgemaze3", in lowercase, to the GalleryModel constructor and
 * adds nothing else.
 */
package org.syririx.apis.moveandturn.gallery.environments;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Hedgemaze3 extends GalleryModel {
    public Hedgemaze3() {
        super("Environments/hedgemaze3");
    }
}
