// Stand-in for the 3D engine's Composite: a named node that holds components; draws nothing.
package org.syririx.apis.moveandturn;

import java.util.ArrayList;
import java.util.List;

public abstract class Composite {
	private String name;
	Composite parent;
	private final List<Transformable> components = new ArrayList<>();

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void addComponent(Transformable item) {
		if (item.parent != null) {
			item.parent.removeComponent(item);
		}
		item.parent = this;
		components.add(item);
	}

	public void removeComponent(Transformable item) {
		if (components.remove(item)) {
			item.parent = null;
		}
	}

	/** The scene this node is in, or null when it is in none. */
	public Scene getScene() {
		Composite c = this;
		while (c != null && !(c instanceof Scene)) {
			c = c.parent;
		}
		return (Scene) c;
	}

	/** Every component below this one, depth first, in a new list. */
	public List<Composite> findAllMatches() {
		return findAllMatches(Composite.class);
	}

	public List<Composite> findAllMatches(Class<?> cls) {
		List<Composite> result = new ArrayList<>();
		for (Transformable t : components) {
			if (cls.isInstance(t)) {
				result.add(t);
			}
			result.addAll(t.findAllMatches(cls));
		}
		return result;
	}

	List<Transformable> components() {
		return components;
	}
}
