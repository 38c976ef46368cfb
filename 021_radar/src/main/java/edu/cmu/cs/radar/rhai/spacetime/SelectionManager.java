/*
 * Broadcasts selection and view-state events to registered SelectionListeners in registration
 * order, with an option to skip the listener that sent the event.
 */
package edu.cmu.cs.radar.rhai.spacetime;

import java.util.ArrayList;
import java.util.List;

public class SelectionManager
{
	/**
	 * Type codes passed with each selection; RoomDetailsPanel reacts only to TYPE_ROOM.
	 */
	public static final int TYPE_NONE = 0;
	public static final int TYPE_EVENT = 1;
	public static final int TYPE_ROOM = 2;
	
	private List<SelectionListener> _listeners;
	
	public SelectionManager()
	{
		_listeners = new ArrayList<SelectionListener>();
	}
	
	public void addListener (SelectionListener listener)
	{
		// ignore already-added listener
		if (_listeners.contains (listener))
			return;
		
		_listeners.add (listener);
	}
	
	public void notifySelection (Object sender, Object selection, int type, boolean selected, boolean notifyBack, boolean doubleClick)
	{
		for (SelectionListener listener : _listeners)
		{
			// With notifyBack false, the sender is skipped when it is itself a registered
			// listener, matched by identity.
			if (! notifyBack && listener == sender)
				continue;
			listener.setSelection (sender, selection, type, selected, doubleClick);
		}
	}
	
	public void notifyViewStateChange (Object sender, Object selection, boolean show, boolean notifyBack)
	{
		for (SelectionListener listener : _listeners)
		{
			if (! notifyBack && listener == sender) continue;
			listener.setViewState (sender, selection, show);
		}
	}
}
