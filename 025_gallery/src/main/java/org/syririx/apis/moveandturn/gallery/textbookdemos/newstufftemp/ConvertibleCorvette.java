/*
 * Gallery model that also exposes named parts, using the same path-constructor pattern as the
 * simpler models. Each Part constant stores a list of names, and getPart forwards that list,
 * together with Model.class, to the inherited getDescendant.
 */
package org.syririx.apis.moveandturn.gallery.textbookdemos.newstufftemp;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class ConvertibleCorvette extends GalleryModel {
	public ConvertibleCorvette() {
		super( "Textbook Demos/New Stuff (Temp)/convertible_corvette" );
	}
	/**
	 * Every constant here has a one-name path, so LeftFrontWheel passes just {"LeftFrontWheel"}.
	 */
	public enum Part {
		SteeringWheel( "SteeringWheel" ),
		LeftFrontWheel( "LeftFrontWheel" ),
		RightFrontWheel( "RightFrontWheel" ),
		LeftBackWheel( "LeftBackWheel" ),
		RightBackWheel( "RightBackWheel" );

		private java.lang.String[] m_path;
		Part( java.lang.String... path ) {
			this.m_path = path;
		}
		public java.lang.String[] getPath() {
			return this.m_path;
		}
	};
	/**
	 * Returns whatever getDescendant yields for the part's path, typed as Model.
	 */
	public org.syririx.apis.moveandturn.Model getPart( Part part ) {
		return getDescendant( org.syririx.apis.moveandturn.Model.class, part.getPath() );
	}
}
