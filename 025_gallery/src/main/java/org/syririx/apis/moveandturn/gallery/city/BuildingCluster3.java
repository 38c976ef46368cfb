/*
 * Wraps the "City/BuildingCluster3" gallery model. getPart turns one of five Part constants into a
 * one-name path and asks getDescendant for a Model there.
 */
package org.syririx.apis.moveandturn.gallery.city;

import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class BuildingCluster3 extends GalleryModel {
    public BuildingCluster3() {
        super("City/BuildingCluster3");
    }

    public enum Part {
        Building1( "building1" ),
        Building2( "building2" ),
        Building5( "building5" ),
        Building4( "building4" ),
        Building3( "building3" );

        private String[] m_path;

        private Part( String... path ) {
            m_path = path;
        }

        /**
         * Returns the stored array itself, so a caller's edits change this constant's path.
         */
        public String[] getPath() {
            return m_path;
        }
    }

    public Model getPart( Part part ) {
        return getDescendant( Model.class, part.getPath() );
    }
}
