/*
 * Collection that keeps only the calendar objects its Filter accepts. Membership is re-evaluated
 * whenever an object is checked, so a change to an object can move it into or out of the
 * collection.
 */
package edu.cmu.cs.radar.rhai.calendar;

public class FilteredCalendarObjectCollection extends AbstractCalendarObjectCollection {
    
    protected Filter mFilter;

    public FilteredCalendarObjectCollection(Filter filter) {
        if (filter == null) {
            throw new NullPointerException("argument 'filter'");
        }
        mFilter = filter;
    }

    
    @Override
    protected synchronized void addCalendarObject(CalendarObject calObj) {
        if (mFilter.include(calObj)) {
            super.addCalendarObject(calObj);
        }
    }

    @Override
    protected synchronized void checkCalendarObject(CalendarObject calObj) {
        // When membership already matches the filter's verdict, the superclass handles the check;
        // otherwise the object is added or removed to match.
        boolean contains = mCalendarObjects.contains(calObj);
        boolean shouldContain = mFilter.include(calObj);
        if (!contains && shouldContain) {
            addCalendarObject(calObj);
        }
        else if (contains && !shouldContain) {
            removeCalendarObject(calObj);
        }
        else {
            super.checkCalendarObject(calObj);
        }
    }

    public interface Filter {
        
        boolean include(CalendarObject calObj);
    }
}
