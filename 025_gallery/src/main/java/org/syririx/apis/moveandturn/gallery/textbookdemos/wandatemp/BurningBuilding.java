/*
 * Gallery model that also exposes named sub-parts: each Part constant stores a path of names, and
 * getPart hands that path with Model.class to the inherited getDescendant.
 */
package org.syririx.apis.moveandturn.gallery.textbookdemos.wandatemp;

import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class BurningBuilding extends GalleryModel{
	public BurningBuilding(){
		super( "Textbook Demos/Robin Temp/BurningBuilding" );
	}
	public enum Part {
		Awing("Awing"),
		Roof("Roof"),
		ThirdFloorWindow("ThirdFloorWindow"),
		SecondFloorWindow("SecondFloorWindow"),
		FirstFloorWindow("FirstFloorWindow"),
		ThirdFloor("ThirdFloor"),
		SecondFloor("SecondFloor"),
		FirstFloor("FirstFloor"),
		Door("Door"),
		;

		private String[] m_path;
		/**
		 * Every constant here passes a single name, so each stored path has length one.
		 */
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
