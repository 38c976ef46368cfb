/*
 * Wraps the gallery model named "Medieval/banner" and looks up its pieces. Each Part constant
 * holds a one-name path, and getPart hands that path to getDescendant, asking for a Model.
 */
package org.syririx.apis.moveandturn.gallery.medieval;

import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Banner extends GalleryModel {
	public enum Part {
		Pole("pole"),
		Fineal("fineal"),
		Flag("flag");
		private String[] m_path;

		Part( String ... path ) {
			m_path = path;
		}
		public String[] getPath() {
			return m_path;
		}
	}

	public Banner() {
		super( "Medieval/banner" );
	}
	public Model getPart(Part part) {
		return this.getDescendant(Model.class, part.getPath());
	}
}
