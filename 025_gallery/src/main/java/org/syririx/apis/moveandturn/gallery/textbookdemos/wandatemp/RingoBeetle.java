/*
 * Gallery model whose Part enum maps underscore-joined constant names to name paths of one to
 * three segments; getPart forwards the path with Model.class to the inherited getDescendant.
 */
package org.syririx.apis.moveandturn.gallery.textbookdemos.wandatemp;

import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class RingoBeetle extends GalleryModel{
	public RingoBeetle(){
		super( "Textbook Demos/Robin Temp/RingoBeetle" );
	}
	public enum Part {
		/**
		 * Each child path precedes its parent's, so for example UpperBody_Head_Glasses comes
		 * before UpperBody_Head and UpperBody follows all its descendants.
		 */
		UpperBody_Head_RightAntenna("UpperBody","Head","RightAntenna"),
		UpperBody_Head_LeftAntenna("UpperBody","Head","LeftAntenna"),
		UpperBody_Head_Glasses("UpperBody","Head","Glasses"),
		UpperBody_Head("UpperBody","Head"),
		UpperBody_RightUpperArm_RightHand("UpperBody","RightUpperArm","RightHand"),
		UpperBody_RightUpperArm("UpperBody","RightUpperArm"),
		UpperBody_LeftUpperArm_LeftHand("UpperBody","LeftUpperArm","LeftHand"),
		UpperBody_LeftUpperArm("UpperBody","LeftUpperArm"),
		UpperBody("UpperBody"),
		LeftLeg_LeftShoe("LeftLeg","LeftShoe"),
		LeftLeg("LeftLeg"),
		RightLeg_RightShoe("RightLeg","RightShoe"),
		RightLeg("RightLeg"),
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
