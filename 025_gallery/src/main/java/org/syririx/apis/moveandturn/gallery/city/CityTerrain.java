/*
 * Hands the name "City/CityTerrain" to the GalleryModel constructor and adds no members.
 */
package org.syririx.apis.moveandturn.gallery.city;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class CityTerrain extends GalleryModel {
    public CityTerrain() {
        super("City/CityTerrain");
    }
}
