/*
 * Holds a set of calendar objects and tells registered listeners about each add, change and
 * remove. A collection can also listen to one other collection through connectToSource. Each event
 * from that source is checked to come from it and then replayed into this set, which fires the
 * same event to this collection's own listeners, so collections can be chained. A newly registered
 * listener gets an added call for every object already held, and a listener being removed gets a
 * removed call for each one. Changes to the set, listener registration and firing all synchronize
 * on this.
 */
package edu.cmu.cs.radar.rhai.calendar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AbstractCalendarObjectCollection implements
		CalendarObjectCollection, CalendarObjectCollection.Listener {
	/**
	 * Duplicates are found with contains, so they depend on CalendarObject's equals and hashCode;
	 * iteration order is that of a HashSet and is unspecified.
	 */
	protected Set<CalendarObject>							mCalendarObjects;
	/**
	 * An ArrayList, so the same listener registered twice receives every event twice.
	 */
	protected List<CalendarObjectCollection.Listener>		mCalendarObjectCollectionListeners;
	/**
	 * Null until connectToSource succeeds; event callbacks compare against it by identity.
	 */
	protected CalendarObjectCollection						mSource;

	protected AbstractCalendarObjectCollection() {
		mCalendarObjects = new HashSet<CalendarObject>();
		mCalendarObjectCollectionListeners = new ArrayList<CalendarObjectCollection.Listener>();
		mSource = null;
	}

	/**
	 * Can succeed only once: a second call throws IllegalStateException, even with the same
	 * source. mSource is set before registering, so the added events a source replays during
	 * registration already pass the source check in calendarObjectAdded.
	 */
	public void connectToSource(CalendarObjectCollection source) {
		if (mSource != null)
			throw new IllegalStateException("already connected to a source");
		if (source == null)
			throw new NullPointerException("argument 'source'");

		mSource = source;
		mSource.addCalendarObjectCollectionListener(this);
	}

	/**
	 * A duplicate throws IllegalArgumentException before the set changes, so no added event fires
	 * for it.
	 */
	protected synchronized void addCalendarObject(CalendarObject calObj) {
		if (calObj == null)
			throw new NullPointerException("argument 'calObj'");
		if (mCalendarObjects.contains(calObj))
			throw new IllegalArgumentException("CalendarObject ("
					+ calObj.getID() + ") already contained");

		mCalendarObjects.add(calObj);

		fireCalendarObjectAdded(calObj);
	}

	/**
	 * Only null is rejected; the changed event goes out whether or not the object is in the set.
	 */
	protected synchronized void checkCalendarObject(CalendarObject calObj) {
		if (calObj == null)
			throw new NullPointerException("argument 'calObj'");

		fireCalendarObjectChanged(calObj);
	}

	/**
	 * An object that is not held throws IllegalArgumentException, and no removed event fires.
	 */
	protected synchronized void removeCalendarObject(CalendarObject calObj) {
		if (calObj == null)
			throw new NullPointerException("argument 'calObj'");
		if (!mCalendarObjects.contains(calObj))
			throw new IllegalArgumentException("CalendarObject ("
					+ calObj.getID() + ") not contained");
		mCalendarObjects.remove(calObj);

		fireCalendarObjectRemoved(calObj);
	}

	/**
	 * Events from any collection other than the connected source are rejected, so the collection
	 * mirrors exactly one source; the same check guards the changed and removed callbacks below.
	 */
	public void calendarObjectAdded(
			AbstractCalendarObjectCollection source, CalendarObject calObj) {
		if (source == null)
			throw new NullPointerException("argument 'source'");
		if (calObj == null)
			throw new NullPointerException("argument 'calObj'");
		if (mSource != source)
			throw new IllegalArgumentException(
					"not connected to 'source' (" + source + ")");

		addCalendarObject(calObj);
	}

	public void calendarObjectChanged(
			AbstractCalendarObjectCollection source, CalendarObject calObj) {
		if (source == null)
			throw new NullPointerException("argument 'source'");
		if (calObj == null)
			throw new NullPointerException("argument 'calObj'");
		if (mSource != source)
			throw new IllegalArgumentException(
					"not connected to 'source' (" + source + ")");

		checkCalendarObject(calObj);
	}

	public void calendarObjectRemoved(
			AbstractCalendarObjectCollection source, CalendarObject calObj) {
		if (source == null)
			throw new NullPointerException("argument 'source'");
		if (calObj == null)
			throw new NullPointerException("argument 'calObj'");
		if (mSource != source)
			throw new IllegalArgumentException(
					"not connected to 'source' (" + source + ")");

		removeCalendarObject(calObj);
	}

	/**
	 * The listener is added before the replay, under the same lock as the fire methods, so no
	 * other event can come between the replay and live events. Example: with three objects held,
	 * the listener gets three added calls before this returns.
	 */
	public synchronized void addCalendarObjectCollectionListener(
			CalendarObjectCollection.Listener listener) {
		mCalendarObjectCollectionListeners.add(listener);
		for (CalendarObject calObj : mCalendarObjects) {
			listener.calendarObjectAdded(this, calObj);
		}
	}

	/**
	 * Removed calls go to the listener for every held object before it is detached, even if it was
	 * never registered.
	 */
	public synchronized void removeCalendarObjectCollectionListener(
			CalendarObjectCollection.Listener listener) {
		for (CalendarObject calObj : mCalendarObjects) {
			listener.calendarObjectRemoved(this, calObj);
		}
		mCalendarObjectCollectionListeners.remove(listener);
	}

	/**
	 * A copy of the listener list is iterated, because the lock is re-entrant and a listener that
	 * adds or removes listeners during its callback would otherwise change the list mid-loop.
	 */
	protected synchronized void fireCalendarObjectAdded(CalendarObject calObj) {
		//
		// fire while holding lock on 'this' so that new listeners are
		// guaranteed to have the current state of the collection after they
		// register
		//
		List<CalendarObjectCollection.Listener> listeners = new ArrayList<CalendarObjectCollection.Listener>(
				mCalendarObjectCollectionListeners);
		for (CalendarObjectCollection.Listener listener : listeners) {
			listener.calendarObjectAdded(this, calObj);
		}
	}

	protected synchronized void fireCalendarObjectChanged(CalendarObject calObj) {
		//
		// fire while holding lock on 'this' so that new listeners are
		// guaranteed to have the current state of the collection after they
		// register
		//
		List<CalendarObjectCollection.Listener> listeners = new ArrayList<CalendarObjectCollection.Listener>(
				mCalendarObjectCollectionListeners);
		for (CalendarObjectCollection.Listener listener : listeners) {
			listener.calendarObjectChanged(this, calObj);
		}
	}

	protected synchronized void fireCalendarObjectRemoved(CalendarObject calObj) {
		//
		// fire while holding lock on 'this' so that new listeners are
		// guaranteed to have the current state of the collection after they
		// register
		//
		List<CalendarObjectCollection.Listener> listeners = new ArrayList<CalendarObjectCollection.Listener>(
				mCalendarObjectCollectionListeners);
		for (CalendarObjectCollection.Listener listener : listeners) {
			listener.calendarObjectRemoved(this, calObj);
		}
	}
}
