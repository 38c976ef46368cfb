// Stand-in for the 3D engine's BufferedImageTexture: holds the image, a blank one at first.
package edu.cmu.cs.dennisc.texture;

import java.awt.image.BufferedImage;

public class BufferedImageTexture {
	private BufferedImage bufferedImage = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);

	public BufferedImage getBufferedImage() {
		return bufferedImage;
	}

	public void setBufferedImage(BufferedImage image) {
		bufferedImage = image;
	}
}
