// Stand-in for the 3D engine's Model: keeps its look, size, named parts and click listeners;
// draws nothing, and shows what it says or thinks on standard output.
package org.syririx.apis.moveandturn;

import java.util.ArrayList;
import java.util.List;

import org.syririx.apis.moveandturn.event.MouseButtonListener;

public class Model extends Transformable {
	private Color color = Color.WHITE;
	private double opacity = 1;
	private double width = 1, height = 1;
	private String programmedByCredit;
	private SurfaceTexture surfaceTexture = new SurfaceTexture();
	final List<MouseButtonListener> mouseButtonListeners = new ArrayList<>();

	public void setColor(Color color) {
		this.color = color;
	}

	public void setOpacity(double opacity) {
		this.opacity = opacity;
	}

	public void setWidth(double width) {
		this.width = width;
	}

	public void setHeight(double height) {
		this.height = height;
	}

	public void resizeWidth(double factor) {
		width *= factor;
	}

	public void resizeHeight(double factor) {
		height *= factor;
	}

	public void setProgrammedByCredit(String credit) {
		programmedByCredit = credit;
	}

	public SurfaceTexture getSurfaceTexture() {
		return surfaceTexture;
	}

	public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
		this.surfaceTexture = surfaceTexture;
	}

	public void addMouseButtonListener(MouseButtonListener listener) {
		mouseButtonListeners.add(listener);
	}

	public void say(String text) {
		System.out.println(getName() + " says: " + text);
	}

	public void think(String text) {
		System.out.println(getName() + " thinks: " + text);
	}

	public void think(String text, double duration) {
		think(text);
	}

	/** The part of this model with the given name, or null. */
	public Model getPart(String name) {
		for (Transformable t : components()) {
			if (t instanceof Model && name.equals(t.getName())) {
				return (Model) t;
			}
		}
		return null;
	}

	/** The part reached by following the names one level at a time, or null. */
	public <E extends Model> E getDescendant(Class<E> cls, String... path) {
		Model m = this;
		for (int i = 0; m != null && i < path.length; i++) {
			m = m.getPart(path[i]);
		}
		return cls.cast(m);
	}
}
