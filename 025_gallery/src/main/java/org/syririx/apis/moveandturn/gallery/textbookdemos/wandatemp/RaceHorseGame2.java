/*
 * Gallery model whose Part constants give a RaceLanes path and three two-segment paths below it,
 * resolved by getPart through getDescendant with Model.class.
 */
package org.syririx.apis.moveandturn.gallery.textbookdemos.wandatemp;

import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class RaceHorseGame2 extends GalleryModel{
	public RaceHorseGame2(){
		super( "Textbook Demos/Robin Temp/RaceHorseGame2" );
	}
	public enum Part {
		/**
		 * Second segments are lowercase, e.g. racehorse2, unlike the capitalised constant names.
		 */
		RaceLanes_Racehorse1("RaceLanes","racehorse1"),
		RaceLanes_Racehorse2("RaceLanes","racehorse2"),
		RaceLanes_Racehorse3("RaceLanes","racehorse3"),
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
