/*
 * Gallery model for the SciFi/KoalaRobot resource whose named parts can be looked up. Each Part
 * constant holds a path of child names, running from the outermost down. getPart hands that path
 * to getDescendant and asks for a Model.
 */
package org.syririx.apis.moveandturn.gallery.scifi;

import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class KoalaRobot extends GalleryModel {
	public KoalaRobot() {
		super( "SciFi/KoalaRobot" );
	}
	public enum Part {
		Body_Head_LeftEar( "Body", "Head", "LeftEar" ),
		Body_Head_RightEar( "Body", "Head", "RightEar" ),
		Body_Head_Nose( "Body", "Head", "Nose" ),
		Body_Head( "Body", "Head" ),
		Body( "Body" );

		private String[] m_path;
		Part( String... path ) {
			m_path = path;
		}
		public String[] getPath() {
			return m_path;
		}
	}
	public Model getPart( Part part ) {
		return getDescendant( Model.class, part.getPath() );
	}
}
