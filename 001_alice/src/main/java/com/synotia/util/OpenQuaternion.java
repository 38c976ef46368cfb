package com.synotia.util;

import org.syririx.apis.moveandturn.Quaternion;

/**
 * A quaternion whose parts can be read: x, y and z, then r, the scalar part.
 */
public class OpenQuaternion extends Quaternion {

	public OpenQuaternion(double x, double y, double z, double r) {
		super(x, y, z, r);
	}

	public double x() { return x; }

	public double y() { return y; }

	public double z() { return z; }

	public double r() { return w; }
}
