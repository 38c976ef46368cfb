/*
 * Wraps the "Environments/island" gallery model. Its Part constants name the palm tree and,
 * through two-name paths that start with "palmtree", its fronds and three coconuts, which getPart
 * fetches through getDescendant.
 */
package org.syririx.apis.moveandturn.gallery.environments;

import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Island extends GalleryModel {
    public Island() {
        super("Environments/island");
    }

    public enum Part {
        /**
         * Coconut2 is declared before Coconut1, so Palmtree_Coconut2 has ordinal 0 and Palmtree,
         * declared last, has ordinal 4.
         */
        Palmtree_Coconut2( "palmtree", "coconut2" ),
        Palmtree_Coconut1( "palmtree", "coconut1" ),
        Palmtree_Fronds( "palmtree", "fronds" ),
        Palmtree_Coconut3( "palmtree", "coconut3" ),
        Palmtree( "palmtree" );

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
