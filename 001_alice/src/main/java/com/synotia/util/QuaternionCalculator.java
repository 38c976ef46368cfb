/*
 * Builds rotation quaternions about one axis from angles in degrees, composes them by quaternion
 * multiplication, sums them componentwise and copies them into the library Quaternion type.
 * OpenQuaternion values are built in (x, y, z, r) order, with r as the scalar part, and each
 * method returns a new value.
 */
package com.synotia.util;

import org.syririx.apis.moveandturn.Quaternion;

public class QuaternionCalculator {

	public static OpenQuaternion rotationAboutX (double angleDegrees) {
		double angleRadians = Math.toRadians(angleDegrees);
		// Uses the half angle, so the result has unit length: 90 degrees gives x = sin 45° ≈
		// 0.7071 and r = cos 45° ≈ 0.7071.
		return new OpenQuaternion(Math.sin(angleRadians / 2.0), 0.0, 0.0, Math.cos(angleRadians / 2.0));
	}

	public static OpenQuaternion rotationAboutY (double angleDegrees) {
		double angleRadians = Math.toRadians(angleDegrees);
		return new OpenQuaternion(0.0, Math.sin(angleRadians / 2.0), 0.0, Math.cos(angleRadians / 2.0));
	}

	public static OpenQuaternion rotationAboutZ (double angleDegrees) {
		double angleRadians = Math.toRadians(angleDegrees);
		return new OpenQuaternion(0.0, 0.0, Math.sin(angleRadians / 2.0), Math.cos(angleRadians / 2.0));
	}

	public static OpenQuaternion multiply (OpenQuaternion a, OpenQuaternion b) {
		// Hamilton product a·b. It is not commutative, so swapping a and b changes the cross
		// terms' signs and the composed rotation.
		double ab_r = (a.r() * b.r()) - (a.x() * b.x()) - (a.y() * b.y()) - (a.z() * b.z());
		double ab_x = (a.r() * b.x()) + (a.x() * b.r()) + (a.y() * b.z()) - (a.z() * b.y());
		double ab_y = (a.r() * b.y()) - (a.x() * b.z()) + (a.y() * b.r()) + (a.z() * b.x());
		double ab_z = (a.r() * b.z()) + (a.x() * b.y()) - (a.y() * b.x()) + (a.z() * b.r());
		
		return new OpenQuaternion(ab_x, ab_y, ab_z, ab_r);
	}

	public static OpenQuaternion add (OpenQuaternion a, OpenQuaternion b) {
		// The sum is not normalised, so adding two unit quaternions usually gives one that is not
		// unit length.
		double newR = a.r() + b.r();
		double newX = a.x() + b.x();
		double newY = a.y() + b.y();
		double newZ = a.z() + b.z();

		return new OpenQuaternion(newX, newY, newZ, newR);
	}

	public static Quaternion toQuaternion (OpenQuaternion oq) {
		// Keeps the same x, y, z, r argument order as OpenQuaternion, so no component changes
		// place.
		return new Quaternion(oq.x(), oq.y(), oq.z(), oq.r());
	}

}
