/*
 * Wraps the "Nature/sapling" gallery model. Each Part stores one name, such as "Trunk", which
 * getPart passes to getDescendant.
 */
package org.syririx.apis.moveandturn.gallery.nature;

import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Sapling extends GalleryModel {
	public enum Part {
		Trunk("Trunk"),
		Branch("Branch"),
		Branch2("Branch2"),
		Branch3("Branch3");
		private String[] m_path;

		Part( String ... path ) {
			m_path = path;
		}
		public String[] getPath() {
			return m_path;
		}
	}

	public Sapling() {
		super( "Nature/sapling" );
	}
	public Model getPart(Part part) {
		return this.getDescendant(Model.class, part.getPath());
	}
}
