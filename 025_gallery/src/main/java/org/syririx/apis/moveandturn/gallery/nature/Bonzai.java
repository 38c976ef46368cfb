/*
 * Wraps the "Nature/bonzai" gallery model. Each Part holds a single root name, which getPart
 * passes to getDescendant.
 */
package org.syririx.apis.moveandturn.gallery.nature;

import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Bonzai extends GalleryModel {
	public enum Part {
		Root1("root1"),
		Root03("root03"),
		Root2("root2");
		private String[] m_path;

		Part( String ... path ) {
			m_path = path;
		}
		public String[] getPath() {
			return m_path;
		}
	}

	public Bonzai() {
		super( "Nature/bonzai" );
	}
	public Model getPart(Part part) {
		return this.getDescendant(Model.class, part.getPath());
	}
}
