/*
 * Gallery model with a Part enum whose Abdomen chain nests Tail and Tailfin plus a separate
 * one-segment Jaw; getPart looks a part up via getDescendant with Model.class.
 */
package org.syririx.apis.moveandturn.gallery.textbookdemos.wandatemp;

import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Shark extends GalleryModel{
	public Shark(){
		super( "Textbook Demos/Robin Temp/Shark" );
	}
	public enum Part {
		/**
		 * Deepest path first: Abdomen_Tail_Tailfin, then Abdomen_Tail, then Abdomen.
		 */
		Abdomen_Tail_Tailfin("Abdomen","Tail","Tailfin"),
		Abdomen_Tail("Abdomen","Tail"),
		Abdomen("Abdomen"),
		Jaw("Jaw"),
		;

		private String[] m_path;
		Part(String... path) {
			m_path = path;
		}
		public String[] getPath() {
			return m_path;
		}
	}
	public Model getPart(Part part) {
		return getDescendant(Model.class, part.getPath());
	}
}
