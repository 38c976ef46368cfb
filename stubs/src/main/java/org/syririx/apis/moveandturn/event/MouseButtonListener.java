// Stand-in for the 3D engine's MouseButtonListener.
package org.syririx.apis.moveandturn.event;

public interface MouseButtonListener {
	void mouseButtonClicked(MouseButtonEvent e);
}
