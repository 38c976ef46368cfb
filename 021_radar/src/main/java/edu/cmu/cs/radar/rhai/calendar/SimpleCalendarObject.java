/*
 * Basic calendar object: an id, a start and an end on the same date with start strictly before
 * end, a layer, and a list of listeners. Every setter for dates and times ends in updateDateTimes.
 * That method lets each listener veto the new range, then stores copies and announces the change
 * only if something moved. The constructor copies its inputs and the getters return copies, so
 * callers can change the times only through these setters and their notifications.
 */
package edu.cmu.cs.radar.rhai.calendar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SimpleCalendarObject implements CalendarObject {
    
    private String mID;
    
    private DateTime mStart;
    private DateTime mEnd;
    private int mLayer;

    /**
     * Listeners are kept in registration order; duplicates are allowed and receive each event once
     * per registration.
     */
    protected List<Listener> mListeners = new ArrayList<Listener>();

    public SimpleCalendarObject(String id, DateTime.Range range) {
        this(id, range.getStart(), range.getEnd());
    }

    public SimpleCalendarObject(String id, DateTime start, DateTime end) {
        this(id, start, end, LAYER_EXISTING);
    }

    public SimpleCalendarObject(String id, DateTime start, DateTime end, int layer) {
        if (id == null) {
            throw new NullPointerException("argument 'id'");
        }
        if (start == null) {
            throw new NullPointerException("argument 'start'");
        }
        if (end == null) {
            throw new NullPointerException("argument 'end'");
        }
        // The constructor refuses a start that is not strictly before the end, and a pair that
        // crosses midnight onto another date.
        if (!start.before(end)) {
            throw new IllegalArgumentException("'start' (" + start + ") >= 'end' (" + end + ")");
        }
        if (!start.isSameDate(end)) {
            throw new IllegalArgumentException("'start' (" + start + ") and 'end' (" + end + ") do not have the same date");
        }
        mID = id;
        // The inputs are copied, so later changes to the caller's DateTime objects do not reach
        // this one.
        mStart = new DateTime(start);
        mEnd = new DateTime(end);
        mLayer = layer;
    }

    
    @Override
    public String getID() {
        return mID;
    }

    
    @Override
    public DateTime getStartDateTime() {
        return new DateTime(mStart);
    }

    public Date getStartDate() {
        return mStart.getAsDate();
    }

    public Time getStartTime() {
        return mStart.getAsTime();
    }

    
    @Override
    public void setStartDateTime(DateTime start) {
        // The stored end is passed on as it is; setDateTimes checks the pair and copies both
        // values before updating.
        setDateTimes(start, mEnd);
    }

    @Override
    public void setStartTime(Time start) {
        // The current end time is kept, and setTimes checks the order and the day bounds.
        setTimes(start, mEnd.getAsTime());
    }

    
    @Override
    public DateTime getEndDateTime() {
        return new DateTime(mEnd);
    }

    public Date getEndDate() {
        return mEnd.getAsDate();
    }

    public Time getEndTime() {
        return mEnd.getAsTime();
    }

    
    @Override
    public void setEndDateTime(DateTime end) {
        setDateTimes(mStart, end);
    }

    
    @Override
    public void setDate(Date date) {
        // Moves the object to another date and keeps both times. This goes straight to
        // updateDateTimes, so listeners can still veto it.
        DateTime newStart = new DateTime(date, mStart.getAsTime());
        DateTime newEnd = new DateTime(date, mEnd.getAsTime());
        updateDateTimes(newStart, newEnd);
    }

    
    @Override
    public DateTime.Range getDateTimeRange() {
        return new DateTime.Range(new DateTime(mStart), new DateTime(mEnd));
    }

    
    @Override
    public Time.Duration getDuration() {
        return new Time.Duration(getStartTime(), getEndTime());
    }

    
    @Override
    public void setEndTime(Time end) {
        setTimes(mStart.getAsTime(), end);
    }

    public void setDateTimes(DateTime start, DateTime end) {
        if (start == null) {
            throw new NullPointerException("argument 'start'");
        }
        if (end == null) {
            throw new NullPointerException("argument 'end'");
        }
        if (!start.before(end)) {
            throw new IllegalArgumentException("'start' >= 'end'");
        }
        if (!start.isSameDate(end)) {
            throw new IllegalArgumentException("'start' (" + start + ") and 'end' (" + end + ") do not have the same date");
        }
        updateDateTimes(new DateTime(start), new DateTime(end));
    }

    
    @Override
    public void moveTime(Time newStartTime) {
        // The end shifts by the span from the old start to the new start, so the duration stays
        // the same: 10:00–11:00 moved to 14:00 ends at 15:00.
        Time newEnd = mEnd.getAsTime().shiftBy(new Time.Duration(mStart.getAsTime(), newStartTime));
        setTimes(newStartTime, newEnd);
    }

    
    public void setTimes(Time start, Time end) {
        if (!start.before(end)) {
            throw new IllegalArgumentException("'start' >= 'end'");
        }
        // Both times must lie between Time.START_OF_DAY and Time.END_OF_DAY. The bounds themselves
        // are allowed, since only before and after are tested.
        if (start.before(Time.START_OF_DAY) || start.after(Time.END_OF_DAY)) {
            throw new IllegalArgumentException("'start' is out of bounds: " + start.toString());
        }
        if (end.before(Time.START_OF_DAY) || end.after(Time.END_OF_DAY)) {
            throw new IllegalArgumentException("'end' is out of bounds: " + end.toString());
        }
        updateDateTimes(new DateTime(mStart, start), new DateTime(mEnd, end));
    }

    
    protected void updateDateTimes(DateTime newStart, DateTime newEnd) {
        // Copies of the old values are kept so the code can tell afterwards whether anything
        // changed.
        DateTime oldStart = new DateTime(mStart);
        DateTime oldEnd = new DateTime(mEnd);
        boolean canChange = fireCheckDateTimesChange(newStart, newEnd);
        // A single veto from any listener drops the whole change without an exception or any
        // notification.
        if (!canChange) { return; }
        mStart = new DateTime(newStart);
        mEnd = new DateTime(newEnd);
        // Setting the same range again passes the veto check but fires no dateTimesChanged.
        boolean revalidate = !mStart.equals(oldStart) || !mEnd.equals(oldEnd);
        if (revalidate) {
            fireDateTimesChanged();
        }
    }

    
    @Override
    public int getLayer() {
        return mLayer;
    }

    
    @Override
    public void setLayer(int layer) {
        // Listeners are notified even when the layer value has not changed, unlike date-time
        // updates.
        mLayer = layer;
        fireLayerChanged();
    }

    @Override
    public void addCalendarObjectListener(Listener listener) {
        mListeners.add(listener);
    }

    @Override
    public void removeCalendarObjectListener(Listener listener) {
        mListeners.remove(listener);
    }

    protected void firePropertyChanged(String property) {
        // Listeners are called over a snapshot array, so a listener that removes itself or others
        // during the callback does not disturb the loop.
        Object[] listeners = mListeners.toArray();
        for (Object element : listeners) {
            Listener listener = (Listener) element;
            listener.propertyChanged(this, property);
        }
    }

    protected boolean fireCheckDateTimesChange(DateTime newStart, DateTime newEnd) {
        Object[] listeners = mListeners.toArray();
        for (Object element : listeners) {
            Listener listener = (Listener) element;
            // The loop stops at the first listener that refuses, and later listeners are not
            // asked.
            boolean canChange = listener.checkDateTimesChange(this, newStart, newEnd);
            if (!canChange) { return false; }
        }
        return true;
    }

    protected void fireDateTimesChanged() {
        Object[] listeners = mListeners.toArray();
        for (Object element : listeners) {
            Listener listener = (Listener) element;
            // Each listener gets the specific callback before the generic DATE_TIMES property
            // change.
            listener.dateTimesChanged(this);
            listener.propertyChanged(this, "DATE_TIMES");
        }
    }

    protected void fireLayerChanged() {
        Object[] listeners = mListeners.toArray();
        for (Object element : listeners) {
            Listener listener = (Listener) element;
            listener.layerChanged(this);
            listener.propertyChanged(this, "LAYER");
        }
    }

    @Override
    public String toString() {
        // The result is the id, a colon, then the start and the end joined by an en dash.
        return getID() + ": " + mStart + "\u2013" + mEnd;
    }

}
