// Stand-in for the 3D engine's KeyEvent: which key was pressed.
package org.syririx.apis.moveandturn.event;

import org.syririx.apis.moveandturn.Key;

public class KeyEvent {
	private final Key key;

	public KeyEvent(Key key) {
		this.key = key;
	}

	public Key getKey() {
		return key;
	}
}
