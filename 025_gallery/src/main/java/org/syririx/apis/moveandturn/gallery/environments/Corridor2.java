/*
 * Passes "Environments/Corridor2" to the GalleryModel constructor and adds no other members.
 */
package org.syririx.apis.moveandturn.gallery.environments;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Corridor2 extends GalleryModel {
    public Corridor2() {
        super("Environments/Corridor2");
    }
}
