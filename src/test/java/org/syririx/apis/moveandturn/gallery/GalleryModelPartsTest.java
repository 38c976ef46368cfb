package org.syririx.apis.moveandturn.gallery;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.gallery.city.Museum;
import org.syririx.apis.moveandturn.gallery.nature.Daisy;

public class GalleryModelPartsTest {
	@Test
	public void namedPartsAreFound() {
		Museum museum = new Museum();
		assertNotNull(museum.getPart(Museum.Part.Column3));
		Daisy daisy = new Daisy();
		Model pistil = daisy.getPart(Daisy.Part.StemMiddle_StemTop_Pistil);
		assertSame(pistil.getPart("petal08"), daisy.getPart(Daisy.Part.StemMiddle_StemTop_Pistil_Petal08));
		assertNotNull(daisy.getPart(Daisy.Part.Leafbase_Leafmiddle_Leaftop));
	}
}
