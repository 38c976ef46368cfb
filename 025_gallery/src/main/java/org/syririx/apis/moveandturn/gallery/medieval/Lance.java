/*
 * Wraps the "Medieval/lance" gallery model and resolves its pieces through Part constants, each
 * holding a single name that getPart passes to getDescendant.
 */
package org.syririx.apis.moveandturn.gallery.medieval;

import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Lance extends GalleryModel {
	public enum Part {
		/**
		 * The space inside this name is kept exactly as written in the path.
		 */
		CounterWeight("counter weight"),
		Vamplate("vamplate"),
		Shaft("shaft");
		private String[] m_path;

		Part( String ... path ) {
			m_path = path;
		}
		public String[] getPath() {
			return m_path;
		}
	}

	public Lance() {
		super( "Medieval/lance" );
	}
	public Model getPart(Part part) {
		return this.getDescendant(Model.class, part.getPath());
	}
}
