/*
 * Wraps the gallery model named "City/stadium" and exposes two seating sections and the field.
 * getPart resolves a Part's one-name path through getDescendant.
 */
package org.syririx.apis.moveandturn.gallery.city;

import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Stadium extends GalleryModel {
    public Stadium() {
        super("City/stadium");
    }

    public enum Part {
        Seats1( "seats1" ),
        Seats2( "seats2" ),
        /**
         * Field's path is the lowercase "field", because lookups use these strings, not the
         * constant names.
         */
        Field( "field" );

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
