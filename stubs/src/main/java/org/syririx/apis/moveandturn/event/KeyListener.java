// Stand-in for the 3D engine's KeyListener.
package org.syririx.apis.moveandturn.event;

public interface KeyListener {
	void keyPressed(KeyEvent e);
}
