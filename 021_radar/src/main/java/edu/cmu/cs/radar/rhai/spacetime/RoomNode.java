/*
 * Static helpers that read and write room attributes stored as properties on a SpaceTimeNode.
 */
package edu.cmu.cs.radar.rhai.spacetime;

import edu.cmu.cs.radar.stp.cachingdatamodel.LinearFunctionData;
import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeNode;
import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeProperty;

public class RoomNode
{
	protected static final String SHOWN_IN_GUI = "shownInGui";
	
	/**
	 * A room counts as usable unless it has a markedUsable property whose value is "False" in any
	 * case; a missing property means usable.
	 */
	public static boolean markedUsable (SpaceTimeNode roomNode)
	{
		SpaceTimeProperty markedUseable = roomNode.getProperty ("markedUsable");
		if (markedUseable != null && "False".equalsIgnoreCase (markedUseable.getStringValue()))
			return false;
		return true;
	}
	
	/**
	 * Available means usable and at least one y value of the resourceLimit function is above zero;
	 * a missing property or function, or all values at or below zero, gives false.
	 */
	public static boolean isAvailable (SpaceTimeNode roomNode)
	{
		if (! markedUsable (roomNode))
			return false;
		
		SpaceTimeProperty availability = roomNode.getProperty ("resourceLimit");
		if (availability == null) return false;
		LinearFunctionData functionData = availability.getFunctionData();
		if (functionData == null) return false;
		for (int i = 0; i < functionData.size(); i++)
		{
			if (functionData.getY (i) > 0) return true;
		}
		return false;
	}
	
	public static boolean isShownInGUI (SpaceTimeNode roomNode)
	{
		SpaceTimeProperty isShownInGUI = roomNode.getProperty (SHOWN_IN_GUI);
		if (isShownInGUI != null)
		{
			String value = isShownInGUI.getStringValue();
			// Recognised values are "true", "false" and "default" in any case, and "default"
			// defers to isAvailable; a missing property or any other value means shown.
			if (value.equalsIgnoreCase ("true"))
				return true;
			else if (value.equalsIgnoreCase ("false"))
				return false;
			else if (value.equalsIgnoreCase ("default"))
				return isAvailable (roomNode);
		}
		return true;
	}
	
	public static void setShownInGUI (SpaceTimeNode roomNode, boolean show)
	{
		SpaceTimeProperty isShownInGUI = roomNode.getProperty (SHOWN_IN_GUI);
		if (isShownInGUI == null)
		{
			isShownInGUI = roomNode.getAdapter().createProperty (SHOWN_IN_GUI);
			roomNode.addProperty (isShownInGUI);
		}
		// Stores "true" or "false", so an existing "default" value is replaced by an explicit one.
		isShownInGUI.setStringValue (Boolean.toString (show));
	}
}
