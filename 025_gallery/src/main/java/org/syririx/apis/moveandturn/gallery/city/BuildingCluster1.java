/*
 * Names the "City/BuildingCluster1" gallery model and lets callers fetch its four buildings by
 * enum. Each Part holds a name path, and getPart passes that path with Model.class to
 * getDescendant.
 */
package org.syririx.apis.moveandturn.gallery.city;

import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class BuildingCluster1 extends GalleryModel {
    public BuildingCluster1() {
        super("City/BuildingCluster1");
    }

    public enum Part {
        /**
         * Declaration order sets ordinal(), so Building3 has ordinal 1, not 2.
         */
        Building1( "building1" ),
        Building3( "building3" ),
        Building2( "building2" ),
        Building4( "building4" );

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
