/*
 * Wraps the "Nature/Fern" gallery model. getPart passes a Part's single stored name to
 * getDescendant and asks for a Model.
 */
package org.syririx.apis.moveandturn.gallery.nature;

import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Fern extends GalleryModel {
	public enum Part {
		Fern01("Fern01"),
		Fern02("Fern02"),
		Fern("Fern");
		private String[] m_path;

		Part( String ... path ) {
			m_path = path;
		}
		public String[] getPath() {
			return m_path;
		}
	}

	public Fern() {
		super( "Nature/Fern" );
	}
	public Model getPart(Part part) {
		return this.getDescendant(Model.class, part.getPath());
	}
}
