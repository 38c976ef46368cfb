/*
 * Wraps the "City/BuildingCluster4" gallery model with three named buildings. getPart passes a
 * Part's stored path and Model.class to getDescendant.
 */
package org.syririx.apis.moveandturn.gallery.city;

import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class BuildingCluster4 extends GalleryModel {
    public BuildingCluster4() {
        super("City/BuildingCluster4");
    }

    public enum Part {
        /**
         * Building2 is declared first, so values()[0] is Building2, not Building1.
         */
        Building2( "building2" ),
        Building1( "building1" ),
        Building3( "building3" );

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
