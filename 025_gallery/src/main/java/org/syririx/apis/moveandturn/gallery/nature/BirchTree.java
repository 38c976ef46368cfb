/*
 * Wraps the "Nature/BirchTree" gallery model. getPart sends a Part's one-name path to
 * getDescendant and asks for a Model.
 */
package org.syririx.apis.moveandturn.gallery.nature;

import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class BirchTree extends GalleryModel {
	public enum Part {
		Tree("Tree"),
		/**
		 * Several names here contain a space. getDescendant receives the string, not the constant
		 * name, so spacing in the string is what matters.
		 */
		Branch05("Branch 05"),
		Branch04("Branch 04"),
		Branch02("Branch 02"),
		Branch01("Branch01"),
		Branch06("Branch 06"),
		Branch07("Branch 07"),
		Branch03("Branch02");
		private String[] m_path;

		Part( String ... path ) {
			m_path = path;
		}
		public String[] getPath() {
			return m_path;
		}
	}

	public BirchTree() {
		super( "Nature/BirchTree" );
	}
	public Model getPart(Part part) {
		return this.getDescendant(Model.class, part.getPath());
	}
}
