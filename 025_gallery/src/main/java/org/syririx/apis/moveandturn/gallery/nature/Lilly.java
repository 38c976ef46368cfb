/*
 * Wraps the "Nature/Lilly" gallery model. getPart sends a Part's path to getDescendant; the petal
 * paths have two names, starting with "stemtop".
 */
package org.syririx.apis.moveandturn.gallery.nature;

import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Lilly extends GalleryModel {
	public enum Part {
		/**
		 * Holds {"stemtop", "petal03"}; Stemtop alone, declared last, is the shared one-name
		 * prefix.
		 */
		Stemtop_Petal03("stemtop", "petal03"),
		Stemtop_Petal02("stemtop", "petal02"),
		Stemtop_Petal04("stemtop", "petal04"),
		Stemtop_Petal01("stemtop", "petal01"),
		Stemtop("stemtop");
		private String[] m_path;

		Part( String ... path ) {
			m_path = path;
		}
		public String[] getPath() {
			return m_path;
		}
	}

	public Lilly() {
		super( "Nature/Lilly" );
	}
	public Model getPart(Part part) {
		return this.getDescendant(Model.class, part.getPath());
	}
}
