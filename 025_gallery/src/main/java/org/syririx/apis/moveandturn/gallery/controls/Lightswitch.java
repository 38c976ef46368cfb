/*
 * Wraps the "Controls/Lightswitch" gallery model. getPart resolves the switch or either screw by
 * passing the Part's one-name path to getDescendant.
 */
package org.syririx.apis.moveandturn.gallery.controls;

import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Lightswitch extends GalleryModel {
    public Lightswitch() {
        super("Controls/Lightswitch");
    }

    public enum Part {
        /**
         * These path names are capitalized and equal the constant names.
         */
        Switch("Switch"),
        TopScrew("TopScrew"),
        BottomScrew("BottomScrew");

        private String[] m_path;

        private Part(String... path) {
            m_path = path;
        }

        public String[] getPath() {
            return m_path;
        }
    }

    public Model getPart(Part part) {
        return getDescendant(Model.class, part.getPath());
    }
}
