package edu.cmu.cs.radar.rhai.spacetime;

/**
 * Registered with a SelectionManager, which calls these methods in registration order for each
 * notify call, skipping the sender unless notifyBack is set.
 */
public interface SelectionListener
{
	/**
	 * Notification that a selection has occurred
	 * 
	 * @param sender The object from which the event originated, e.g. a panel
	 * @param selection The object being selected, e.g. a room ID
	 * @param type The type of the object, e.g. TYPE_ROOM
	 * @param selected The new selection state
	 * @param doubleClick Whether the selection was made by a double click
	 */
	void setSelection (Object sender, Object selection, int type, boolean selected, boolean doubleClick);
	
	/**
	 * Notification that a visual state has changed
	 * 
	 * @param sender The object from which the event originated, e.g. a panel
	 * @param property The object whose view state changed
	 * @param value The new view state, e.g. whether the object is shown
	 */
	void setViewState (Object sender, Object property, boolean value);
}
