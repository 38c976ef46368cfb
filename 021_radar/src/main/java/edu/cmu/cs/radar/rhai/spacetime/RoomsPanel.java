/*
 * Calendar view with one column per room known to the data adapter, labelled by room name. Each
 * cell gets a filtered view of the shared calendar collection that keeps only Allocation objects
 * booked in that column's room.
 */
package edu.cmu.cs.radar.rhai.spacetime;

import edu.cmu.cs.radar.rhai.calendar.CalendarObject;
import edu.cmu.cs.radar.rhai.calendar.CalendarObjectCollection;
import edu.cmu.cs.radar.rhai.calendar.CalendarPanel;
import edu.cmu.cs.radar.rhai.calendar.FilteredCalendarObjectCollection;
import edu.cmu.cs.radar.rhai.calendar.MemoryCalendarObjectCollection;
import edu.cmu.cs.radar.rhai.calendar.Time;
import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeDataAdapter;
import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeNode;

public class RoomsPanel extends CalendarPanel
{	
	private static final long serialVersionUID = 0L;

	public RoomsPanel (MemoryCalendarObjectCollection calObjCol, RequestListModel listModel, Time.Range range)
	{
		super (calObjCol, range);
		SpaceTimeDataAdapter dataAdapter = listModel.getDataAdapter();
		
		// Columns follow the order in which getRooms returns the rooms.
		for (SpaceTimeNode roomNode : dataAdapter.getRooms())
			addColumn (roomNode.getName());
	}

    /**
     * Builds a new filtered collection on each call, linked to mCalendarObjectCollection through
     * connectToSource and keyed by the cell's column label.
     */
    protected CalendarObjectCollection getCellCalendarObjectCollection (CellCoordinate coord)
    {
        FilteredCalendarObjectCollection.Filter filter = new RoomFilter (coord.getColumnLabel());
        FilteredCalendarObjectCollection filteredCalObjCol = new FilteredCalendarObjectCollection (filter);
        filteredCalObjCol.connectToSource (mCalendarObjectCollection);
        return filteredCalObjCol;
    }

    public static class RoomFilter implements FilteredCalendarObjectCollection.Filter
    {
        public Object mRoom;
    
        public RoomFilter (Object room)
        {
            // Rejecting null here lets include call toString on mRoom without a check.
            if (room == null)
                throw new NullPointerException("argument 'room'");
            mRoom = room;
        }
    
        public boolean include (CalendarObject calObj)
        {
            // Objects that are not Allocations never match; an allocation matches when its room
            // string equals the room's toString, so a column labelled with a room name keeps only
            // that room's allocations.
            if (calObj instanceof Allocation)
            {
                Allocation alloc = (Allocation) calObj;
                return alloc.getRoom().equals (mRoom.toString());
            }
            else
                return false;
        }
    }
}
