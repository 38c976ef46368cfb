/*
 * Callbacks for when a DrawablePanel is reset and when a dragged segment is recorded.
 */
package edu.cmu.cs.lti.project911.utils.ui;

public interface DrawablePanelListener {
	void drawablePanelResetted();

	void drawablePanelNewLine(int x1, int y1, int x2, int y2);
}
