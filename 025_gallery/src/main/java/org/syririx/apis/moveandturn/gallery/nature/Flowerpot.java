/*
 * Wraps the "Nature/flowerpot" gallery model. Its Part paths all begin with "dirt", and getPart
 * passes the full array to getDescendant.
 */
package org.syririx.apis.moveandturn.gallery.nature;

import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Flowerpot extends GalleryModel {
	public enum Part {
		/**
		 * A two-name path, {"dirt", "flower3"}, so each flower is reached through the dirt entry;
		 * Dirt alone is the one-name prefix.
		 */
		Dirt_Flower3("dirt", "flower3"),
		Dirt_Flower4("dirt", "flower4"),
		Dirt_Flower1("dirt", "flower1"),
		Dirt_Flower2("dirt", "flower2"),
		Dirt("dirt");
		private String[] m_path;

		Part( String ... path ) {
			m_path = path;
		}
		public String[] getPath() {
			return m_path;
		}
	}

	public Flowerpot() {
		super( "Nature/flowerpot" );
	}
	public Model getPart(Part part) {
		return this.getDescendant(Model.class, part.getPath());
	}
}
