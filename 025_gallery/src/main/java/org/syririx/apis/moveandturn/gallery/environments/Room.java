/*
 * Wraps the "Environments/Room" gallery model and exposes its three doors. getPart passes the
 * chosen Part's one-name path and Model.class to getDescendant.
 */
package org.syririx.apis.moveandturn.gallery.environments;

import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Room extends GalleryModel {
    public Room() {
        super("Environments/Room");
    }

    public enum Part {
        Bathroomdoor( "bathroomdoor" ),
        Frontdoor( "frontdoor" ),
        Bedroomdoor( "bedroomdoor" );

        private String[] m_path;

        private Part( String... path ) {
            m_path = path;
        }

        public String[] getPath() {
            return m_path;
        }
    }

    /**
     * Each call repeats the lookup, and the result is not stored.
     */
    public Model getPart( Part part ) {
        return getDescendant( Model.class, part.getPath() );
    }
}
