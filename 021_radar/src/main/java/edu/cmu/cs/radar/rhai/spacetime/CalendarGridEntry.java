/*
 * Draws one allocated event as a rounded box on the room grid and gives the grid what it needs to
 * select it, drag a copy of it and unassign it. The box registers itself as the draw listener of
 * its drag copy, and paintComponent hands draw the prepared graphics and this box's size.
 */
package edu.cmu.cs.radar.rhai.spacetime;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Action;
import javax.swing.JComponent;

/**
 * An event box on the room grid: one allocated request, placed by the grid's layout manager.
 */
public class CalendarGridEntry extends JComponent implements GenericRequestDragComponent.DrawListener
{
	private static final long serialVersionUID = 0L;
	private static final Color FILL = new Color(164, 189, 236);
	private static final Color FILL_SELECTED = new Color(55, 104, 197);
	private static final Color FILL_LOCKED = new Color(200, 200, 200);

	private CalendarGrid.GridPanel _gridPanel;
	private Allocation _allocation;
	private boolean _selected;

	public CalendarGridEntry(CalendarGrid.GridPanel gridPanel, Allocation allocation)
	{
		_gridPanel = gridPanel;
		_allocation = allocation;
		// Created hidden; it stays invisible until other code shows it.
		setVisible(false);
		setToolTipText(allocation.getDisplayName());
	}

	public Allocation getAllocation()
	{
		return _allocation;
	}

	public boolean isSelected()
	{
		return _selected;
	}

	public void setSelected(boolean selected)
	{
		_selected = selected;
		// Repaint so the fill and text colours switch at once.
		repaint();
	}

	/**
	 * The request node's name, the id the selection manager passes around.
	 */
	public String getObjectId()
	{
		return _allocation.getRequestNode().getNode().getName();
	}

	/**
	 * A copy of this box to carry outside the grid.
	 */
	public Component getDragComponent()
	{
		GenericRequestDragComponent dragComponent = new GenericRequestDragComponent(_allocation.getRequestNode(),
				_gridPanel);
		dragComponent.setDrawListener(this);
		// The copy takes this box's current size so it has the same dimensions.
		dragComponent.setSize(getSize());
		return dragComponent;
	}

	public Action getUnassignAction()
	{
		return new UnscheduleEventAction(_gridPanel.getRequestListModel(), _allocation.getRequestNode());
	}

	public void draw(Graphics g, Dimension size)
	{
		Graphics2D g2 = (Graphics2D) g;
		SpaceTimeRequestNode request = _allocation.getRequestNode();
		// Selected wins over locked: a selected locked event fills dark blue, not grey.
		g2.setColor(_selected ? FILL_SELECTED : (request.isLockedToRoom() ? FILL_LOCKED : FILL));
		g2.fillRoundRect(0, 0, size.width - 1, size.height - 1, 6, 6);
		g2.setColor(Color.darkGray);
		g2.drawRoundRect(0, 0, size.width - 1, size.height - 1, 6, 6);
		g2.setColor(_selected ? Color.white : Color.black);
		g2.setFont(getFont().deriveFont(Font.BOLD, 11f));
		String name = _allocation.getDisplayName();
		if (name != null) {
			// Text gets the width minus 8, a 4-pixel inset on each side; a 100-pixel box leaves 92
			// pixels for the name.
			g2.drawString(WindowUtilities.trimString(name, g2.getFontMetrics(), size.width - 8), 4, 13);
		}
		SpaceTimeDate start = _allocation.getStart();
		SpaceTimeDate stop = request.getStop();
		// The time line at y=26 needs a height above 28; a box exactly 28 high shows only the
		// name.
		if (start != null && stop != null && size.height > 28) {
			g2.setFont(getFont().deriveFont(Font.PLAIN, 10f));
			g2.drawString(start.toString("h:mm") + " - " + stop.toString("h:mm a"), 4, 26);
		}
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		draw(SwingHelper.prepareGraphics(g), getSize());
	}
}
