/*
 * Wraps the "Nature/HappyTree" gallery model. Each Part keeps one name, and getPart passes that
 * name to getDescendant to fetch a Model.
 */
package org.syririx.apis.moveandturn.gallery.nature;

import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class HappyTree extends GalleryModel {
	public enum Part {
		Mesh01("Mesh01"),
		Mesh02("Mesh02"),
		GeoSphere01("GeoSphere01"),
		Line01("Line01");
		private String[] m_path;

		Part( String ... path ) {
			m_path = path;
		}
		public String[] getPath() {
			return m_path;
		}
	}

	public HappyTree() {
		super( "Nature/HappyTree" );
	}
	public Model getPart(Part part) {
		return this.getDescendant(Model.class, part.getPath());
	}
}
