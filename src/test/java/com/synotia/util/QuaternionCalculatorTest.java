/*
 * Checks QuaternionCalculator against hand-worked quaternions whose parts are x, y, z and the
 * scalar r.
 */
package com.synotia.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class QuaternionCalculatorTest {
	private static void assertQuaternion(double x, double y, double z, double r, OpenQuaternion q) {
		assertEquals(x, q.x(), 1e-9);
		assertEquals(y, q.y(), 1e-9);
		assertEquals(z, q.z(), 1e-9);
		assertEquals(r, q.r(), 1e-9);
	}

	@Test
	public void rotationsMultiplyAndAdd() {
		// A turn of t degrees has scalar cos(t/2) and axis part sin(t/2), so 90 degrees gives
		// sqrt(0.5) in both, and 180 about Z gives (0, 0, 1, 0).
		double h = Math.sqrt(0.5);
		assertQuaternion(h, 0, 0, h, QuaternionCalculator.rotationAboutX(90));
		assertQuaternion(0, h, 0, h, QuaternionCalculator.rotationAboutY(90));
		assertQuaternion(0, 0, 1, 0, QuaternionCalculator.rotationAboutZ(180));

		OpenQuaternion i = new OpenQuaternion(1, 0, 0, 0);
		OpenQuaternion j = new OpenQuaternion(0, 1, 0, 0);
		// i times j is k but j times i is -k, so the argument order of multiply matters.
		assertQuaternion(0, 0, 1, 0, QuaternionCalculator.multiply(i, j));
		assertQuaternion(0, 0, -1, 0, QuaternionCalculator.multiply(j, i));
		// two quarter turns about Y make a half turn
		OpenQuaternion y90 = QuaternionCalculator.rotationAboutY(90);
		assertQuaternion(0, 1, 0, 0, QuaternionCalculator.multiply(y90, y90));

		// Addition is part by part: (1,0,0,1) + (0,1,0,1) = (1,1,0,2).
		assertQuaternion(1, 1, 0, 2, QuaternionCalculator.add(new OpenQuaternion(1, 0, 0, 1), new OpenQuaternion(0, 1, 0, 1)));
	}
}
