// Stand-in for the host program that plays a scene: creates the scene class named on the command
// line, calls its setTheStage() and run(), then reads commands from standard input and delivers
// them to the scene's listeners: "key UP" (or DOWN, LEFT, RIGHT) presses a key, "click X Z"
// clicks the model nearest to the ground point (X, Z), within half a unit.
package org.syririx.apis.moveandturn;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.syririx.apis.moveandturn.event.KeyEvent;
import org.syririx.apis.moveandturn.event.KeyListener;
import org.syririx.apis.moveandturn.event.MouseButtonEvent;
import org.syririx.apis.moveandturn.event.MouseButtonListener;

public final class SceneRunner {
	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("usage: SceneRunner SCENE_CLASS   (then commands on standard input)");
			System.exit(2);
		}
		Scene scene = start(args[0]);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				deliver(scene, line);
			} catch (RuntimeException e) {
				System.err.println(e);
			}
		}
	}

	public static Scene start(String sceneClass) throws Exception {
		Class<?> c = Class.forName(sceneClass);
		Scene scene = (Scene) c.getDeclaredConstructor().newInstance();
		c.getMethod("setTheStage").invoke(scene);
		c.getMethod("run").invoke(scene);
		return scene;
	}

	public static void deliver(Scene scene, String command) {
		String[] words = command.trim().split("\\s+");
		if (words[0].equals("key") && words.length == 2) {
			KeyEvent e = new KeyEvent(Key.valueOf(words[1]));
			for (KeyListener l : new ArrayList<>(scene.keyListeners)) {
				l.keyPressed(e);
			}
		} else if (words[0].equals("click") && words.length == 3) {
			double x = Double.parseDouble(words[1]), z = Double.parseDouble(words[2]);
			Model picked = null;
			double nearest = 0.5;
			for (Composite c : scene.findAllMatches(Model.class)) {
				Model m = (Model) c;
				double[] p = m.absolutePosition();
				double d = Math.hypot(p[0] - x, p[2] - z);
				if (!m.mouseButtonListeners.isEmpty() && d < nearest) {
					picked = m;
					nearest = d;
				}
			}
			if (picked != null) {
				for (MouseButtonListener l : new ArrayList<>(picked.mouseButtonListeners)) {
					l.mouseButtonClicked(new MouseButtonEvent());
				}
			}
		} else {
			throw new IllegalArgumentException("Unknown command: " + command);
		}
	}
}
