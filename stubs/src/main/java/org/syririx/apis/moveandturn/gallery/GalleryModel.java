// Stand-in for the 3D engine's GalleryModel: keeps the gallery path; the art is missing, so the
// model and the named parts its Part enum lists are blank placeholders.
package org.syririx.apis.moveandturn.gallery;

import java.lang.reflect.Method;

import org.syririx.apis.moveandturn.Model;

public class GalleryModel extends Model {
	private final String path;

	public GalleryModel() {
		this(null);
	}

	public GalleryModel(String path) {
		this.path = path;
		if (path != null) {
			setName(path.substring(path.lastIndexOf('/') + 1));
		}
		for (Class<?> c = getClass(); c != GalleryModel.class; c = c.getSuperclass()) {
			for (Class<?> nested : c.getDeclaredClasses()) {
				if (nested.isEnum() && nested.getSimpleName().equals("Part")) {
					addParts(nested);
				}
			}
		}
	}

	private void addParts(Class<?> partEnum) {
		try {
			Method getPath = partEnum.getDeclaredMethod("getPath");
			getPath.setAccessible(true);
			for (Object part : partEnum.getEnumConstants()) {
				Model m = this;
				for (String name : (String[]) getPath.invoke(part)) {
					Model child = m.getPart(name);
					if (child == null) {
						child = new Model();
						child.setName(name);
						m.addComponent(child);
					}
					m = child;
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot read the parts of " + path, e);
		}
	}
}
