/*
 * Constructs a GalleryModel for "Environments/GreenRoom" and adds no parts or methods.
 */
package org.syririx.apis.moveandturn.gallery.environments;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class GreenRoom extends GalleryModel {
    public GreenRoom() {
        super("Environments/GreenRoom");
    }
}
