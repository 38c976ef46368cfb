package edu.cmu.cs.radar.rhai.spacetime;

import SpaceTime.DataModel.NodeChangeSummary;

import edu.cmu.cs.radar.stp.cachingdatamodel.GlobalChangeListener;
import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeNode;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * The spacetime item list extends the item details list so that it only shows
 * requests in the list and a details panel for a selected request. 
 * Selection types: 1 = event, 2 = room.
 */
public class SpaceTimeItemList extends ItemDetailsList implements SelectionListener {

    /** UID */
    private static final long serialVersionUID = 0;

    /** The list model. */
    private RequestListModel _listModel;
    
    /** The selection manager. */
    private SelectionManager _selectionManager;
    
    /** The current selection. */
    private ItemDetailsList.Item _currentSelection;
    
    
    /** Determines if the scores should be shown. */
    private boolean _showScores;
    
    /** Determines if the graphs should be shown. */
    private boolean _showGraphs;
    
    /** Determines if a global change to the state has ocurred. */
    private boolean _globalChangeFlag;
    
    /** Flag for drawing debugging info. */
    private boolean _debug;
    
    /** The data adapter that the global change listener is registered with. */
    private Object _changeListenerAdapter;
    
    /** Two categories used in the list. */
    public static final String CATEGORY_UNSCHEDULED = "Unscheduled";
    public static final String CATEGORY_SCHEDULED = "Scheduled";
            
    /**
     * The list listener is attached before the categories are added. The categories must exist
     * before the first buildListItems call.
     */
    public SpaceTimeItemList(RequestListModel listModel)
    {
        super("Events");
        
        // Set up the list model.
        _listModel = listModel;
        
        _showScores = true;
        _showGraphs = true;
        
        _globalChangeFlag = false;
        _debug = false;
        
        // Create our global change listener and attach it to the data source.
        _listModel.addListDataListener(new ListDataListener() {
            @Override
            public void contentsChanged(ListDataEvent e) {
                // A change listener is registered once with each data adapter.
                // None is removed here.
                GlobalChangeListener changeListener = new GlobalChangeListener() {
                    @Override
                    public void worldStateNodeChanged(String nodeId, NodeChangeSummary changes) {
                        // Any node change or addition marks the model as changed, so a drop that
                        // ends a drag started earlier is not treated as an internal drag.
                        _globalChangeFlag = true;
                        // check if the current selection has changed
                        if(_currentSelection != null &&
                                nodeId.equals(_currentSelection.getObjectId()))
                            selectItem(_currentSelection);
                    }
                    
                    @Override
                    public void worldStateNodeAdded(String nodeId) {
                        _globalChangeFlag = true;
                    }
                    
                    @Override
                    public void worldStateNodeScoreChanged(String nodeId, double score) {
                        // Score changes only alter what is drawn, so a repaint is enough.
                        repaint();
                    }
                    
                    @Override
                    public void worldStateGlobalScoreChanged(double score) {
                    }
                };

                // Tell the list model to add this to its list.
                if (_listModel.getDataAdapter() != _changeListenerAdapter) {
                    _listModel.getDataAdapter().addGlobalChangeListener(changeListener);
                    _changeListenerAdapter = _listModel.getDataAdapter();
                }
                
                // The items are about to be rebuilt. The old selection would refer to a disposed
                // item.
                _currentSelection = null;
                
                // Build the necessary list items.
                buildListItems();
                
                invalidate();
            }

            @Override
            public void intervalAdded(ListDataEvent e) {
            }

            @Override
            public void intervalRemoved(ListDataEvent e) {
            }
        });
        
        // Add in the eventlist categories. These must be added in
        // before we build the list items. 
        addCategory(new RequestCategory(CATEGORY_UNSCHEDULED, true, this));
        addCategory(new RequestCategory(CATEGORY_SCHEDULED, false, this));
        
        // Now build the list itself.
        buildListItems();
    }

    public SpaceTimeNode getCurrentSelection() {
        return  _currentSelection != null ? (SpaceTimeNode)_currentSelection.getObject() : null;
    }

    public RequestListModel getListModel() {
        return _listModel;
    }
    
    /**
     * Refreshes the details for the currently selected item.
     */
    public void refreshDetails()
    {
        selectItem( _currentSelection );
    }
    
    /**
     * Builds the items to display.
     */
    private void buildListItems()
    {
        // The old items are disposed before the list is cleared. The cast assumes every item is a
        // RequestDetailsListItem.
        int itemCount = getItemCount();
        for( int i = 0; i < itemCount; i++ ) {
            RequestDetailsListItem item = (RequestDetailsListItem) getItemAtIndex(i);
            item.dispose();           
        }
        
        clearItems();
        int size = _listModel.getSize();
        for( int i = 0; i < size; i++ ) {
            SpaceTimeNode node = _listModel.getElementAt(i);
            // New items take the current debug, score and graph settings, so those toggles survive
            // a rebuild.
            RequestDetailsListItem listItem = new RequestDetailsListItem( this, node );            
            listItem.setDebug(_debug);
            listItem.showScores(_showScores);
            listItem.showGraphs(_showGraphs);
            addItem( listItem );
        }   
    }
    
    /**
     * Tells the items whether or not to show the scores.
     * @param show If true, then scores are shown. 
     */
    public void showScores( boolean show )
    {
        _showScores = show;
        int count = getItemCount();
        for( int i = 0; i < count; i++ ) {
            RequestDetailsListItem item = (RequestDetailsListItem) getItemAtIndex(i);
            item.showScores(show);
        }
        
        // Update the details.
        selectItem( _currentSelection );
    }
    
    /**
     * Determines whether or not to show graphs for the scores.
     * @param show If true, then graphs are shown.  
     */
    public void showGraphs( boolean show )
    {
        _showGraphs = show;
        int count = getItemCount();
        for( int i = 0; i < count; i++ ) {
            RequestDetailsListItem item = (RequestDetailsListItem) getItemAtIndex(i);
            item.showGraphs( show );
        }
        
        // Update the details.
        selectItem( _currentSelection );
    }
    
    /**
     * Turns on/off debugging info. 
     */
    public void setDebug( boolean debug )
    {
        _debug = debug;
        int count = getItemCount();
        for( int i = 0; i < count; i++ ) {
            RequestDetailsListItem item = (RequestDetailsListItem) getItemAtIndex(i);
            item.setDebug(debug);
        }
        
        // Update the details.
        selectItem( _currentSelection );        
    }
    
    /**
     * Sets up the selection manager.
     * @param manager The manager.
     */
    public void setSelectionManager( SelectionManager manager )
    {
        _selectionManager  = manager;
        _selectionManager.addListener(this);
    }
    

    @Override
    public void setSelection(Object sender, Object selection, int type, boolean selected, boolean doubleClick) {
        
        // Type 1 is an event. A deselect turns off the background selection but keeps the current
        // item. An id with no matching item is ignored.
        if(type == SelectionManager.TYPE_EVENT)
        {
            setBackgroundSelection(false);
            if(selected)
            {
                Item item = getItemFromObjectId(selection.toString() );
                if( item != null ) {
                    _currentSelection = item;
                    selectItem( _currentSelection );
                }
            }
        }
        else if(type == SelectionManager.TYPE_ROOM)
        {
            // Turn on the background selection.
            setBackgroundSelection(true);
            repaint();
        }
    }
    
    @Override
    public void setViewState(Object sender, Object selection, boolean show) {
        // No-op
    }

    /**
     * Changes the current selection and notifies the selection manager. 
     */
    
    protected void changeSelection( ItemDetailsList.Item item, boolean doubleClick ) {
        // Without a manager, the selection changes locally and nobody is notified. The old item is
        // unselected before the new one is selected. item must be non-null.
        if(_selectionManager != null) {            
            // Unselect the current item.
            if(_currentSelection != null )
                _selectionManager.notifySelection(this, _currentSelection.getObjectId(), SelectionManager.TYPE_EVENT, false, false, doubleClick);
            
            // Select the item we want to select.
            _selectionManager.notifySelection(this, item.getObjectId(), SelectionManager.TYPE_EVENT, true, false, doubleClick);                
        }
                
        _currentSelection = item;
    }
    
    @Override
    protected void onItemSelected(Item item, boolean doubleClick) {
        
        // If we have not changed the selection.
        if(_currentSelection == item && !doubleClick)
            return;
        
        // Change the selection in the manager.
        if( !doubleClick )
            Services.logger.info("The user selected event '" + item.getObjectId() + "' in the event list");
        else
            Services.logger.info("The user double clicked on event '" + item.getObjectId() + "' in the event list");
        changeSelection(item, doubleClick);        
    }
    
    @Override
    protected void onContextMenu( ItemDetailsList.Item item, Point point) {
        RequestDetailsListItem requestItem = (RequestDetailsListItem) item;
        SpaceTimeRequestNode eventNode = requestItem.getRequestNode();
        
        JPopupMenu menu = new JPopupMenu();
        // Viewing and unscheduling are offered only for events that are currently assigned.
        if( eventNode.isAssigned() )
        {
            JMenuItem viewInSchedule = new JMenuItem( new ViewEntryInScheduleAction( requestItem ) );
            menu.add( viewInSchedule );
            
            JMenuItem unassignItem = new JMenuItem( new UnscheduleEventAction( _listModel,  eventNode ));
            menu.add( unassignItem );
        }
        
        JMenuItem editPreferenceItem = new JMenuItem( new EditEventAction( eventNode.getNode() ) );
        menu.add( editPreferenceItem );

        menu.show( this, point.x, point.y );
    }
    
    @Override
    protected boolean allowDrag(Component dragComponent) {
        // Only request drag components can be dragged, and never one locked to a room.
        if(dragComponent instanceof GenericRequestDragComponent) {
            GenericRequestDragComponent component = (GenericRequestDragComponent) dragComponent;
            SpaceTimeRequestNode requestNode = component.getRequestNode();
            
            if(requestNode.isLockedToRoom())
               return false;
            
            return true;
        }
        else
            return false;
    }
    
    /**
     * Starts a dragging operation.
     */
    @Override
    protected void onItemDrag( Component dragComponent )
    {
        // Reset our global change flag.
        _globalChangeFlag = false;
        
        // Get the request node.
        GenericRequestDragComponent requestDragComponent = 
            (GenericRequestDragComponent) dragComponent;
        // The drag flag was reset above. A drop counts as internal only if no model change arrives
        // during the drag.
        SpaceTimeRequestNode requestNode = requestDragComponent.getRequestNode();
        
        // Create a node capture state item for working during the drag operation.
        WorkJournal.NodeStateCaptureItem nodeState = 
            new WorkJournal.NodeStateCaptureItem( _listModel, requestNode.getNode(), "unknown" );
                
        // The node state is captured before the drag changes anything, so an abort can undo back
        // to it.
        Services.journal.setExecutingItem(nodeState);                        
    }
        
    
    /**
     * Drops the items being dragged.
     */
    @Override
    protected void onItemDropped(ComponentDragContainer dragContainer, Category category)
    {
        // Determine if the target and source are the list.
       boolean internalDrag = dragContainer.getSourceComponent() == this 
            && _globalChangeFlag == false;
       
                       
       // Get an action to work with.
       // See if we have a node capture state item. If so use that one instead. 
       WorkJournal.NodeStateCaptureItem requestAction = null;
       // The capture started in onItemDrag is reused when present, so the journal entry reflects
       // the state from before the drag.
       if(Services.journal.getExecutingItem() instanceof WorkJournal.NodeStateCaptureItem)
           requestAction = (WorkJournal.NodeStateCaptureItem) Services.journal.getExecutingItem(); 
                        
        // Get the source component.
        Object object = dragContainer.getDragComponent();
        if( object instanceof GenericRequestDragComponent )
        {
            GenericRequestDragComponent dragComponent = (GenericRequestDragComponent) object;
            SpaceTimeRequestNode requestNode = dragComponent.getRequestNode();
            
            // Determine which category this was dropping to.
            String categoryName = category.getName();
            // Only drops on the Unscheduled category act. Any other category leaves the executing
            // item set.
            if( CATEGORY_UNSCHEDULED.equals( categoryName ) )
            {
                // If we're doing an internal drag, then the node must have been assigned first.
                if(internalDrag && !requestNode.isAssigned())
                {
                    // Clearing the executing item keeps a later drop or abort from reusing this
                    // capture.
                    Services.journal.setExecutingItem(null);
                    return;
                }
                    
                // If we're evil and trying to move an event that was locked to a room out of a room, then ignore it.
                if( requestNode.isLockedToRoom() )
                {
                    Services.journal.setExecutingItem(null);
                    return;
                }
                            
                // Set up the action.
                if( requestAction != null )
                    requestAction.setActionTitle("unschedule");
                else
                    requestAction = new WorkJournal.NodeStateCaptureItem( _listModel, requestNode.getNode(), "unschedule" );
                
                // Remove the allocation.
                requestNode.removeAllocation();
                
                // Add it to the journal.
                requestAction.captureState();
                // The state is captured after the allocation is removed, and the journal entry is
                // then recorded.
                Services.journal.addItem( requestAction );
                
                requestAction.setLogDescription("dragged an event to the unscheduled section in event list");
                Services.logger.info( requestAction.log() );
            }
        }              
    }
    
    /**
     * An item drag operation has been aborted.
     */
    @Override
    protected void onItemDragAbort(Component dragComponent)
    {
        // See if we had a drag action.
        WorkJournal.NodeStateCaptureItem requestAction = null;
        // The executing capture, if any, is undone. It is not cleared from the journal here.
        if(Services.journal.getExecutingItem() instanceof WorkJournal.NodeStateCaptureItem)
            requestAction = (WorkJournal.NodeStateCaptureItem) Services.journal.getExecutingItem(); 
        
        // If so, then undo it.
        if(requestAction != null)
            requestAction.undoAction();
    }
    
    /**
     * A category for drawing unassigned and assigned requests in the request
     * details list.
     */
    private static class RequestCategory extends ItemDetailsList.Category
    {
        private static final int ICON_OFFSET = 16;
        private ImageIcon _plusIcon;
        private ImageIcon _minusIcon;
        
        public RequestCategory( String name, boolean validDropTarget, ItemDetailsList owner )
        {
            super( name, owner );
            setValidDropTarget(validDropTarget);
            
            ClassLoader classLoader = getClass().getClassLoader();
            _minusIcon = new ImageIcon( classLoader.getResource("edu/cmu/cs/radar/rhai/media/minus.png") );
            _plusIcon = new ImageIcon( classLoader.getResource("edu/cmu/cs/radar/rhai/media/plus.png") );
        }
        
        @Override
        public int getHeight() {
            // The 18-pixel height fits the 11-pixel icon at y 5 and the text baseline at 15.
            return 18;
        }
        
        @Override
        protected void onClick( Point p)
        {
            // Determine if the point clicked is on the collapse icon.
            Rectangle rect = new Rectangle( 3, 5, 11, 11 );
            // The hit box matches where the icon is drawn. It toggles even when the category is
            // empty and no icon is shown.
            if( rect.contains( p ) ) {
                setCollapsed( !isCollapsed() );
            }
        }
        
        @Override
        protected void draw(Graphics g, int width)
        {
            Graphics2D g2 = (Graphics2D) g;            
            Font fontPlain = g2.getFont().deriveFont(Font.PLAIN, 11.0f);
            Font fontBold = g2.getFont().deriveFont(Font.BOLD, 11.0f);
            
            g.setFont(fontBold);
            FontMetrics fontMetrics = g.getFontMetrics(fontBold);
            
            // Draw the icon at 3, 5.
            if( size() > 0 ) {
                g2.drawImage( isCollapsed() ? _plusIcon.getImage() : _minusIcon.getImage(), 3,5,11,11, null);
            }
            
            // Draw the name of the item.
            int stringWidth = fontMetrics.stringWidth(getName());
            g2.setColor( Color.black );
            g2.drawString(getName(), 20, 15);
            
            g2.setFont( fontPlain );
            g2.setColor( Color.darkGray );
            String eventLabel = size() == 1 ? "event" : "events";
            // The count starts 4 pixels after the bold name, which begins at x 20. It reads "1
            // event" or "n events".
            g2.drawString("(" + size() + " " + eventLabel + ")", 24 + stringWidth, 15);
        }        
    }
    
    /**
     * Allows a user to perform a view of the event in the schedule.
     */
    public class ViewEntryInScheduleAction extends AbstractAction
    {
        private static final long serialVersionUID = 1L;
        
        private ItemDetailsList.Item _item;
        
        public ViewEntryInScheduleAction( ItemDetailsList.Item item )
        {
            super( "View in Schedule" );
            _item = item;
        }
        
        @Override
        public void actionPerformed(ActionEvent e) {
            Services.logger.info("The user chose to view event '" + _item.getObjectId() + "' in the schedule.");
            // Sends a double-click selection, which renotifies even when the item is already
            // selected.
            changeSelection(_item, true);
        }
    }

}
