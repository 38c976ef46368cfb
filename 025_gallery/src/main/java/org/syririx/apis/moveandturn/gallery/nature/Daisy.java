/*
 * Wraps the "Nature/daisy" gallery model and exposes its pieces through Part constants whose paths
 * run up to four names deep; getPart hands the whole array to getDescendant in one call. The
 * constants form two chains. In the first, stemMiddle, stemTop and pistil lead to sixteen petals;
 * in the second, leafbase leads through leafmiddle to leaftop. Every prefix of each chain is also
 * its own constant.
 */
package org.syririx.apis.moveandturn.gallery.nature;

import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Daisy extends GalleryModel {
	public enum Part {
		/**
		 * Each petal path has four names; for example, this constant stores {"stemMiddle",
		 * "stemTop", "pistil", "petal08"}. Petals are listed out of numeric order, so ordinal() is
		 * not the petal number minus one.
		 */
		StemMiddle_StemTop_Pistil_Petal08("stemMiddle", "stemTop", "pistil", "petal08"),
		StemMiddle_StemTop_Pistil_Petal16("stemMiddle", "stemTop", "pistil", "petal16"),
		StemMiddle_StemTop_Pistil_Petal04("stemMiddle", "stemTop", "pistil", "petal04"),
		StemMiddle_StemTop_Pistil_Petal13("stemMiddle", "stemTop", "pistil", "petal13"),
		StemMiddle_StemTop_Pistil_Petal05("stemMiddle", "stemTop", "pistil", "petal05"),
		StemMiddle_StemTop_Pistil_Petal12("stemMiddle", "stemTop", "pistil", "petal12"),
		StemMiddle_StemTop_Pistil_Petal01("stemMiddle", "stemTop", "pistil", "petal01"),
		StemMiddle_StemTop_Pistil_Petal11("stemMiddle", "stemTop", "pistil", "petal11"),
		StemMiddle_StemTop_Pistil_Petal06("stemMiddle", "stemTop", "pistil", "petal06"),
		StemMiddle_StemTop_Pistil_Petal14("stemMiddle", "stemTop", "pistil", "petal14"),
		StemMiddle_StemTop_Pistil_Petal03("stemMiddle", "stemTop", "pistil", "petal03"),
		StemMiddle_StemTop_Pistil_Petal15("stemMiddle", "stemTop", "pistil", "petal15"),
		StemMiddle_StemTop_Pistil_Petal07("stemMiddle", "stemTop", "pistil", "petal07"),
		StemMiddle_StemTop_Pistil_Petal10("stemMiddle", "stemTop", "pistil", "petal10"),
		StemMiddle_StemTop_Pistil_Petal02("stemMiddle", "stemTop", "pistil", "petal02"),
		StemMiddle_StemTop_Pistil_Petal09("stemMiddle", "stemTop", "pistil", "petal09"),
		/**
		 * Uses the same first three names as every petal path, without a petal name at the end.
		 */
		StemMiddle_StemTop_Pistil("stemMiddle", "stemTop", "pistil"),
		StemMiddle_StemTop("stemMiddle", "stemTop"),
		StemMiddle("stemMiddle"),
		/**
		 * A three-name path. Renaming leafbase or leafmiddle here also means changing the two
		 * shorter leaf constants below, so the chain's prefixes stay consistent.
		 */
		Leafbase_Leafmiddle_Leaftop("leafbase", "leafmiddle", "leaftop"),
		Leafbase_Leafmiddle("leafbase", "leafmiddle"),
		Leafbase("leafbase");
		private String[] m_path;

		Part( String ... path ) {
			m_path = path;
		}
		public String[] getPath() {
			return m_path;
		}
	}

	public Daisy() {
		super( "Nature/daisy" );
	}
	public Model getPart(Part part) {
		return this.getDescendant(Model.class, part.getPath());
	}
}
