/*
 * Observable collection of calendar objects. Each added, changed or removed event carries the
 * firing collection, typed as AbstractCalendarObjectCollection, so the receiver can check which
 * source sent it.
 */
package edu.cmu.cs.radar.rhai.calendar;

public interface CalendarObjectCollection {
	public void addCalendarObjectCollectionListener(
			CalendarObjectCollection.Listener listener);

	public void removeCalendarObjectCollectionListener(
			CalendarObjectCollection.Listener listener);

	public interface Listener {
		public void calendarObjectAdded(
				AbstractCalendarObjectCollection source, CalendarObject calObj);

		public void calendarObjectChanged(
				AbstractCalendarObjectCollection source, CalendarObject calObj);

		public void calendarObjectRemoved(
				AbstractCalendarObjectCollection source, CalendarObject calObj);
	}

}
