/*
 * Gallery model whose Part constants name a RaceLanes entry and four two-segment paths under it;
 * getPart passes a constant's path and Model.class to getDescendant.
 */
package org.syririx.apis.moveandturn.gallery.textbookdemos.wandatemp;

import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class RaceHorseGame extends GalleryModel{
	public RaceHorseGame(){
		super( "Textbook Demos/Robin Temp/RaceHorseGame" );
	}
	public enum Part {
		/**
		 * Path strings are not derived from constant names: RaceLanes_Racehorse1 maps to the
		 * segments RaceLanes and lowercase racehorse1.
		 */
		RaceLanes_Racehorse1("RaceLanes","racehorse1"),
		RaceLanes_Racehorse2("RaceLanes","racehorse2"),
		RaceLanes_Racehorse3("RaceLanes","racehorse3"),
		RaceLanes_Finishline("RaceLanes","Finishline"),
		RaceLanes("RaceLanes"),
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
