/*
 * Value object for one scheduled placement of a room in a building, compared for equality by id
 * and ordered by its order field.
 */
package edu.cmu.cs.radar.rhai.spacetime;

import java.util.Date;

public class ScheduleInfo implements Comparable<ScheduleInfo> {
    public String roomName;
    public String buildingName;
    public String id;
    public int order;
    public Date startDate;
    public Date stopDate;

    public ScheduleInfo(String roomName, String buildingName, String id, int order, Date startDate, Date stopDate) {
        this.roomName = roomName;
        this.buildingName = buildingName;
        this.id = id;
        this.order = order;
        this.startDate = startDate;
        this.stopDate = stopDate;
    }

    /**
     * Only the room name is shown when this object is rendered as text.
     */
    public String toString() {
        return roomName;
    }

    /**
     * Equality looks only at id, so two entries for different rooms that share an id are equal.
     */
    public boolean equals(Object object) {
        ScheduleInfo info = (ScheduleInfo) object;
        if (this.id.equals(info.id)) {
            return true;
        }
        return false;
    }

    /**
     * Sorts ascending by order: an entry with order 1 comes before one with order 3.
     */
    public int compareTo(ScheduleInfo other) {
        return this.order - other.order;
    }

}
