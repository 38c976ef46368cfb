/*
 * Wraps the "Medieval/shield" gallery model. getPart passes a Part's stored one-name path to
 * getDescendant, asking for a Model.
 */
package org.syririx.apis.moveandturn.gallery.medieval;

import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Shield extends GalleryModel {
	public enum Part {
		Body("body"),
		Crest("crest"),
		Handle1("handle1"),
		Handle2("handle2");
		private String[] m_path;

		Part( String ... path ) {
			m_path = path;
		}
		/**
		 * Returns the array held by the constant itself, not a copy.
		 */
		public String[] getPath() {
			return m_path;
		}
	}

	public Shield() {
		super( "Medieval/shield" );
	}
	public Model getPart(Part part) {
		return this.getDescendant(Model.class, part.getPath());
	}
}
