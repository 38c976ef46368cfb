/*
 * Builds a GalleryModel named "City/CityHall" and declares no members of its own.
 */
package org.syririx.apis.moveandturn.gallery.city;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class CityHall extends GalleryModel {
    public CityHall() {
        super("City/CityHall");
    }
}
