/*
 * Wraps the "Nature/ArtsyTree" gallery model. Each Part holds one name, and getPart passes it to
 * getDescendant to fetch that piece as a Model.
 */
package org.syririx.apis.moveandturn.gallery.nature;

import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class ArtsyTree extends GalleryModel {
	public enum Part {
		Leaves3("leaves3"),
		Leaves4("leaves4"),
		Leaves2("leaves2"),
		Leaves1("leaves1"),
		Root2("root2"),
		Root("root"),
		/**
		 * The root names mix styles (root, root2, root03), and each string is passed exactly as
		 * written.
		 */
		Root03("root03"),
		Ground("ground");
		private String[] m_path;

		Part( String ... path ) {
			m_path = path;
		}
		public String[] getPath() {
			return m_path;
		}
	}

	public ArtsyTree() {
		super( "Nature/ArtsyTree" );
	}
	public Model getPart(Part part) {
		return this.getDescendant(Model.class, part.getPath());
	}
}
