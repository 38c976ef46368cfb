/*
 * Gallery model with a Part enum of single-name paths; getPart forwards a constant's path and
 * Model.class to the inherited getDescendant lookup.
 */
package org.syririx.apis.moveandturn.gallery.textbookdemos.wandatemp;

import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class ConvertibleCorvette extends GalleryModel{
	public ConvertibleCorvette(){
		super( "Textbook Demos/Robin Temp/convertible_corvette" );
	}
	public enum Part {
		SteeringWheel("SteeringWheel"),
		LeftFrontWheel("LeftFrontWheel"),
		RightFrontWheel("RightFrontWheel"),
		LeftBackWheel("LeftBackWheel"),
		RightBackWheel("RightBackWheel"),
		;

		private String[] m_path;
		Part(String... path) {
			m_path = path;
		}
		/**
		 * Returns the array stored at construction, so repeated calls for one constant give the
		 * same array instance.
		 */
		public String[] getPath() {
			return m_path;
		}
	}
	public Model getPart(Part part) {
		return getDescendant(Model.class, part.getPath());
	}
}
