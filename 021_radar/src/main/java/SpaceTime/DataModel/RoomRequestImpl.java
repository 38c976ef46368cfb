/*
 * Converts a room request between a map of properties and two parallel String arrays of names and
 * values, and back into the host's EventInformation for sending.
 */
package SpaceTime.DataModel;

import edu.cmu.cs.radar.integ.ICMRadarProvides;

import java.util.HashMap;

/**
 * An event the backend wants a room for, as sent to the RADAR host.
 */
public class RoomRequestImpl extends RoomRequest
{
	private static final long serialVersionUID = 1L;

	public RoomRequestImpl()
	{
	}

	public RoomRequestImpl(String requestId, double start, double finish, HashMap<String, String> properties)
	{
		id = requestId;
		startTime = start;
		finishTime = finish;
		// Index i of propertyNames pairs with index i of propertyValues; both follow the map's key
		// order, and toCMRadarFormat rebuilds the map from these pairs.
		propertyNames = properties.keySet().toArray(new String[0]);
		propertyValues = new String[propertyNames.length];
		for (int i = 0; i < propertyNames.length; i++) {
			propertyValues[i] = properties.get(propertyNames[i]);
		}
	}

	public ICMRadarProvides.EventInformation toCMRadarFormat()
	{
		HashMap<String, String> properties = new HashMap<String, String>();
		for (int i = 0; i < propertyNames.length; i++) {
			properties.put(propertyNames[i], propertyValues[i]);
		}
		return new ICMRadarProvides.EventInformation(id, startTime, finishTime, properties);
	}
}
