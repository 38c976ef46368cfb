/*
 * Wraps the "Medieval/castle" gallery model. getPart turns a Part constant into its stored name
 * path and asks getDescendant for that piece as a Model.
 */
package org.syririx.apis.moveandturn.gallery.medieval;

import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Castle extends GalleryModel {
	public enum Part {
		CastleMain("CastleMain"),
		FrontRight("FrontRight"),
		FrontLeft("FrontLeft"),
		BackRight("BackRight"),
		BackLeft("BackLeft"),
		Bridge("Bridge"),
		Tower("Tower"),
		RightDoor("RightDoor"),
		LeftDoor("LeftDoor");
		private String[] m_path;

		/**
		 * Every constant here passes exactly one name, so the varargs array stored for each has
		 * length one.
		 */
		Part( String ... path ) {
			m_path = path;
		}
		public String[] getPath() {
			return m_path;
		}
	}

	public Castle() {
		super( "Medieval/castle" );
	}
	public Model getPart(Part part) {
		return this.getDescendant(Model.class, part.getPath());
	}
}
