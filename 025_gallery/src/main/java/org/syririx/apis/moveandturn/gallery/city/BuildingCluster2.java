/*
 * Gives the "City/BuildingCluster2" gallery model typed access to six buildings. getPart hands the
 * chosen Part's single-name path and Model.class to getDescendant.
 */
package org.syririx.apis.moveandturn.gallery.city;

import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class BuildingCluster2 extends GalleryModel {
    public BuildingCluster2() {
        super("City/BuildingCluster2");
    }

    public enum Part {
        Building1( "building1" ),
        /**
         * Ordinals follow this order, so Building5 is 1 and Building2, declared last, is 5.
         */
        Building5( "building5" ),
        Building6( "building6" ),
        Building3( "building3" ),
        Building4( "building4" ),
        Building2( "building2" );

        private String[] m_path;

        private Part( String... path ) {
            m_path = path;
        }

        public String[] getPath() {
            return m_path;
        }
    }

    public Model getPart( Part part ) {
        return getDescendant( Model.class, part.getPath() );
    }
}
