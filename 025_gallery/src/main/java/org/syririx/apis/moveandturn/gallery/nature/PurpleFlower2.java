/*
 * Wraps the "Nature/PurpleFlower2" gallery model. Each Part stores one name, and getPart passes it
 * to getDescendant, asking for a Model.
 */
package org.syririx.apis.moveandturn.gallery.nature;

import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class PurpleFlower2 extends GalleryModel {
	public enum Part {
		Petal1("petal1"),
		Leaf1("leaf1"),
		Center("center"),
		Stem2("stem2"),
		Petal2("petal2"),
		Petal3("petal3"),
		Petal4("petal4");
		private String[] m_path;

		Part( String ... path ) {
			m_path = path;
		}
		public String[] getPath() {
			return m_path;
		}
	}

	public PurpleFlower2() {
		super( "Nature/PurpleFlower2" );
	}
	public Model getPart(Part part) {
		return this.getDescendant(Model.class, part.getPath());
	}
}
