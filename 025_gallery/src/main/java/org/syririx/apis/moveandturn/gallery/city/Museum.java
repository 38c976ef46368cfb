/*
 * Wraps the "City/Museum" gallery model and exposes five columns. getPart hands the chosen Part's
 * path, such as {"column3"}, to getDescendant, asking for a Model.
 */
package org.syririx.apis.moveandturn.gallery.city;

import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Museum extends GalleryModel {
    public Museum() {
        super("City/Museum");
    }

    public enum Part {
        Column1( "column1" ),
        Column2( "column2" ),
        Column3( "column3" ),
        Column4( "column4" ),
        Column5( "column5" );

        private String[] m_path;

        private Part( String... path ) {
            m_path = path;
        }

        public String[] getPath() {
            return m_path;
        }
    }

    /**
     * The lookup runs by name on each call, and nothing is cached here.
     */
    public Model getPart( Part part ) {
        return getDescendant( Model.class, part.getPath() );
    }
}
