/*
 * Gallery model with four addressable parts, three of which lie along one chain of names. getPart
 * forwards a constant's stored names and Model.class to the inherited getDescendant.
 */
package org.syririx.apis.moveandturn.gallery.textbookdemos.newstufftemp;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Shark extends GalleryModel {
	public Shark() {
		super("Textbook Demos/New Stuff (Temp)/Shark");
	}
	/**
	 * Abdomen_Tail_Tailfin passes Abdomen, Tail and Tailfin in that order, while Jaw is a single
	 * name with no Abdomen prefix.
	 */
	public enum Part {
		Abdomen_Tail_Tailfin( "Abdomen", "Tail","Tailfin" ),
		Abdomen_Tail( "Abdomen", "Tail" ),
		Abdomen( "Abdomen" ),
		Jaw( "Jaw" );

		private java.lang.String[] m_path;
		Part( java.lang.String... path ) {
			this.m_path = path;
		}
		public java.lang.String[] getPath() {
			return this.m_path;
		}
	};
	public org.syririx.apis.moveandturn.Model getPart( Part part ) {
		return getDescendant( org.syririx.apis.moveandturn.Model.class, part.getPath() );
	}
}
