/*
 * Hands "Environments/FrozenLake" to the GalleryModel constructor and adds no other members.
 */
package org.syririx.apis.moveandturn.gallery.environments;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class FrozenLake extends GalleryModel {
    public FrozenLake() {
        super("Environments/FrozenLake");
    }
}
