/*
 * Each drag event adds one segment, from the previous drag point to the current one, into a fixed
 * ring of segment slots and reports it to the optional listener. A mouse move without a pressed
 * button ends the drag by resetting the last point to -1. Painting draws the background image,
 * then every stored segment in red at width 3. drawAnnotationLine adds segments from code without
 * notifying the listener, and reset clears the count.
 */
package edu.cmu.cs.lti.project911.utils.ui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

/**
 * Drawing surface with a background image on which the user sketches lines
 * by dragging the mouse.
 */
public class DrawablePanel extends Panel implements MouseMotionListener {
	/**
	 * Capacity of the segment ring; nLines can grow past it.
	 */
	final int MAX_LINES = 1000;
	Image background;
	int lastDraggedLocationX = -1;
	int lastDraggedLocationY = -1;
	int updateCount = 0;
	int nLines = 0;
	/**
	 * Each row holds one segment as x1, y1, x2, y2.
	 */
	int[][] lines = new int[MAX_LINES][4];

	DrawablePanelListener myListener;

	public DrawablePanel(DrawablePanelListener listener, String backgroundFilename) {
		myListener = listener;
		// Waits for the image to load so the first paint already has it; a failed wait is printed
		// and construction goes on.
		MediaTracker media = new MediaTracker(this);
		background = Toolkit.getDefaultToolkit().getImage(backgroundFilename);
		media.addImage(background, 0);
		try {
			media.waitForID(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		addMouseMotionListener(this);
	}

	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g.drawImage(background, 0, 0, this);
		g.setColor(Color.RED);
		g2.setStroke(new BasicStroke(3));
		// Once more than MAX_LINES segments are added, all 1000 slots are drawn, including
		// overwritten ones.
		for (int i = 0; i < nLines && i < MAX_LINES; i++) {
			g2.drawLine(lines[i][0], lines[i][1], lines[i][2], lines[i][3]);
		}
	}

	public void mouseDragged(MouseEvent e) {
		// Segment n goes to slot n % MAX_LINES, so the 1001st segment overwrites slot 0.
		// -1 marks the start of a drag. The first event stores a zero-length segment.
		if (lastDraggedLocationX == -1) {
			lines[nLines % MAX_LINES][0] = e.getX();
			lines[nLines % MAX_LINES][1] = e.getY();
			lines[nLines % MAX_LINES][2] = e.getX();
			lines[nLines % MAX_LINES][3] = e.getY();

		} else {
			lines[nLines % MAX_LINES][0] = lastDraggedLocationX;
			lines[nLines % MAX_LINES][1] = lastDraggedLocationY;
			lines[nLines % MAX_LINES][2] = e.getX();
			lines[nLines % MAX_LINES][3] = e.getY();
		}
		if (myListener != null) {
			myListener.drawablePanelNewLine(lines[nLines % MAX_LINES][0], lines[nLines % MAX_LINES][1],
					lines[nLines % MAX_LINES][2], lines[nLines % MAX_LINES][3]);
		}
		nLines++;
		updateCount++;
		lastDraggedLocationX = e.getX();
		lastDraggedLocationY = e.getY();
		// Repaints after every 11th drag event to limit redraws during a drag.
		if (updateCount > 10) {
			repaint();
			updateCount = 0;
		}
	}

	public void mouseMoved(MouseEvent e) {
		// Flushes segments still waiting for a repaint at the end of a drag.
		if (updateCount > 0) {
			repaint();
			updateCount = 0;
		}
		lastDraggedLocationX = -1;
		lastDraggedLocationY = -1;
	}

	public void reset() {
		// Only the count is cleared; old array contents stay but are no longer painted.
		nLines = 0;
		if (myListener != null) {
			myListener.drawablePanelResetted();
		}
		repaint();
	}

	/**
	 * Unlike mouseDragged, this never calls the listener, and it repaints at once.
	 */
	public void drawAnnotationLine(int x1, int y1, int x2, int y2) {
		lines[nLines % MAX_LINES][0] = x1;
		lines[nLines % MAX_LINES][1] = y1;
		lines[nLines % MAX_LINES][2] = x2;
		lines[nLines % MAX_LINES][3] = y2;
		nLines++;
		repaint();
	}
}
