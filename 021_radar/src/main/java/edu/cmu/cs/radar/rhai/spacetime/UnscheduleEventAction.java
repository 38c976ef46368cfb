/*
 * Swing action that unschedules one request and journals the change for undo, enabled only while
 * the request isn't locked to a room.
 */
package edu.cmu.cs.radar.rhai.spacetime;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The Action for unscheduling a request
 */
public class UnscheduleEventAction extends AbstractAction
{
	private static final long serialVersionUID = 1L;
	private RequestListModel _listModel;
	private SpaceTimeRequestNode _requestNode;
	
	public UnscheduleEventAction(RequestListModel listModel, SpaceTimeRequestNode requestNode)
	{
		super("Unschedule");
		_listModel = listModel;
		_requestNode = requestNode;
	}
	
	@Override
	public boolean isEnabled()
	{
		return !_requestNode.isLockedToRoom();
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		// undoable
		WorkJournal.NodeStateCaptureItem unscheduleEventAction = new WorkJournal.NodeStateCaptureItem(_listModel, _requestNode.getNode(), "unschedule");
		// The item is built before the removal so its initial state holds the old allocation;
		// captureState afterward records the new one for redo.
		_requestNode.removeAllocation();
		unscheduleEventAction.captureState();
		Services.journal.addItem(unscheduleEventAction);
		// Set before log(), whose text includes it.
		unscheduleEventAction.setLogDescription("unscheduled an event");
		Services.logger.info(unscheduleEventAction.log());
	}
}
