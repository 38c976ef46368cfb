/*
 * Gallery model exposing its lanes, three horses and a finish line as parts. getPart forwards a
 * constant's name list and Model.class to the inherited getDescendant.
 */
package org.syririx.apis.moveandturn.gallery.textbookdemos.newstufftemp;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class RaceHorseGame extends GalleryModel {
	public RaceHorseGame() {
		super( "Textbook Demos/New Stuff (Temp)/RaceHorseGame" );
	}
	/**
	 * Every path other than RaceLanes begins with "RaceLanes"; RaceLanes_RaceHorse2, for example,
	 * passes {"RaceLanes","RaceHorse2"}.
	 */
	public enum Part {
		RaceLanes_RaceHorse1( "RaceLanes", "RaceHorse1" ),
		RaceLanes_RaceHorse2( "RaceLanes", "RaceHorse2" ),
		RaceLanes_RaceHorse3( "RaceLanes", "RaceHorse3" ),
		RaceLanes_FinishLine( "RaceLanes", "FinishLine" ),
		RaceLanes( "RaceLanes" );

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
