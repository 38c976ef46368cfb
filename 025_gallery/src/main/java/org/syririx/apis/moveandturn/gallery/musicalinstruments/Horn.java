/*
 * Wraps the "Musical Instruments/Horn" gallery model and looks up its valves by Part. Each
 * constant carries one name, which getPart passes to getDescendant.
 */
package org.syririx.apis.moveandturn.gallery.musicalinstruments;

import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class Horn extends GalleryModel {
	public enum Part {
		/**
		 * The declaration order is not numeric: Valve9 has ordinal 0, so ordinal() does not match
		 * the valve number.
		 */
		Valve9("valve9"),
		Valve1("valve1"),
		Valve2("valve2"),
		Valve3("valve3"),
		Valve5("valve5"),
		Valve8("valve8"),
		Valve7("valve7"),
		Valve6("valve6"),
		Valve4("valve4"),
		CircleValve("circleValve");
		private String[] m_path;

		Part( String ... path ) {
			m_path = path;
		}
		public String[] getPath() {
			return m_path;
		}
	}

	public Horn() {
		super( "Musical Instruments/Horn" );
	}
	public Model getPart(Part part) {
		return this.getDescendant(Model.class, part.getPath());
	}
}
