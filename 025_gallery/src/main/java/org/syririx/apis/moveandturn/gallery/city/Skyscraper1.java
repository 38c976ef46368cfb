/*
 * Hands the name "City/Skyscraper1" to the GalleryModel constructor and adds no members.
 */
package org.syririx.apis.moveandturn.gallery.city;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Skyscraper1 extends GalleryModel {
    public Skyscraper1() {
        super("City/Skyscraper1");
    }
}
