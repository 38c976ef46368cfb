// Stand-in for the 3D engine's Scene: the root that holds the models, camera and light, and the
// key listeners the runner (SceneRunner) tells of key presses.
package org.syririx.apis.moveandturn;

import java.util.ArrayList;
import java.util.List;

import org.syririx.apis.moveandturn.event.KeyListener;

public class Scene extends Composite {
	final List<KeyListener> keyListeners = new ArrayList<>();
	private Color atmosphereColor;

	public void addKeyListener(KeyListener listener) {
		keyListeners.add(listener);
	}

	public void setAtmosphereColor(Color color) {
		atmosphereColor = color;
	}
}
