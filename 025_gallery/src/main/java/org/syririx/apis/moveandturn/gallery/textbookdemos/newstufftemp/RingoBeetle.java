/*
 * Gallery model with an enum of addressable parts up to three names deep. Each Part constant
 * stores its names, and getPart passes them with Model.class to the inherited getDescendant. The
 * glasses sit directly under the head here, with no intermediate name.
 */
package org.syririx.apis.moveandturn.gallery.textbookdemos.newstufftemp;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class RingoBeetle extends GalleryModel {
	public RingoBeetle() {
		super( "Textbook Demos/New Stuff (Temp)/RingoBeetle" );
	}
	/**
	 * Constant names are their paths joined by underscores: UpperBody_RightUpperArm_RightHand
	 * passes UpperBody, RightUpperArm and RightHand in that order, and plain RightLeg passes only
	 * RightLeg.
	 */
	public enum Part {
		UpperBody_Head_RightAntenna( "UpperBody", "Head", "RightAntenna" ),
		UpperBody_Head_LeftAntenna( "UpperBody", "Head", "LeftAntenna" ),
		UpperBody_Head_Glasses( "UpperBody", "Head", "Glasses" ),
		UpperBody_Head( "UpperBody", "Head" ),
		UpperBody_RightUpperArm_RightHand( "UpperBody", "RightUpperArm", "RightHand" ),
		UpperBody_RightUpperArm( "UpperBody", "RightUpperArm" ),
		UpperBody_LeftUpperArm_LeftHand( "UpperBody", "LeftUpperArm", "LeftHand" ),
		UpperBody_LeftUpperArm( "UpperBody", "LeftUpperArm" ),
		UpperBody( "UpperBody" ),
		LeftLeg_LeftShoe( "LeftLeg", "LeftShoe" ),
		LeftLeg( "LeftLeg" ),
		RightLeg_RightShoe( "RightLeg", "RightShoe" ),
		RightLeg( "RightLeg" );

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
