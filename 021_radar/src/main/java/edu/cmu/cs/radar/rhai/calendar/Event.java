/*
 * Extends the basic calendar object with a summary, a location and a time-slot flag that EventView
 * reads to choose its shape and colour. Every constructor leads to the six-argument one. The
 * shorter forms default the layer to LAYER_EXISTING, and the shortest also sets summary and
 * location to empty strings. Changing the summary clears the time-slot flag and notifies every
 * registered listener. Listeners that also implement Event.Listener get the specific callback
 * before the generic propertyChanged.
 */
package edu.cmu.cs.radar.rhai.calendar;

public class Event extends SimpleCalendarObject {
    
    protected String mSummary;
    protected String mLocation;
    
    /**
     * Starts false, and setSummary resets it to false, so an object given a new summary no longer
     * reports itself as a time slot.
     */
    protected boolean mIsTimeSlot = false;

    public Event(String id, DateTime start, DateTime end) {
        this(id, start, end, LAYER_EXISTING, "", "");
    }

    public Event(String id, DateTime.Range range, String summary, String location) {
        this(id, range.getStart(), range.getEnd(), summary, location);
    }

    public Event(String id, DateTime start, DateTime end, String summary, String location) {
        this(id, start, end, LAYER_EXISTING, summary, location);
    }

    public Event(String id, DateTime start, DateTime end, int layer, String summary, String location) {
        super(id, start, end, layer);
        mSummary = summary;
        mLocation = location;
    }

    public void setSummary(String summary) {
        mSummary = summary;
        mIsTimeSlot = false;
        fireSummaryChanged();
    }

    public String getSummary() {
        return mSummary;
    }

    public String getLocation() {
        return mLocation;
    }

    public boolean isTimeSlot() {
        return mIsTimeSlot;
    }

    
    protected void fireSummaryChanged() {
        // The loop runs over a snapshot of the listener list, so a listener may add or remove
        // listeners during its callback without disturbing the loop.
        Object[] listeners = mListeners.toArray();
        for (Object element : listeners) {
            CalendarObject.Listener listener = (CalendarObject.Listener) element;
            if (listener instanceof Event.Listener) {
                ((Event.Listener) listener).summaryChanged(this);
            }
            listener.propertyChanged(this, "SUMMARY");
        }
    }

    protected void fireLocationChanged() {
        Object[] listeners = mListeners.toArray();
        for (Object element : listeners) {
            CalendarObject.Listener listener = (CalendarObject.Listener) element;
            if (listener instanceof Event.Listener) {
                ((Event.Listener) listener).locationChanged(this);
            }
            listener.propertyChanged(this, "LOCATION");
        }
    }

    public interface Listener extends CalendarObject.Listener {

        void summaryChanged(Event calObj);

        void locationChanged(Event calObj);
    }
}
