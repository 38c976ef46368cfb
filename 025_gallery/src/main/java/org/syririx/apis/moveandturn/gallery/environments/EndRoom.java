/*
 * Builds a GalleryModel named "Environments/EndRoom" and declares no members of its own.
 */
package org.syririx.apis.moveandturn.gallery.environments;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class EndRoom extends GalleryModel {
    public EndRoom() {
        super("Environments/EndRoom");
    }
}
