/*
 * Hands the name "City/Skyscraper2" to the GalleryModel constructor and adds no members.
 */
package org.syririx.apis.moveandturn.gallery.city;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Skyscraper2 extends GalleryModel {
    public Skyscraper2() {
        super("City/Skyscraper2");
    }
}
