/*
 * Gallery model whose two handles are reachable as parts through getPart. Each Part constant holds
 * one name, which getPart forwards with Model.class to getDescendant.
 */
package org.syririx.apis.moveandturn.gallery.textbookdemos.newstufftemp;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class RollingPin extends GalleryModel {
	public RollingPin() {
		super( "Textbook Demos/New Stuff (Temp)/RollingPin" );
	}
	/**
	 * Both paths are single names, so LeftHandle passes only {"LeftHandle"}.
	 */
	public enum Part {
		RightHandle( "RightHandle" ),
		LeftHandle( "LeftHandle" );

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
