package edu.cmu.cs.radar.rhai.spacetime;

import java.awt.Component;
import java.awt.Point;

/**
 * A drop target (and drag source) of a ComponentDragContainer. Points are in the listener's own
 * coordinates.
 */
public interface ComponentDragListener
{
	public void componentDragEnter(ComponentDragContainer dragContainer, Component component, Point p);

	public void componentDragLeave(ComponentDragContainer dragContainer, Component component, Point p);

	public void componentDragAbort(ComponentDragContainer dragContainer, Component component);

	public void componentDragged(Point p);

	/**
	 * Returns true when the drop was taken.
	 */
	public boolean componentDropped(Point p);

	public void componentDropComplete(ComponentDragContainer dragContainer, Component component);
}
