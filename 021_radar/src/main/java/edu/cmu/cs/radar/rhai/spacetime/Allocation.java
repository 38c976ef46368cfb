/*
 * Wraps a SpaceTimeRequestNode and forwards every getter and setter to it, so the node holds all
 * the state and the allocation keeps only the reference. waitUntilAssignmentValid polls those
 * forwarding getters until another thread has set start, duration and room. The nested Listener
 * interface declares callbacks for time and room changes.
 */
package edu.cmu.cs.radar.rhai.spacetime;

public class Allocation
{
	private SpaceTimeRequestNode _requestNode = null;

	/**
	 * Every method dereferences the node, so a null argument leads to a NullPointerException on
	 * the first call.
	 */
	public Allocation(SpaceTimeRequestNode requestNode)
	{
		_requestNode = requestNode;
	}

	public String getName()
	{
		return _requestNode.getRequestName();
	}
	
	public String getDescription()
	{
		return _requestNode.getDescription();
	}
	
	public String getDisplayName()
	{
		return _requestNode.getNode().getDisplayName();
	}

	public SpaceTimeDate getStart()
	{
		return _requestNode.getStart();
	}

	public SpaceTimeDuration getDuration()
	{
		return _requestNode.getDuration();
	}

	public void setStart(SpaceTimeDate time)
	{
		_requestNode.setStart(time);
	}

	public void setDuration(SpaceTimeDuration duration)
	{
		_requestNode.setDuration(duration);
	}

	public String getRoom()
	{
		return _requestNode.getRoom();
	}

	public void setRoom(String room)
	{
		_requestNode.setRoom(room);
	}
	
	public SpaceTimeRequestNode getRequestNode()
	{
		return _requestNode;
	}
	
	/**
	 * Blocks the calling thread, polling every 10 ms, until start, duration and room are all
	 * non-null. An interrupt is printed, the interrupt status is restored and the method returns.
	 */
	public void waitUntilAssignmentValid()
	{
		// The loop reads through the forwarding getters, so it ends as soon as all three values
		// are set on the node; there is no timeout.
		while ((getStart() == null) || (getDuration() == null) || (getRoom() == null))
		{
			try { Thread.sleep(10); }
			catch (InterruptedException e) { e.printStackTrace(); Thread.currentThread().interrupt(); return; }
		}
	}

	public interface Listener
	{
		public void allocationTimeChanged();
		public void allocationRoomChanged();
	}

}
