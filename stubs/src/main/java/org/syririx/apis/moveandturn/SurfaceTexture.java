// Stand-in for the 3D engine's SurfaceTexture: holds an image texture, blank until one is set.
package org.syririx.apis.moveandturn;

import edu.cmu.cs.dennisc.texture.BufferedImageTexture;

public class SurfaceTexture {
	private BufferedImageTexture bufferedImageTexture = new BufferedImageTexture();

	public BufferedImageTexture getBufferedImageTexture() {
		return bufferedImageTexture;
	}

	public void setBufferedImageTexture(BufferedImageTexture texture) {
		bufferedImageTexture = texture;
	}
}
