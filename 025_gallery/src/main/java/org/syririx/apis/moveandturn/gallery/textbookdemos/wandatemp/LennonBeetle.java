/*
 * Gallery model whose Part enum names nested pieces by path: each constant's name joins its path
 * segments with underscores, and getPart sends that path with Model.class to the inherited
 * getDescendant.
 */
package org.syririx.apis.moveandturn.gallery.textbookdemos.wandatemp;

import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class LennonBeetle extends GalleryModel{
	public LennonBeetle(){
		super( "Textbook Demos/Robin Temp/LennonBeetle" );
	}
	public enum Part {
		/**
		 * Each path is listed before its parent's path, e.g. the four-segment Glasses entry
		 * precedes the three-segment GlassesBridge entry, which precedes Head.
		 */
		UpperBody_Head_LeftAntenna("UpperBody","Head","LeftAntenna"),
		UpperBody_Head_RightAntenna("UpperBody","Head","RightAntenna"),
		UpperBody_Head_GlassesBridge_Glasses("UpperBody","Head","GlassesBridge","Glasses"),
		UpperBody_Head_GlassesBridge("UpperBody","Head","GlassesBridge"),
		UpperBody_Head("UpperBody","Head"),
		UpperBody_RightUpperArm_RightHand("UpperBody","RightUpperArm","RightHand"),
		UpperBody_RightUpperArm("UpperBody","RightUpperArm"),
		UpperBody_LeftUpperArm_LeftHand("UpperBody","LeftUpperArm","LeftHand"),
		UpperBody_LeftUpperArm("UpperBody","LeftUpperArm"),
		UpperBody("UpperBody"),
		RightLeg_RightShoe("RightLeg","RightShoe"),
		RightLeg("RightLeg"),
		LeftLeg_LeftShoe("LeftLeg","LeftShoe"),
		LeftLeg("LeftLeg"),
		;

		private String[] m_path;
		/**
		 * Varargs lets each constant give one to four names without building an array.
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
