package edu.cmu.cs.radar.rhai.spacetime;

import SpaceTime.DataModel.NodeChangeSummary;

import edu.cmu.cs.radar.stp.cachingdatamodel.GlobalChangeListener;
import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A journal of request scheduling actions for the current session. It keeps a list of the
 * actions taken, as well as just the cursor position into the journal for undo/redo. You must
 * register a listener on this to update any View/Criticies from it.
 */
public class WorkJournal
{
	private List<Item> _journal;
	private List<Listener> _listeners;
	/**
	 * Count of items currently applied. Items at index _cursor and above are the redo history.
	 */
	private int _cursor;
	private Item _executingItem;
	
	public WorkJournal()
	{
		_journal = new ArrayList<Item>();
		_listeners = new ArrayList<Listener>();
		_cursor = 0;
	}
	
	/**
	 * Add change listener to this journal.
	 * @param listener
	 */
	public void addListener(Listener listener)
	{
		_listeners.add(listener);
	}
	
	/**
	 * Remove change listener to this journal.
	 * @param listener
	 */
	public void removeListener(Listener listener)
	{
		_listeners.remove(listener);
	}

	/**
	 * Returns the current number of items in the journal.
	 * @return the number of items
	 */
	public int size()
	{
		return _journal.size();
	}

	/**
	 * Returns the current item executing or being modified. It is cleared whenever the
	 * journal changes, so reentering code can test for that case.
	 * @return the executing item, or null
	 */
	public Item getExecutingItem() {return _executingItem;}
	
	/**
	 * Set the executing item.
	 * @param item
	 */
	public void setExecutingItem(Item item)
	{
		_executingItem = item;
	}
	
	/**
	 * Adds a new item to the journal.
	 * @param item
	 */
	public void addItem(Item item)
	{
		// Keeps only the applied items, so adding after an undo discards the redo history.
		_journal = _journal.subList(0, _cursor);
		_journal.add(item);

		_cursor++;
		notifyChange();
	}
	
	private void notifyChange()
	{
		// Cleared on every change, so code reentering through a listener can tell that the journal
		// moved on.
		_executingItem = null;
        for (Listener listener : _listeners) listener.workJournalChanged();
	}
	
	/**
	 * Compeletely clear the journal.
	 */
	public void clear()
	{
		_cursor = 0;
		_journal.clear();
		notifyChange();
	}
	
	/**
	 * Tell the last journal item to perform an undo action, and update the undo/redo buttons/cursor.
	 */
	public void undo()
	{
		if (!isUndoAvailable()) return;
		
		Item item = _journal.get(_cursor - 1);
		// Logged before the action runs. Undo uses the item just below the cursor, and redo the
		// item at the cursor.
		item.log("undone");
		item.undoAction();
		_cursor--;
		
		notifyChange();
	}
	
	/**
	 * Tell the next journal item to perform a redo action, and update the undo/redo buttons/cursor.
	 */
	public void redo()
	{
		if (!isRedoAvailable()) return;
		
		Item item = _journal.get(_cursor);
		item.log("redone");
		item.redoAction();
		_cursor++;
		
		notifyChange();
	}
	
	/**
	 * Return whether an undo can be performed at the current cursor position.
	 * @return true if an undo is available
	 */
	public boolean isUndoAvailable()
	{
		if (_cursor > 0) return true;
		else return false;
	}
	
	/**
	 * Return whether a redo can be performed at the current cursor position.
	 * @return true if a redo is available
	 */
	public boolean isRedoAvailable()
	{
		if (_cursor < _journal.size()) return true;
		else return false;
	}
	
	/**
	 * Returns the current title of the previous undo-able journal item, just a string description
	 * to the user if you want to display that.
	 * @return the undo title, or an empty string
	 */
	public String getUndoTitle()
	{
		if (!isUndoAvailable()) return "";
		
		Item item = _journal.get(_cursor - 1);
		return item.getActionTitle();
	}
	
	/**
	 * Returns the current title of the next redo-able journal item, just a string description
	 * to the user if you want to display that.
	 * @return the redo title, or an empty string
	 */
	public String getRedoTitle()
	{
		if (!isRedoAvailable()) return "";
		
		Item item = _journal.get(_cursor);
		return item.getActionTitle();
	}
	
	/**
	 * The item listener. Register it to find out when journal changes.
	 */
	public interface Listener
	{
		public void workJournalChanged();
	}
	
	// -------------------------------------------------------------------------------------
	
	/**
	 * An abstract journal item. For each of these subclasses, you can create a class which
	 * stores the relevant undo/redo data.
	 */
	public abstract static class Item
	{
		public abstract String getActionTitle();
		public abstract void setActionTitle(String description);
		public abstract void undoAction();
		public abstract void redoAction();
		public abstract String log();

		protected void log(String type)
		{
			String action = getActionTitle();
			action = ((action.matches("(?i:^[aeiou].*)")) ? "an" : "a") + " " + action;
			Services.logger.info("The user has " + type + ": " + log());
		}

		protected abstract boolean isStateEqual();
	}
	
	/**
	 * A class used for capturing and restoring a full state of an allocation/request node. This may
	 * be applied to a {@link SpaceTimeRequestNode} to restore that node.
	 */
	private static class SavedAllocation
	{
		/**
		 * Null fields mean the node had no allocation.
		 */
		private String _room;
		private SpaceTimeDate _start;
		private SpaceTimeDuration _duration;
		
		public SavedAllocation(SpaceTimeRequestNode requestNode)
		{
			_room = requestNode.getRoom();
			_start = requestNode.getStart();
			_duration = requestNode.getDuration();
		}
		
		public void apply(SpaceTimeRequestNode requestNode)
		{
			// Any missing field restores the node as unallocated.
			if (_room == null || _start == null || _duration == null)
			{
				requestNode.removeAllocation();
			}
			else if (!_room.equals(requestNode.getRoom()) 
				  || !_start.equals(requestNode.getStart())
				  || !_duration.equals(requestNode.getDuration()))
			{
				requestNode.assign(_room, _start, _duration);
				requestNode.getNode().setScore(-101d);
			}
		}
		
		public String log()
		{
			// A room named "grass" (in any case) is logged the same as no room.
			if (_room == null || _room.equalsIgnoreCase("grass"))
			{
				return "'unscheduled'";
			}
			else
			{
				return "'" + _room + "'/'" + _start + "'/'" + _duration + "'";
			}
		}
		
		@Override
		public String toString()
		{
			return _room + "\t" + _start + "\t" + _duration;
		}
	}
	
	/**
	 * Captures the state of one {@link SpaceTimeNode}. State captures before and after allocations.
	 */
	public static class NodeStateCaptureItem extends Item
	{
		private SpaceTimeNode _node;
		private String _description;
		private RequestListModel _listModel;
		private String _logDescription;
		private SavedAllocation _initialState;
		private SavedAllocation _finalState;
		
		public NodeStateCaptureItem(RequestListModel listModel, SpaceTimeNode node, String description)
		{
			_listModel = listModel;
			_node = node;
			_description = description;
			
			// A short-lived wrapper, disposed as soon as the state has been read. Each action
			// makes its own.
			SpaceTimeRequestNode requestNode = new SpaceTimeRequestNode(node);
			_initialState = new SavedAllocation(requestNode);
			requestNode.dispose();
			
			// Touch the list model; the returned size is not used
			_listModel.getSize();
		}
		@Override
		public String getActionTitle() {return _description;}
		@Override
		public void setActionTitle(String description) {_description = description;}
		public void setLogDescription(String logDescription) {_logDescription = logDescription;}
		/**
		 * Call after the change is made. redoAction applies _finalState, which is null until then.
		 */
		public void captureState()
		{
			SpaceTimeRequestNode requestNode = new SpaceTimeRequestNode(_node);
			_finalState = new SavedAllocation(requestNode);
			requestNode.dispose();
		}
		@Override
		public void undoAction()
		{
			SpaceTimeRequestNode requestNode = new SpaceTimeRequestNode(_node);
			_initialState.apply(requestNode);
			requestNode.dispose();
		}
		@Override
		public void redoAction()
		{
			SpaceTimeRequestNode requestNode = new SpaceTimeRequestNode(_node);
			_finalState.apply(requestNode);
			requestNode.dispose();
		}

		@Override
		protected boolean isStateEqual()
		{
			return false;
		}

		@Override
		public String log()
		{
			String result = "The user " + _logDescription + ". event '"+_node.getName()+"';";
			// The new state is left out of the log until captureState has been called.
			if (_finalState != null) result += " new: " + _finalState.log() + ";";
			result += " old: " + _initialState.log();
			return result;
		}
	}
	
	/**
	 * Captures the state of the entire model an allocations. State captures before and after allocations
	 * for all. Instantiation starts a listener. Any events it receives determine what nodes
	 * need to be restored upon undo/redo.
	 */
	public static class WorldStateCaptureItem extends Item implements GlobalChangeListener
	{
		private RequestListModel _listModel;
		private String _description;
		/**
		 * Names of nodes reported as changed while listening. Only these are restored on undo and
		 * redo.
		 */
		private Set<String> _changedNodes;
		private Map<String, SavedAllocation> _initialState;
		private Map<String, SavedAllocation> _finalState;
		
		public WorldStateCaptureItem(RequestListModel listModel, String description)
		{
			_listModel = listModel;
			_description = description;
			_changedNodes = new HashSet<String>();
			
			// The snapshot is taken before the listener is registered. captureState takes the
			// final snapshot and unregisters, so it must be called to stop listening.
			_initialState = saveState();
			
			_listModel.getDataAdapter().addGlobalChangeListener(this);
		}
		
		@Override
		public String getActionTitle() {return _description;}
		@Override
		public void setActionTitle(String description) {_description = description;}
		public void captureState()
		{
			_finalState = saveState();
			_listModel.getDataAdapter().removeGlobalChangeListener(this);
		}
		@Override
		public void undoAction()
		{
			applyChanges(_initialState);
		}
		@Override
		public void redoAction()
		{
			applyChanges(_finalState);
		}

		private void applyChanges(Map<String, SavedAllocation> state)
		{
			try
			{
				// Nodes missing from the snapshot, such as ones added later, are skipped.
				for (String nodeId : _changedNodes)
				{
					SavedAllocation savedAllocation = state.get(nodeId);
					if (savedAllocation == null) continue;
					// The state maps are keyed by node name, and that name is what is passed here
					// as the id.
					SpaceTimeNode node = _listModel.getDataAdapter().getNodeById(nodeId);
					SpaceTimeRequestNode requestNode = new SpaceTimeRequestNode(node);
					savedAllocation.apply(requestNode);
					requestNode.dispose();
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}

		@Override
		protected boolean isStateEqual()
		{
			return _initialState.equals(_finalState);
		}

		private Map<String, SavedAllocation> saveState()
		{
			Map<String, SavedAllocation> state = new HashMap<String, SavedAllocation>();
			// Snapshots every request node, not just the ones that will change.
			for (SpaceTimeNode node : _listModel.getDataAdapter().getRequests())
			{
				SpaceTimeRequestNode requestNode = new SpaceTimeRequestNode(node);
				
				SavedAllocation savedAllocation = new SavedAllocation(requestNode);
				state.put(node.getName(), savedAllocation);
				requestNode.dispose();
			}
			return state;
		}

		// GlobalChangeListener --------------------------------------------------------------------------
		@Override
		public void worldStateNodeAdded(String nodeName) {}
		@Override
		public void worldStateNodeScoreChanged(String nodeName, double score) {}
		@Override
		public void worldStateGlobalScoreChanged(double score) {}
		@Override
		public void worldStateNodeChanged(String nodeName, NodeChangeSummary changes) {_changedNodes.add(nodeName);}
		@Override
		public String log()
		{
			return _description;
		}
	}
}
