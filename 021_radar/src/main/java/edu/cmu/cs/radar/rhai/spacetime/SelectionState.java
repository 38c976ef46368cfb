/*
 * Remembers the most recent room and event selections reported by the selection manager and
 * replays them whenever the request list model changes. setSelection records each report into a
 * private State. Any list-data event calls broadcastSelectionState, which swaps in a fresh State
 * and sends the remembered selections back to the manager. A room or event is re-selected only if
 * a node with the same name still exists in the data adapter; otherwise it is unselected.
 */
package edu.cmu.cs.radar.rhai.spacetime;

import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeNode;

import java.util.Iterator;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * The selection state.
 * Selection types: 0 = none, 1 = event, 2 = room.
 */
public class SelectionState implements SelectionListener
{
   private SelectionManager _selectionManager;
   private RequestListModel _requestList;
   
   // The current state...
   private State _state;
   
   public SelectionState(SelectionManager selectionManager, RequestListModel requestList)
   {
      _selectionManager = selectionManager;
      _requestList = requestList;
      _state = new State();
      
      _selectionManager.addListener(this);
      
      _requestList.addListDataListener(new ListDataListener() {               
		@Override
		public void contentsChanged(ListDataEvent e) {
			broadcastSelectionState();
		}

		@Override
		public void intervalAdded(ListDataEvent e) {
			broadcastSelectionState();
		}

		@Override
		public void intervalRemoved(ListDataEvent e) {
			broadcastSelectionState();
		}});
   }
   
   /**
    * Discards the remembered selections without notifying anyone, so the next broadcast unselects
    * both room and event.
    */
   public void clear()
   {
      _state = new State();
   }
   
   @Override
   public void setSelection(Object sender, Object selection, int type, boolean selected, boolean doubleClick)
   {
      // The type is recorded even when selected is false, so unselecting an event still makes
      // event the last type. That event is then replayed last, as an unselect.
      _state._lastTypeSelected = type;
      switch(type)
      {
         case SelectionManager.TYPE_ROOM:
        	 // The stored id is selection.toString(), which the broadcast later compares with each
        	 // node's getName(). An unselect stores null, which replays as an unselect.
        	 _state._lastSelectedRoomId = selected ? selection.toString() : null;
            break;
         case SelectionManager.TYPE_EVENT:
        	 _state._lastSelectedEventId = selected ? selection.toString() : null;
            break;
         // Other types change only _lastTypeSelected, and a broadcast for such a type then sends
         // nothing.
         default:
            break;
      }
   }

   @Override
   public void setViewState(Object sender, Object selection, boolean show)
   {
      // No-op.
   }

   public void broadcastSelectionState()
   {
	  State oldState = _state;
      // The state is replaced before notifying. If notifySelection calls back into setSelection,
      // those calls write into the new State rather than into oldState, which is being replayed.
      _state = new State();
      switch(oldState._lastTypeSelected)
      {
         case SelectionManager.TYPE_NONE:
            // Nothing was selected - so unselect both the room and the event.
        	 _selectionManager.notifySelection(this, null, SelectionManager.TYPE_ROOM, false, true, false);
        	 _selectionManager.notifySelection(this, null, SelectionManager.TYPE_EVENT, false, true, false);
            break;
         // The type selected last is broadcast second, so its notification comes last. Example: an
         // event is selected, then a room. _lastTypeSelected becomes room, so the event is
         // replayed first and the room second.
         case SelectionManager.TYPE_EVENT:
            // We selected an event - so we need to first unselect any room as well.
            broadcastLastSelectedRoom(oldState);
            broadcastLastSelectedEvent(oldState);
            break;
         case SelectionManager.TYPE_ROOM:
            // We selected a room - so we need to first unselect any events as well.
            broadcastLastSelectedEvent(oldState);
            broadcastLastSelectedRoom(oldState);
            break;
         default:
            break;
      }
   }
   
   private void broadcastLastSelectedRoom(State state)
   {
      if(state._lastSelectedRoomId != null)
      {
         // This is a linear scan by name, and only the first matching room is notified.
         for(Iterator i=_requestList.getDataAdapter().getRooms().iterator(); i.hasNext();)
         {
        	SpaceTimeNode room = (SpaceTimeNode) i.next();
            if(state._lastSelectedRoomId.equals(room.getName()))
            {
            	_selectionManager.notifySelection(this, room.getName(), SelectionManager.TYPE_ROOM, true, true, false);
               return;
            }
         }
         
         // If we get here, then the room was selected, but can't be found!
         // So we unselect it.
         _selectionManager.notifySelection(this, null, SelectionManager.TYPE_ROOM, false, true, false);
      }
      else
      {
    	  _selectionManager.notifySelection(this, null, SelectionManager.TYPE_ROOM, false, true, false);                  
      }
   }

   private void broadcastLastSelectedEvent(State state)
   {
      if(state._lastSelectedEventId != null)
      {
         for(Iterator i=_requestList.getDataAdapter().getRequests().iterator(); i.hasNext();)
         {
        	SpaceTimeNode request = (SpaceTimeNode) i.next();
            if(state._lastSelectedEventId.equals(request.getName()))
            {
            	_selectionManager.notifySelection(this, request.getName(), SelectionManager.TYPE_EVENT, true, true, false);
               return;
            }
         }
         
         // If we get here, then the request was selected, but can't be found!
         // So we unselect it.
         _selectionManager.notifySelection(this, null, SelectionManager.TYPE_EVENT, false, true, false);
      }
      else
      {
    	  _selectionManager.notifySelection(this, null, SelectionManager.TYPE_EVENT, false, true, false);                  
      }
   }

   /**
    * Holds a snapshot of the last reported selections. The constructor starts it with no type and
    * null ids.
    */
   private class State
   {
      private int _lastTypeSelected;
      private String _lastSelectedRoomId;
      private String _lastSelectedEventId;
      
      public State()
      {
         _lastTypeSelected = SelectionManager.TYPE_NONE;
         _lastSelectedRoomId = null;
         _lastSelectedEventId = null;
      }
   }
}
