// Stand-in for the 3D engine's Key: the keys a scene's listeners are told of.
package org.syririx.apis.moveandturn;

public enum Key {
	UP, DOWN, LEFT, RIGHT
}
