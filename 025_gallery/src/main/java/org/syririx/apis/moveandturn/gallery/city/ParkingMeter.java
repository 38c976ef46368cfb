/*
 * Builds a GalleryModel named "City/ParkingMeter" and declares no members of its own.
 */
package org.syririx.apis.moveandturn.gallery.city;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class ParkingMeter extends GalleryModel {
    public ParkingMeter() {
        super("City/ParkingMeter");
    }
}
