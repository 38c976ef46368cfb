/*
 * Makes six back-to-back IdGenerator.get calls and requires each id to be strictly larger than the
 * one before; the failure message shows both values.
 */
package edu.cmu.cs.lti.project911.utils;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IdGeneratorTest {

	@Test
	public void callsInTheSameMillisecondStillGetRisingIds() {
		long previous = IdGenerator.get();
		for (int i = 0; i < 5; i++) {
			long id = IdGenerator.get();
			assertTrue(previous + " then " + id, id > previous);
			previous = id;
		}
	}
}
