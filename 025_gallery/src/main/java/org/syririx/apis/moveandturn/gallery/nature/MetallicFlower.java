/*
 * Wraps the "Nature/MetallicFlower" gallery model. Each Part carries a single name for a petal,
 * anther or the ovary, and getPart passes it to getDescendant.
 */
package org.syririx.apis.moveandturn.gallery.nature;

import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class MetallicFlower extends GalleryModel {
	public enum Part {
		/**
		 * Petals and anthers are interleaved in declaration order, so ordinal() does not group
		 * them by kind.
		 */
		Petal01("petal01"),
		Anther01("anther01"),
		Ovary("ovary"),
		Petal02("petal02"),
		Petal03("petal03"),
		Anther02("anther02"),
		Anther03("anther03"),
		Anther04("anther04"),
		Anther05("anther05"),
		Anther06("anther06");
		private String[] m_path;

		Part( String ... path ) {
			m_path = path;
		}
		public String[] getPath() {
			return m_path;
		}
	}

	public MetallicFlower() {
		super( "Nature/MetallicFlower" );
	}
	public Model getPart(Part part) {
		return this.getDescendant(Model.class, part.getPath());
	}
}
