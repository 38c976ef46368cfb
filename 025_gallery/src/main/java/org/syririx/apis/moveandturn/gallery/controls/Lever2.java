/*
 * Wraps the "Controls/Lever2" gallery model. Its Part constants carry one- or two-name paths, and
 * getPart passes the whole array to getDescendant with Model.class.
 */
package org.syririx.apis.moveandturn.gallery.controls;

import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Lever2 extends GalleryModel {
    public Lever2() {
        super("Controls/Lever2");
    }

    public enum Part {
        /**
         * Base_Wheel and Base_Base both begin with "base", the same name that Base uses on its
         * own.
         */
        Base_Wheel( "base", "wheel" ),
        Base_Base( "base", "base" ),
        Base( "base" ),
        Handle( "handle" );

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
