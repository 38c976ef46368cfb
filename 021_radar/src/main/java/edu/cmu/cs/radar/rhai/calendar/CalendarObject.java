/*
 * Contract for an item placed on a calendar: an ID, start and end date-times that can be set
 * whole, by time of day, moved or re-dated, a derived range and duration, and a layer. Listeners
 * hear of property, date-time and layer changes, and can be asked through checkDateTimesChange
 * whether a proposed start and end pair is acceptable.
 */
package edu.cmu.cs.radar.rhai.calendar;

import java.util.Date;

public interface CalendarObject {
	/**
	 * CalendarObjectView paints each of these three layers differently and gives mouse handling
	 * only to layers other than LAYER_PREFERENCE.
	 */
	public static final int	LAYER_PREFERENCE	= 1;
	public static final int	LAYER_EXISTING		= 2;
	public static final int	LAYER_PROPOSAL		= 3;

	public String getID();

	public DateTime getStartDateTime();

	public void setStartDateTime(DateTime startDateTime);

	public void setStartTime(Time startTime);

	public DateTime getEndDateTime();

	public void setEndDateTime(DateTime endDateTime);

	public void setEndTime(Time time);

	public void moveTime(Time startTime);

	public void setDate(Date date);

	public DateTime.Range getDateTimeRange();

	public Time.Duration getDuration();

	public int getLayer();

	public void setLayer(int layer);

	public void addCalendarObjectListener(CalendarObject.Listener listener);

	public void removeCalendarObjectListener(CalendarObject.Listener listener);

	public interface Listener {
		public void propertyChanged(CalendarObject calObj, String property);

		/**
		 * CalendarObjectView answers false only when the new times fall outside its TimeView's
		 * range.
		 */
		public boolean checkDateTimesChange(CalendarObject calObj, DateTime newStart, DateTime newEnd);

		public void dateTimesChanged(CalendarObject calObj);

		public void layerChanged(CalendarObject calObj);
	}
}
