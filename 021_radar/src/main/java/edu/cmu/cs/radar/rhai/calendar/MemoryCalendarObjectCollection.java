/*
 * Holds calendar objects in memory and registers itself as a listener on each one it adds,
 * unregistering on removal. Any property change on a member is reported as a collection change.
 * Date-time changes are never vetoed, and the date-time and layer callbacks do nothing because
 * propertyChanged already fires for those changes.
 */
package edu.cmu.cs.radar.rhai.calendar;

public class MemoryCalendarObjectCollection extends AbstractCalendarObjectCollection implements CalendarObject.Listener {

    public MemoryCalendarObjectCollection() {
    }

    @Override
    public synchronized void addCalendarObject(CalendarObject calObj) {
        super.addCalendarObject(calObj);
        calObj.addCalendarObjectListener(this);
    }

    @Override
    public synchronized void removeCalendarObject(CalendarObject calObj) {
        super.removeCalendarObject(calObj);
        calObj.removeCalendarObjectListener(this);
    }

    @Override
    public void propertyChanged(CalendarObject calObj, String property) {
        fireCalendarObjectChanged(calObj);
    }

    @Override
    public boolean checkDateTimesChange(CalendarObject calObj, DateTime start, DateTime end) {
        return true;
    }

    @Override
    public void dateTimesChanged(CalendarObject calObj) {
    }

    @Override
    public void layerChanged(CalendarObject calObj) {
    }
}
