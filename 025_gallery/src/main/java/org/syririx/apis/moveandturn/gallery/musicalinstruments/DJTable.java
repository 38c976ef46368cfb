/*
 * Wraps the "Musical Instruments/DJTable" gallery model, and getPart hands a Part's name path to
 * getDescendant. Four of the paths have two names, with the turntable stand first and a record
 * second.
 */
package org.syririx.apis.moveandturn.gallery.musicalinstruments;

import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class DJTable extends GalleryModel {
	public enum Part {
		RightSpeaker("rightSpeaker"),
		LeftSpeaker("leftSpeaker"),
		/**
		 * Constant names join the path names with an underscore, so this one holds
		 * {"turnTableStand", "farLeftRecord"}.
		 */
		TurnTableStand_FarLeftRecord("turnTableStand", "farLeftRecord"),
		TurnTableStand_FarRightRecord("turnTableStand", "farRightRecord"),
		TurnTableStand_LeftRecord("turnTableStand", "leftRecord"),
		TurnTableStand_RightRecord("turnTableStand", "rightRecord"),
		TurnTableStand("turnTableStand");
		private String[] m_path;

		Part( String ... path ) {
			m_path = path;
		}
		public String[] getPath() {
			return m_path;
		}
	}

	public DJTable() {
		super( "Musical Instruments/DJTable" );
	}
	public Model getPart(Part part) {
		return this.getDescendant(Model.class, part.getPath());
	}
}
