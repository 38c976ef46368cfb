/*
 * Gallery model whose only setup is handing GalleryModel the resource path of a grassy ground.
 */
package org.syririx.apis.moveandturn.gallery.environments.grounds;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class GrassyGround extends GalleryModel {
    public GrassyGround() {
        super("Environments/Grounds/GrassyGround");
    }
}
