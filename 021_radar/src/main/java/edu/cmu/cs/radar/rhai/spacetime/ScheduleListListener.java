/*
 * Callback interface for receivers of a ScheduleList to display.
 */
package edu.cmu.cs.radar.rhai.spacetime;

public interface ScheduleListListener
{
	public void showSchedule (ScheduleList scheduleList);
}
