/*
 * Gallery model with an enum of addressable parts whose paths run up to four names deep. Each Part
 * constant holds its names as a varargs array. getPart hands that array and Model.class to the
 * inherited getDescendant, so callers pick a part by constant rather than by spelling its names.
 */
package org.syririx.apis.moveandturn.gallery.textbookdemos.newstufftemp;

import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class LennonBeetle extends GalleryModel {
	public LennonBeetle() {
		super( "Textbook Demos/New Stuff (Temp)/LennonBeetle" );
	}
	/**
	 * A constant's name is its path joined with underscores, so
	 * UpperBody_Head_GlassesBridge_Glasses carries the four names UpperBody, Head, GlassesBridge
	 * and Glasses in that order.
	 */
	public enum Part {
		UpperBody_Head_LeftAntenna( "UpperBody", "Head", "LeftAntenna" ),
		UpperBody_Head_RightAntenna( "UpperBody", "Head", "RightAntenna" ),
		UpperBody_Head_GlassesBridge_Glasses( "UpperBody", "Head", "GlassesBridge", "Glasses" ),
		UpperBody_Head_GlassesBridge( "UpperBody", "Head", "GlassesBridge" ),
		UpperBody_Head( "UpperBody", "Head" ),
		UpperBody_RightUpperArm_RightHand( "UpperBody", "RightUpperArm", "RightHand" ),
		UpperBody_RightUpperArm( "UpperBody", "RightUpperArm" ),
		UpperBody_LeftUpperArm_LeftHand( "UpperBody", "LeftUpperArm", "LeftHand" ),
		UpperBody_LeftUpperArm( "UpperBody", "LeftUpperArm" ),
		UpperBody( "UpperBody" ),
		RightLeg_RightShoe( "RightLeg", "RightShoe" ),
		RightLeg( "RightLeg" ),
		LeftLeg_LeftShoe( "LeftLeg", "LeftShoe" ),
		LeftLeg( "LeftLeg" );

		private java.lang.String[] m_path;
		Part( java.lang.String... path ) {
			this.m_path = path;
		}
		public java.lang.String[] getPath() {
			return this.m_path;
		}
	};
	/**
	 * Adding a part means adding a constant whose names match that order; UpperBody_Head, for
	 * example, passes {"UpperBody","Head"}.
	 */
	public org.syririx.apis.moveandturn.Model getPart( Part part ) {
		return getDescendant( org.syririx.apis.moveandturn.Model.class, part.getPath() );
	}
}
