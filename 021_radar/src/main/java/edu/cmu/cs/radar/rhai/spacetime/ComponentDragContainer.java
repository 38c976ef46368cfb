package edu.cmu.cs.radar.rhai.spacetime;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Holds the window content and carries a component dragged between its panels. The drag
 * component is painted over the content; the innermost ComponentDragListener under the pointer is
 * the drop target. Points given by the source are in the source's coordinates.
 */
public class ComponentDragContainer extends JPanel
{
	private static final long serialVersionUID = 0L;

	private Component _sourceComponent;
	private Component _dragComponent;
	private Point _grabOffset;
	private ComponentDragListener _target;
	private boolean _dragging;
	private boolean _captured;
	private boolean _dispatching;

	public ComponentDragContainer(Component content)
	{
		super(new BorderLayout());
		add(content, BorderLayout.CENTER);
	}

	/**
	 * The nearest ComponentDragContainer holding component, or null.
	 */
	public static ComponentDragContainer findDragContainer(Component component)
	{
		while (component != null && !(component instanceof ComponentDragContainer)) {
			component = component.getParent();
		}
		return (ComponentDragContainer) component;
	}

	public void startDrag(Component source, Component dragComponent, Point p)
	{
		_sourceComponent = source;
		_dragComponent = dragComponent;
		// the drag component's location is given in the source's coordinates
		_grabOffset = new Point(p.x - dragComponent.getX(), p.y - dragComponent.getY());
		_target = null;
		_captured = false;
		_dragging = true;
		dragMouseMove(p);
	}

	public void dragMouseMove(Point p)
	{
		if (!_dragging) {
			return;
		}
		Point location = SwingUtilities.convertPoint(_sourceComponent, p, this);
		_dragComponent.setLocation(location.x - _grabOffset.x, location.y - _grabOffset.y);
		// a target that moves the drag itself while handling it only moves the drag component
		if (!_dispatching) {
			_dispatching = true;
			try {
				ComponentDragListener target = findTarget(location);
				if (target != _target) {
					if (_target != null) {
						_target.componentDragLeave(this, _dragComponent, toTarget(_target, location));
					}
					_target = target;
					if (_target != null) {
						_target.componentDragEnter(this, _dragComponent, toTarget(_target, location));
					}
				}
				if (_target != null) {
					_target.componentDragged(toTarget(_target, location));
				}
			} finally {
				_dispatching = false;
			}
		}
		repaint();
	}

	public void dragMouseDrop(Point p)
	{
		if (!_dragging) {
			return;
		}
		dragMouseMove(p);
		Point location = SwingUtilities.convertPoint(_sourceComponent, p, this);
		ComponentDragListener target = _target;
		if (target == null || !target.componentDropped(toTarget(target, location))) {
			abortDrag();
			return;
		}
		Component dragComponent = _dragComponent;
		Component source = _sourceComponent;
		endDrag();
		target.componentDropComplete(this, dragComponent);
		if (source instanceof ComponentDragListener && source != target) {
			((ComponentDragListener) source).componentDropComplete(this, dragComponent);
		}
	}

	/**
	 * Ends the drag without a drop; the target and the source are told.
	 */
	public void abortDrag()
	{
		if (!_dragging) {
			return;
		}
		ComponentDragListener target = _target;
		Component dragComponent = _dragComponent;
		Component source = _sourceComponent;
		if (target != null) {
			target.componentDragAbort(this, dragComponent);
		}
		if (source instanceof ComponentDragListener && source != target) {
			((ComponentDragListener) source).componentDragAbort(this, dragComponent);
		}
		endDrag();
	}

	public boolean isDragging()
	{
		return _dragging;
	}

	/**
	 * True while the target shows the dragged item itself, so the drag component is not painted.
	 */
	public boolean isCaptured()
	{
		return _captured;
	}

	public void captureDragControl()
	{
		_captured = true;
		repaint();
	}

	public void unCaptureDragControl()
	{
		_captured = false;
		repaint();
	}

	public Component getSourceComponent()
	{
		return _sourceComponent;
	}

	public Component getDragComponent()
	{
		return _dragComponent;
	}

	private void endDrag()
	{
		_dragging = false;
		_captured = false;
		_target = null;
		_sourceComponent = null;
		_dragComponent = null;
		repaint();
	}

	private ComponentDragListener findTarget(Point location)
	{
		Component component = SwingUtilities.getDeepestComponentAt(this, location.x, location.y);
		while (component != null && component != this) {
			if (component instanceof ComponentDragListener) {
				return (ComponentDragListener) component;
			}
			component = component.getParent();
		}
		return null;
	}

	private Point toTarget(ComponentDragListener target, Point location)
	{
		return SwingUtilities.convertPoint(this, location, (Component) target);
	}

	@Override
	public void paint(Graphics g)
	{
		super.paint(g);
		if (_dragging && !_captured && _dragComponent != null) {
			Graphics g2 = g.create(_dragComponent.getX(), _dragComponent.getY(), _dragComponent.getWidth(),
					_dragComponent.getHeight());
			_dragComponent.paint(g2);
			g2.dispose();
		}
	}
}
