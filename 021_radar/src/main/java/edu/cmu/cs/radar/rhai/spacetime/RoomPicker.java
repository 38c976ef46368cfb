/*
 * Shows the rooms of the current data adapter as a JTree grouped by building, where each row
 * carries a three-state check box that shows or hides the room's schedule and a label with the
 * room's count of assigned requests. listModelChanged rebuilds the Building and Room nodes and the
 * shared schedule list from the request list model whenever it changes, keeping each room's
 * visibility and each building's expanded state by name. Tree selections are forwarded to the
 * SelectionManager, and setSelection mirrors selections made elsewhere, with
 * _ignoreTreeSelectionChanges muting the tree listeners while the code changes the tree itself.
 * Showing or hiding a room updates the schedule list, writes the flag to the room node and
 * notifies every ScheduleListListener.
 */
package edu.cmu.cs.radar.rhai.spacetime;

import SpaceTime.DataModel.NodeChangeSummary;

import edu.cmu.cs.radar.stp.cachingdatamodel.GlobalChangeListener;
import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeNode;
import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeProperty;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.AbstractCellEditor;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.border.Border;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.plaf.basic.BasicRadioButtonUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Registers itself with the SelectionManager in the constructor, so it receives setSelection and
 * setViewState calls for the life of the panel.
 */
public class RoomPicker extends JPanel implements SelectionListener {
    private static final long serialVersionUID = 1L;

    /**
     * Building name given to rooms whose node has no "building" property, so all such rooms share
     * one Building node.
     */
    private static final String UNKNOWN_BUILDING = "Unknown";
    

    private RequestListModel _reqListModel;
    private SelectionManager _selectionManager;
    /**
     * Room last selected through setSelection; it gets the dashed background-selection border when
     * an event is selected instead, and it is reset to null on every rebuild.
     */
    private Room _selectedRoom;
    /**
     * True while the code itself changes the tree's selection, expansion or model; the selection
     * listener then returns early and the expansion listener skips logging, so programmatic
     * changes are not reported back to the SelectionManager as user actions.
     */
    private boolean _ignoreTreeSelectionChanges;

    /**
     * Schedule infos of the rooms that are currently shown; this one object is handed to every
     * ScheduleListListener and is edited in place.
     */
    private ScheduleList _schedules;
    /**
     * Buildings and rooms of the current tree, keyed by building name and by room node name; both
     * maps are replaced on each rebuild, and the old ones are read only to carry state over.
     */
    private Map<String,Building> _buildings;
    private Map<String,Room> _rooms;
    private List<ScheduleListListener> _scheduleListListeners;

    private JTree _tree; 
    /**
     * Data adapter the GlobalChangeListener was last added to; listModelChanged compares it by
     * identity, so a listener is added only when the adapter changes.
     */
    private Object _listenedAdapter;

    
    /**
     * Builds the tree and its listeners but leaves the model empty; rows appear only after the
     * request list model fires a change and listModelChanged runs.
     */
    public RoomPicker(RequestListModel reqListModel, SelectionManager selectionManager) {
        // data
        
        _reqListModel = reqListModel;
        _selectionManager = selectionManager;
        _selectionManager.addListener(this);
        _selectedRoom = null;
        _ignoreTreeSelectionChanges = false;

        // the panel
        
        setBackground(Color.white);
        setLayout(new BorderLayout());

        // the tree

        _schedules = new ScheduleList();
        _buildings = new HashMap<String,Building>();
        _rooms = new HashMap<String,Room>();
        _scheduleListListeners = new ArrayList<ScheduleListListener>();
        
        // this custom JTree places the tooltip over the label text of the row under the mouse
        _tree = new JTree(new DefaultTreeModel(null)) {
                private static final long serialVersionUID = 1L;
                // Lays out the shared renderer for the row under the mouse and adds the check box
                // position and its text rectangle to the row origin, so the tooltip lands on the
                // label text rather than at the mouse; off any row the default location is used.
                public Point getToolTipLocation(MouseEvent event) {
                    int row = _tree.getRowForLocation(event.getX(), event.getY());
                    if (row < 0)
                        return super.getToolTipLocation(event);
                    Rectangle bounds = _tree.getRowBounds(row);
                    Point location = bounds.getLocation();
                    Object value = _tree.getPathForRow(row).getLastPathComponent();
                    boolean isLeaf = _tree.getModel().isLeaf(value);
                    CellPanel renderer = 
                        (CellPanel)_tree.getCellRenderer().
                            getTreeCellRendererComponent(_tree, value, false, true, isLeaf, row, false);
                    // Huge bounds let FlowLayout place every child without wrapping or clipping,
                    // so the check box position read next matches the one used when painting.
                    renderer.setBounds(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE);
                    renderer.doLayout();
                    location.x += (renderer._checkBox.getX() + renderer._checkBox._textRect.getX()) - 1;
                    // _textRect is filled in ThreeStateCheckBox.paint, so it holds the geometry
                    // from the most recent paint of this shared panel.
                    location.y += renderer._checkBox.getY() + renderer._checkBox._textRect.getY();
                    return location;
                }
            };
        
        // The root string node is hidden, so buildings appear as the top-level rows.
        _tree.setRootVisible(false);
        // Editing is what lets a click change a check box;
        // LocationTreeNodeCellEditor.isCellEditable limits editing to clicks on the box icon
        // itself.
        _tree.setEditable(true);
        // A single click on a building row toggles its expansion.
        _tree.setToggleClickCount(1);
        // A non-positive row height makes the tree ask the renderer for each row's height, so
        // every row takes the preferred height of the CellPanel returned for it.
        _tree.setRowHeight(-1);
        _tree.setExpandsSelectedPaths(true);
        _tree.setScrollsOnExpand(true);

        // The tool tip
        ToolTipManager.sharedInstance().registerComponent(_tree);
        // Once the tree has its own wheel listener, AWT delivers wheel events to the tree and no
        // longer to the enclosing scroll pane, so this listener must pass them on itself.
        _tree.addMouseWheelListener(new MouseWheelListener() {
                public void mouseWheelMoved(MouseWheelEvent e) {
                    // without this fix, tooltips "stick" when the user scrolls 
                    // the tree with the mouse wheel. the issue is that when the user
                    // scrolls, the tooltip doesn't get updated because the mouse 
                    // didn't move.
                    MouseEvent eRoot = SwingUtilities.convertMouseEvent(_tree, e, null);
                    // Hands the wheel event to the viewport so the view still scrolls.
                    _tree.getParent().dispatchEvent(e);
                    ToolTipManager.sharedInstance().
                        mouseMoved(SwingUtilities.convertMouseEvent(null, eRoot, _tree));
                }
            });
        
        // listener which tracks the expanded/collapsed state of each building
        _tree.addTreeExpansionListener(new TreeExpansionListener() {
                @Override
                public void treeExpanded(TreeExpansionEvent event) {
                    TreePath path = event.getPath();
                    Object object = path.getLastPathComponent();
                    // Stores the new state on the Building so listModelChanged can restore it
                    // after a rebuild; expansions made while the flag is raised come from the code
                    // itself and are not logged.
                    if (object instanceof Building) {
                        Building building = (Building)object;
                        building._isExpanded = true;
                        if (!_ignoreTreeSelectionChanges)
                            Services.logger.info("The user expanded building '" + building._name + "' in the room picker");
                    }
                }
                
                @Override
                public void treeCollapsed(TreeExpansionEvent event) {
                    TreePath path = event.getPath();
                    Object object = path.getLastPathComponent();
                    // Mirrors treeExpanded: the collapsed state is kept on the Building for the
                    // next rebuild.
                    if (object instanceof Building) {
                        Building building = (Building)object;
                        building._isExpanded = false;
                        if (!_ignoreTreeSelectionChanges)
                            Services.logger.info("The user collapsed building '" + building._name + "' in the room picker");
                    }
                }
            });
        
        // add a mouse listener which handles double clicks and right clicks
        _tree.addMouseListener(new MouseAdapter() {
                // Room under the mouse when the last context menu opened; the Show/Hide item reads
                // it when chosen.
                private Room _currentRoom;
                
                public void mouseClicked(MouseEvent evt) {
                    // a double click on a room shows it in the schedule
                    if (evt.getButton() == MouseEvent.BUTTON1 && evt.getClickCount() == 2) {
                        Room room = getRoomAt(evt);
                        if (room != null) {
                            viewRoomInSchedule(room);
                            Services.logger.info("The user double clicked on room '" + room._roomNode.getName() + "' in the room picker");
                        }
                    }                    
                }
                
                public void mousePressed(MouseEvent evt) {
                    // Both press and release are checked because the platform decides which of the
                    // two is the popup trigger.
                    if (evt.isPopupTrigger())
                        handleContextMenu(evt);
                }

                public void mouseReleased(MouseEvent evt) {
                    if (evt.isPopupTrigger())
                        handleContextMenu(evt);
                }

                // Returns the Room at the mouse point, or null over empty space or a building row,
                // so only room rows react to double clicks and menus.
                private Room getRoomAt(MouseEvent evt) {              
                    TreePath path = _tree.getPathForLocation(evt.getX(), evt.getY());
                    if (path != null) {
                        Object obj = path.getLastPathComponent();
                        if (obj instanceof Room) 
                            return (Room)obj;
                    }
                    return null;
                }
                
                // Opens a menu only over a room; a new menu and new items are built on each
                // trigger, so labels and actions match that room's current state.
                private void handleContextMenu(MouseEvent evt) {              
                    Room room = getRoomAt(evt);
                    _currentRoom = room;
                    if (room != null) {
                        JMenuItem viewInScheduleMenuItem = new JMenuItem(new ViewRoomInScheduleAction(room));
                        // The label follows the state when the menu opens: a shown room offers
                        // Hide, a hidden one Show.
                        JMenuItem showHideRoomMenuItem = new JMenuItem(room._isShowing ? "Hide Room" : "Show Room");
                        showHideRoomMenuItem.addActionListener(new ActionListener() {
                                public void actionPerformed(ActionEvent arg0) {
                                    // Toggles through setThreeStateValue, so the schedule list,
                                    // the room node's flag and the listeners are all updated
                                    // together.
                                    int newState = (_currentRoom.isShowing() ?
                                                    ThreeStateValue.DESELECTED :
                                                    ThreeStateValue.SELECTED);
                                    _currentRoom.setThreeStateValue(newState);
                                    Services.logger.info("The user chose '" + showHideRoomMenuItem.getText() + "' for: " + room._roomNode.getName());
                                }
                            });
                        JMenuItem editRoomPropertiesMenuItem = new JMenuItem(new EditRoomAction(_currentRoom._roomNode));
                        JPopupMenu roomContextMenu = new JPopupMenu();
                        roomContextMenu.add(viewInScheduleMenuItem);
                        roomContextMenu.add(showHideRoomMenuItem);
                        roomContextMenu.add(editRoomPropertiesMenuItem);
                        roomContextMenu.show(_tree, evt.getX(), evt.getY());
                    }
                }
            });
        
        
        // use the custom tree node renderer and editor
        _tree.setCellRenderer(new LocationTreeNodeCellRenderer());
        _tree.setCellEditor(new LocationTreeNodeCellEditor());

        // set the tree's selection model so that only rooms can be selected
        DefaultTreeSelectionModel selectionModel = new RootNotSelectableSelectionModel();
        // Single selection means at most one room path is selected at any time.
        selectionModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        _tree.setSelectionModel(selectionModel);
        
        // listener to track when a room is selected
        selectionModel.addTreeSelectionListener(new TreeSelectionListener() {
                public void valueChanged(TreeSelectionEvent evt) {
                    // Programmatic changes are skipped so a selection that came from the
                    // SelectionManager is not echoed back to it.
                    if (_ignoreTreeSelectionChanges)
                        return;
                    Object obj = evt.getPath().getLastPathComponent();
                    // evt.getPath() is the event's first path and isAddedPath tells whether it was
                    // added or removed, so a room losing selection reaches the SelectionManager
                    // with selected false.
                    if (obj instanceof Room) {
                        Room room = (Room)obj;
                        boolean selected = evt.isAddedPath();
                        _selectionManager.notifySelection(RoomPicker.this, room._roomNode.getName(), 
                                                          SelectionManager.TYPE_ROOM, selected, true, false);
                        Services.logger.info("The user selected room '" + room._roomNode.getName() + "' in the room picker");
                    }
                }
            });
        
        // the scroll pane
        
        JScrollPane scrollPane = new JScrollPane();
        // The custom viewport is installed before the tree is set as its view, so the tree is
        // placed inside it.
        scrollPane.setViewport(new NoHorizontalScrollViewport());
        scrollPane.setViewportView(_tree);
        scrollPane.setBorder(null);
        scrollPane.setBackground(getBackground());
        scrollPane.setViewportBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2)); 
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        add(scrollPane, BorderLayout.CENTER);


        // rebuild the room tree whenever the request list changes
        _reqListModel.addListDataListener(new ListDataListener() {
                // Every kind of change triggers a full rebuild whatever its interval, since rooms
                // and counts are read from the data adapter rather than from the changed rows.
                public void contentsChanged(ListDataEvent e) {
                    listModelChanged();
                }
                
                public void intervalAdded(ListDataEvent e) {
                    listModelChanged();
                }
                
                public void intervalRemoved(ListDataEvent e) {
                    listModelChanged();
                }
            });
                
        // add some useful keyboard bindings
        
        ActionMap am = _tree.getActionMap();
        am.put("selectPrevious", new ChangeSelectionAction(ChangeSelectionAction.ONE_UP));
        am.put("selectNext", new ChangeSelectionAction(ChangeSelectionAction.ONE_DOWN));
        // Mapping selectParent and selectChild to NOTHING keeps left and right arrows from moving
        // the selection onto a building row.
        am.put("selectParent", new ChangeSelectionAction(ChangeSelectionAction.NOTHING));
        am.put("selectChild", new ChangeSelectionAction(ChangeSelectionAction.NOTHING));
        am.put("scrollUpChangeSelection", new ChangeSelectionAction(ChangeSelectionAction.PAGE_UP));
        am.put("scrollDownChangeSelection", new ChangeSelectionAction(ChangeSelectionAction.PAGE_DOWN));
    }

    
    /**
     * Shows the room first, so its schedule info is in the list before the SelectionManager is
     * told; unlike the tree's selection listener, this call passes true as the last argument.
     */
    protected void viewRoomInSchedule(Room room) {
        room.setThreeStateValue(ThreeStateValue.SELECTED);
        _selectionManager.notifySelection(RoomPicker.this, room._roomNode.getName(), 
                                          SelectionManager.TYPE_ROOM, true, true, true);
    }


    /**
     * Called from the SelectionManager.
     */
    public void setSelection(Object sender, Object selection, int type, boolean selected, boolean doubleClick) {
        // The flag stays raised for the whole method, and each early return below must lower it
        // again, or the tree listeners would stay muted.
        _ignoreTreeSelectionChanges = true;
        // An event selection leaves the last room with a dashed border and clears the tree
        // selection; on a double click that selects, the event's room is also made shown.
        if (type == SelectionManager.TYPE_EVENT) {
            // keep the last selected room marked in the background
            if (_selectedRoom != null)
                _selectedRoom._backgroundSelected = true;
            
            if (doubleClick && selected) {
                // selection is taken as the event node id; the room name read from its request
                // node is looked up in _rooms, and a missing name or an unknown room changes
                // nothing. The request wrapper is disposed as soon as the name is read.
                SpaceTimeNode eventNode = _reqListModel.getDataAdapter().getNodeById(selection.toString());
                SpaceTimeRequestNode requestNode = new SpaceTimeRequestNode(eventNode);
                String roomName = requestNode.getRoom();
                requestNode.dispose();
                if (roomName != null) {
                    Room room = _rooms.get(roomName);
                    if (room != null)
                        room.setThreeStateValue(ThreeStateValue.SELECTED);
                }
            }
            
            // clear the foreground selection, as the former selection is no longer available
            _tree.clearSelection();
        }
        // A room selection either selects and scrolls to its row, or, when selected is false,
        // keeps the room only as the background selection.
        if (type == SelectionManager.TYPE_ROOM) {
            // turn off the background selection
            if (_selectedRoom != null)
                _selectedRoom._backgroundSelected = false;
            
            // if nothing is selected, clear the foreground selection
            if (selection == null) {
                _tree.clearSelection();
                _ignoreTreeSelectionChanges = false;
                return;
            }
                
            // if we can't lookup the room, exit early
            Room room = _rooms.get(selection.toString());
            if (room == null) {
                _ignoreTreeSelectionChanges = false;
                return;
            }

            // select the room in the JTree
            if (selected) {
                // room.getPath() runs from the hidden root through the building to the room, so it
                // has three components and passes RootNotSelectableSelectionModel.
                TreePath path = new TreePath(room.getPath());
                // Because the tree expands selected paths, a collapsed building opens here so the
                // row can be scrolled into view; its expansion event is not logged while the flag
                // is raised.
                _tree.setSelectionPath(path);
                _tree.scrollPathToVisible(path);
                _selectedRoom = room;
            } else {
                // mark the room as selected in the background and clear the tree's selection
                _selectedRoom = room;
                _selectedRoom._backgroundSelected = true;
                _tree.clearSelection();
            }
        }

        _ignoreTreeSelectionChanges = false;
        // Repaints so the dashed borders reflect the new _backgroundSelected flags.
        repaint();
    }

    
    /**
     * Called from the SelectionManager
     */
    public void setViewState(Object sender, Object selection, boolean show) {
        // selection must be the room's SpaceTimeNode; a room not in the current tree is ignored,
        // and otherwise it is shown or hidden through setThreeStateValue, which does nothing if
        // the state is already the requested one.
        SpaceTimeNode roomNode = (SpaceTimeNode)selection;
        Room room = _rooms.get(roomNode.getName());
        if (room == null)
            return;
        int newState = show ? ThreeStateValue.SELECTED : ThreeStateValue.DESELECTED;
        room.setThreeStateValue(newState);
    }
    

    // ----------------------------------------------------------------------
    //  Room and Event Lists
    // ----------------------------------------------------------------------
    
    public void addScheduleListListener(ScheduleListListener listener) {
        // Listeners are kept for the life of the panel; the shown code never removes one.
        _scheduleListListeners.add(listener);
    }
    
    
    private void notifyScheduleListListeners() {
        // Each listener receives the shared _schedules object itself, not a copy.
        for (ScheduleListListener listeners : _scheduleListListeners)
            listeners.showSchedule(_schedules);
    }

    
    // ----------------------------------------------------------------------
    //  Data Model Listeners
    // ----------------------------------------------------------------------

    private synchronized void countAllocations() {
        // hash the room counts
        Map<String,Integer> roomHash = new HashMap<String,Integer>();
        // Counts assigned requests per room name in one pass: with three assigned requests, two in
        // room A and one in room B, the map holds A=2 and B=1, and every other room gets 0 below.
        // The method is synchronized and is called both from listModelChanged and from the data
        // adapter's change listener.
        for (SpaceTimeNode node : _reqListModel.getDataAdapter().getRequests()) {
            SpaceTimeRequestNode requestNode = new SpaceTimeRequestNode(node);
            if (requestNode.isAssigned()) {
                String roomId = requestNode.getRoom();
                if (roomHash.containsKey(roomId)) {
                    Integer intCount = roomHash.get(roomId);
                    roomHash.put(roomId, new Integer(intCount.intValue() + 1));
                } else {
                    roomHash.put(roomId, new Integer(1));
                }
            }
            // Each wrapper is disposed after use, whether or not its request was assigned.
            requestNode.dispose();
        }
            
        // assign the counts to rooms
        boolean countChanged = false;
        // Only rooms in the tree are updated; counts for room ids with no Room are dropped, a room
        // with no assigned request is reset to 0, and countChanged records whether any label needs
        // repainting.
        for (Room room : _rooms.values()) {
            Integer intCount = roomHash.get(room._roomNode.getName());
            if (intCount != null) {
                if (room._allocationCount != intCount.intValue()) {
                    room._allocationCount = intCount.intValue();
                    countChanged = true;
                }
            } else if (room._allocationCount != 0) {
                room._allocationCount = 0;
                countChanged = true;
            }
        }

        // repaint the tree
        if (countChanged)
            repaint();
    }

    
    /**
     * Rebuilds everything from the data adapter: the schedule list, the selected room, the tree
     * model and both maps. State survives only through lookups by name in the old maps, so a room
     * or building that reappears under the same name keeps its visibility or expanded state, and
     * new ones take their defaults.
     */
    public void listModelChanged() {
        // Muted for the whole rebuild, since replacing the model and expanding paths fire
        // selection and expansion events.
        _ignoreTreeSelectionChanges = true;
        
        // remove all entries from the schedule list
        _schedules.clear();
        _selectedRoom = null;
        
        // keep the previous buildings and rooms
        Map<String,Building> oldBuildings = _buildings;
        Map<String,Room> oldRooms = _rooms;

        // create a clean tree structure, with no children
        _buildings = new HashMap<String,Building>();
        _rooms = new HashMap<String,Room>();
        DefaultMutableTreeNode rootTreeNode = new DefaultMutableTreeNode("Ardra");
        // Replacing the model clears the tree's selection and expanded paths, which is why the
        // expanded state is kept on each Building and restored at the end.
        _tree.setModel(new DefaultTreeModel(rootTreeNode));

        // add each room, creating the parent tree nodes along the way
        int orderIndex = 0;
        List rooms = _reqListModel.getDataAdapter().getRooms();
        for (int i = 0; i < rooms.size(); ++i) {
            ++orderIndex;
            SpaceTimeNode roomNode = (SpaceTimeNode)rooms.get(i);
            Room room = new Room(roomNode, orderIndex);

            // preserve the current visibility state of the room, if it exists already
            Room oldRoom = oldRooms.get(roomNode.getName());
            // Without an old room, the visibility the Room constructor read from the node's shown
            // flag stays; setIsShowing changes only the field, and the schedule list is filled
            // just after.
            if (oldRoom != null)
                room.setIsShowing(oldRoom.isShowing());
            
            _rooms.put(roomNode.getName(), room);
            if (room.isShowing())
                _schedules.add(room._scheduleInfo);

            // find the building of this room
            String buildingName = room._buildingName;
            Building building = _buildings.get(buildingName);
            // Buildings are created at their first room and added to the root in that order, so
            // building rows follow the order of their first rooms.
            if (building == null) {
                building = new Building(buildingName);
                
                // preserve the current expanded/collapsed state of the building, if it exists already
                Building oldBuilding = oldBuildings.get(buildingName);
                if (oldBuilding != null)
                    building.setIsExpanded(oldBuilding.isExpanded());
                
                rootTreeNode.add(building);
                _buildings.put(buildingName, building);
            }
            
            // add the room to its building
            building.addRoom(room);
        }

        // add a change listener, so I can update the allocation count in the list
        GlobalChangeListener changeListener = new GlobalChangeListener() {
                @Override
                public void worldStateNodeChanged(String nodeId, NodeChangeSummary changes) {
                    countAllocations();
                    
                    // update the schedule info
                    Room room = _rooms.get(nodeId);
                    if (room != null) {
                        boolean show = RoomNode.isShownInGUI(room._roomNode);
                        if (show != room.isShowing()) {
                            if (show) {
                                _schedules.add(room._scheduleInfo);
                            } else {
                                _schedules.remove(room._scheduleInfo);
                            }
                            room._isShowing = show;
                            notifyScheduleListListeners();
                            _tree.repaint();
                        }
                    }
                }
                
                @Override public void worldStateNodeAdded(String nodeId) { }
                @Override public void worldStateGlobalScoreChanged(double score) { }
                @Override public void worldStateNodeScoreChanged(String nodeId, double score) { }
            };
        // The listener reads only fields, so one registration per adapter is enough.
        if (_reqListModel.getDataAdapter() != _listenedAdapter) {
            _listenedAdapter = _reqListModel.getDataAdapter();
            _reqListModel.getDataAdapter().addGlobalChangeListener(changeListener);
        }
        
        // send all the schedules out to the schedule lists
        notifyScheduleListListeners();
        
        // Counts are set here, after all rooms exist; until then every new room shows 0 events.
        countAllocations();

        // set the initial state of the tree
        for (Building building : _buildings.values()) {
            TreePath path = new TreePath(building.getPath());
            if (building.isExpanded())
                _tree.expandPath(path);
            else
                _tree.collapsePath(path);
        }        
        
        _ignoreTreeSelectionChanges = false;
    }

    
    /**
     * Menu action that shows the given room and selects it in the schedule through
     * viewRoomInSchedule.
     */
    public class ViewRoomInScheduleAction extends AbstractAction {
        private static final long serialVersionUID = 1L;

        private Room _room;
        
        public ViewRoomInScheduleAction(Room room) {
            super("View in Schedule");
            _room = room;
        }

        public void actionPerformed(ActionEvent e) {
            Services.logger.info("The user chose to view " + _room.getTypeAndName() + " in the schedule.");
            viewRoomInSchedule(_room);
        }        
    }
    
    /**
     * Selection model that accepts only room rows: when paths are given, only the first is kept,
     * and a path with fewer than three components is dropped, leaving the previous selection
     * unchanged. A null array passes through.
     */
    private class RootNotSelectableSelectionModel extends DefaultTreeSelectionModel {
        /** For Serialization. */
        private static final long serialVersionUID = 1L;
        
        @Override
        public void setSelectionPaths(TreePath[] pPaths) {
            if (pPaths != null) {
                TreePath path = pPaths[0];
                // Depth 1 is the hidden root, depth 2 a building and depth 3 a room.
                if (path.getPathCount() < 3)
                    return;
                pPaths = new TreePath[] { path };
            }
            super.setSelectionPaths(pPaths);
        }
    }


    /**
     * Key action that moves the selection between room rows, counting only rows currently visible,
     * so rooms of collapsed buildings are skipped.
     */
    private class ChangeSelectionAction extends AbstractAction {
        private static final long serialVersionUID = 1L;

        public static final int NOTHING = -1;
        public static final int ONE_UP = 0;
        public static final int ONE_DOWN = 1;
        public static final int PAGE_DOWN = 2;
        public static final int PAGE_UP = 3;

        private int _type;

        public ChangeSelectionAction(int type) { _type = type; }

        public void actionPerformed(ActionEvent e) {
            JTree tree = (JTree)e.getSource();
            TreePath selectionPath = tree.getSelectionPath();
            // With no current selection no key moves it, so a room must be picked first.
            if (selectionPath == null)
                return;
            int step = 0;
            int selectedRow = tree.getRowForPath(selectionPath);
            switch (_type) {
                case ChangeSelectionAction.NOTHING:
                    return;
                case ChangeSelectionAction.ONE_UP:
                    step = -1;
                    break;
                case ChangeSelectionAction.ONE_DOWN:
                    step = 1;
                    break;
                // PAGE_DOWN starts just past the last row and walks upward, so it selects the last
                // visible room; PAGE_UP starts before row 0 and walks down to the first.
                case ChangeSelectionAction.PAGE_DOWN:
                    step = -1;
                    selectedRow = tree.getRowCount();
                    break;
                case ChangeSelectionAction.PAGE_UP:
                    step = 1;
                    selectedRow = -1;
                    break;
            }
            
            selectedRow += step;
            // For example, with row 0 building A, row 1 room a1, row 2 building B and row 3 room
            // b1, ONE_DOWN from row 1 tries row 2, skips it as a building, and selects b1 at row
            // 3.
            while (selectedRow >= 0 && selectedRow < tree.getRowCount()) {
                TreePath path = tree.getPathForRow(selectedRow);
                // If no room row is found before the edge, the loop ends and the selection stays
                // where it was.
                if (path.getPathCount() >= 3) {
                    tree.setSelectionPath(path);
                    break;
                }
                selectedRow += step;
            }
        }
    }
    
    
    
    // ----------------------------------------------------------------------
    //  Tree Node Class Definitions
    // ----------------------------------------------------------------------

    private interface ThreeStateValue {
        /**
         * Values shared by tree nodes and the check box; only Building returns INDETERMINATE, and
         * Room.setThreeStateValue rejects it.
         */
        public static final int DESELECTED = 0;
        public static final int INDETERMINATE = 1;
        public static final int SELECTED = 2;
    }
    
    
    /**
     * Common base for tree rows: a label for the check box, a name for log messages, and a
     * three-state value that the renderer shows and the editor sets.
     */
    private abstract class LocationTreeNode extends DefaultMutableTreeNode implements ThreeStateValue {
        /**
         * Set by setSelection so the renderer draws the dashed border around a room selected
         * elsewhere.
         */
        protected boolean _backgroundSelected;
        
        public LocationTreeNode() {
            super();
            _backgroundSelected = false;
        }
        
        abstract public String getLabel();
        abstract public String getTypeAndName();
        abstract public int getThreeStateValue();
        abstract public void setThreeStateValue(int newThreeStateValue);
    }
    
       
    /**
     * Tree node for one building; its check box state is derived from its rooms rather than
     * stored.
     */
    private class Building extends LocationTreeNode {
        private static final long serialVersionUID = 1L;
        
        private String _name;
        /**
         * Starts true, so a building seen for the first time is expanded; the tree expansion
         * listener keeps it current.
         */
        private boolean _isExpanded;
        /**
         * Same rooms as the node's children, held as Room objects for the three-state logic;
         * addRoom keeps both lists in step.
         */
        private List<Room> _rooms;
        
        public Building(String name) {
            super();
            _name = name;
            _isExpanded = true;
            _rooms = new ArrayList<Room>();
        }

        public String getLabel() {
            return "<html><b>" + _name + "</b></html>";
        }
        
        public String getTypeAndName() {
            return "building '" + _name + "'";
        }
        
        public int getThreeStateValue() {
            // we only show a selected check box if all of the descendents are selected.
            // as with the three-state behavior of most app installers, the parent node
            // is in a indeterminate state if only some of the descendents are selected.
            boolean roomShowing = false;
            boolean roomNotShowing = false;
            for (Room room : _rooms) {
                if (room.isShowing())
                    roomShowing = true;
                else
                    roomNotShowing = true;
                // if there are at least two rooms and one is in a different state,
                // then we are in an indeterminate state.
                if (roomShowing && roomNotShowing)
                    return ThreeStateValue.INDETERMINATE;
            }
            if (roomShowing) 
                return ThreeStateValue.SELECTED;
            return ThreeStateValue.DESELECTED; 
        }
        
        public void setThreeStateValue(int newThreeStateValue) {
            // Returns early if the building already has the requested state; otherwise each room
            // is set in turn, and each room that changes updates the list, notifies listeners and
            // repaints on its own.
            int oldThreeStateValue = getThreeStateValue();
            if (oldThreeStateValue == newThreeStateValue)
                return;
            for (Room room : _rooms)
                room.setThreeStateValue(newThreeStateValue);
        }
        
        public void addRoom(Room room) {
            super.add(room);
            _rooms.add(room);
        }
        
        public boolean isExpanded() { return _isExpanded; }
        public void setIsExpanded(boolean isExpanded) { _isExpanded = isExpanded; }
        
        public String toString() { 
            return _name; 
        }
    }

    
    /**
     * Tree node for one room, wrapping its SpaceTimeNode and the ScheduleInfo that sits in the
     * shared list while the room is shown.
     */
    private class Room extends LocationTreeNode {
        private static final long serialVersionUID = 1L;
        
        private SpaceTimeNode _roomNode;
        private String _displayName;
        /**
         * Read once from the node's shown flag at construction and used as the first value of
         * _isShowing.
         */
        private boolean _isAvailable;
        private boolean _isShowing;
        private String _buildingName;
        /**
         * Number of assigned requests in this room, set by countAllocations and shown in the
         * label.
         */
        private int _allocationCount;
        private ScheduleInfo _scheduleInfo;

        public Room(SpaceTimeNode roomNode, int orderIndex) {
            super();
            _roomNode = roomNode;
            _displayName = _roomNode.getDisplayName();
            _isAvailable = isInitiallyAvailable();
            _isShowing = _isAvailable;
            SpaceTimeProperty buildingProperty = roomNode.getProperty("building");
            // A missing building property places the room under UNKNOWN_BUILDING.
            _buildingName = ((buildingProperty != null) ? buildingProperty.getStringValue() : UNKNOWN_BUILDING);
            _allocationCount = 0;
            // The schedule info spans the scenario start to stop of the room's adapter and carries
            // the orderIndex given by the rebuild.
            _scheduleInfo = new ScheduleInfo(_roomNode.getDisplayName(), 
                                             _buildingName,
                                             _roomNode.getName(),
                                             orderIndex,
                                             new SpaceTimeDate(_roomNode.getAdapter().getScenarioStart()),
                                             new SpaceTimeDate(_roomNode.getAdapter().getScenarioStop()));
        }
        
        public String getLabel() {
            // For example, a room with 1 assigned request reads "name – 1 event" and one with 0
            // reads "name – 0 events", with the name in bold.
            return "<html><b>" + _displayName + 
                "</b>" + " \u2013 " + _allocationCount + " " + (_allocationCount == 1 ? "event" : "events") + "</html>";
        }

        public String getTypeAndName() {
            return "room '" + _displayName + "'";
        }
        
        public boolean isShowing() { return _isShowing; }
        /**
         * Changes only the field, without touching the schedule list or the node; listModelChanged
         * uses it before the room is in any list.
         */
        public void setIsShowing(boolean isShowing) { 
            _isShowing = isShowing; 
        }
        
        public int getThreeStateValue() {
            return (_isShowing ? ThreeStateValue.SELECTED : ThreeStateValue.DESELECTED);
        }
        
        /**
         * Accepts only DESELECTED or SELECTED; anything else throws IllegalArgumentException. If
         * the state is unchanged nothing more happens; otherwise the schedule info is added or
         * removed, the new flag is written to the room node, listeners are told and the tree
         * repainted.
         */
        public void setThreeStateValue(int newThreeStateValue) {
            boolean oldIsShowing = _isShowing;
            switch (newThreeStateValue) {
                case ThreeStateValue.DESELECTED:
                    _isShowing = false;
                    break;
                case ThreeStateValue.SELECTED:
                    _isShowing = true;
                    break;
                default:
                    throw new IllegalArgumentException("invalid 'newThreeStateValue': " + newThreeStateValue);
            }
            if (oldIsShowing == _isShowing)
                return;
            
            if (_isShowing) {
                _schedules.add(_scheduleInfo);
            } else {
                _schedules.remove(_scheduleInfo);
            }
            RoomNode.setShownInGUI(_roomNode, _isShowing);
            notifyScheduleListListeners();
            _tree.repaint();
        }
        
        public boolean markedUsable() {
            return RoomNode.markedUsable(_roomNode);
        }
        
        public boolean isInitiallyAvailable() {
            return RoomNode.isShownInGUI(_roomNode);
        }
        
        public String toString() { return _displayName; }
    }

    
    // ----------------------------------------------------------------------
    //  Cell Renderer Classes
    // ----------------------------------------------------------------------
    
    private static class LocationTreeNodeCellRenderer implements TreeCellRenderer {
        private static final long serialVersionUID = 1L;
        /**
         * One panel is reused for every row, so it is set up again on each call and each returned
         * component is valid only until the next call.
         */
        private CellPanel _renderPanel;
        
        public LocationTreeNodeCellRenderer() {
            _renderPanel = new CellPanel();
        }
        
        public Component getTreeCellRendererComponent(JTree tree, 
                                                      Object value, 
                                                      boolean selected,
                                                      boolean expanded, 
                                                      boolean leaf, 
                                                      int row,
                                                      boolean hasFocus) {
            // Rows that are not LocationTreeNodes, such as the hidden root, get an empty label.
            if (!(value instanceof LocationTreeNode))
                return new JLabel();
            LocationTreeNode treeNode = (LocationTreeNode)value;
            _renderPanel.setup(tree, treeNode, selected, expanded, leaf);
            return _renderPanel;
        }
    }
    

    // ----------------------------------------------------------------------
    //  Cell Editor Classes
    // ----------------------------------------------------------------------
    
    private static class LocationTreeNodeCellEditor
        extends AbstractCellEditor
        implements TreeCellEditor, ItemListener, MouseListener 
    {
        private static final long serialVersionUID = 1L;
        
        /**
         * A panel separate from the renderer's, so the row being edited and the painted rows do
         * not share a component.
         */
        private CellPanel _editorPanel;
        private JTree _tree;
        /**
         * Node being edited; the check box item listener applies changes to it.
         */
        private LocationTreeNode _value;
        
        public LocationTreeNodeCellEditor() {
            _editorPanel = new CellPanel();
            // The item listener is added once here; the mouse listener is added each time editing
            // starts and removed on release.
            _editorPanel._checkBox.addItemListener(this);

            // these are filled in when the editor is displayed
            _tree = null;
            _value = null;
        }
        
        public Object getCellEditorValue() {
            return _value;
        }

        /**
         * Sets the panel up as selected and starts listening for the mouse release that ends the
         * edit.
         */
        public Component getTreeCellEditorComponent(JTree tree, 
                                                    Object value, 
                                                    boolean selected,
                                                    boolean expanded, 
                                                    boolean leaf, 
                                                    int row) {
            if (!(value instanceof LocationTreeNode)) {
                _value = null;
                return new JLabel();
            }
            _tree = tree;
            _value = (LocationTreeNode)value;
            _editorPanel.setup(tree, _value, true, expanded, leaf);
            _editorPanel._checkBox.addMouseListener(this);
            return _editorPanel;
        }

        // ItemListener
        
        public void itemStateChanged(ItemEvent evt) {
            // The state after the click decides the new value: an indeterminate building draws its
            // box checked, so a click unchecks it and hides all of its rooms.
            boolean show = (evt.getStateChange() == ItemEvent.SELECTED);
            _value.setThreeStateValue(show ? ThreeStateValue.SELECTED : ThreeStateValue.DESELECTED);
            Services.logger.info("The user has " + (show ? "shown" : "hidden") + " " + _value.getTypeAndName() + " in the room picker");
        }

        // CellEditor

        // return 'true' if the mouse event was over the icon
        public boolean isCellEditable(EventObject evt) {
            // Builds the renderer panel for the row under the mouse, lays it out at huge size as
            // the tooltip code does, and shifts the check box icon rectangle by the row and check
            // box offsets into tree coordinates; only a click inside that rectangle starts
            // editing, so clicks on the label select the row instead.
            MouseEvent mevt = (MouseEvent)evt;
            JTree tree = (JTree)mevt.getSource();
            TreePath path = tree.getPathForLocation(mevt.getX(), mevt.getY());
            if (path != null) {
                TreeNode value = (TreeNode)path.getLastPathComponent();
                TreeCellRenderer renderer = tree.getCellRenderer();
                CellPanel panel = (CellPanel)renderer.getTreeCellRendererComponent(tree, value, 
                                                                                   tree.isPathSelected(path), 
                                                                                   tree.isExpanded(path), 
                                                                                   value.isLeaf(), 
                                                                                   tree.getRowForPath(path), false);
                panel.setSize(Integer.MAX_VALUE, Integer.MAX_VALUE);
                panel.doLayout();
                Rectangle cellBounds = tree.getPathBounds(path);
                Rectangle cboxBounds = panel._checkBox.getBounds();
                Rectangle iconBounds = new Rectangle(panel._checkBox._iconRect);
                iconBounds.x += (cellBounds.x + cboxBounds.x);
                iconBounds.y += (cellBounds.y + cboxBounds.y);
                // For example, with the row at x=20, the check box at x=16 in the panel and the
                // icon at x=0 in the check box, the icon starts at x=36 in the tree.
                return iconBounds.contains(mevt.getX(), mevt.getY());
            }
            return false;
        }

        // MouseListener (of this._checkBox)
        
        public void mouseClicked(MouseEvent arg0) { }

        public void mousePressed(MouseEvent arg0) { }

        /**
         * Ends editing, removes the listener added in getTreeCellEditorComponent so it is not
         * added twice, and reselects the edited row; the selection model ignores this for a
         * building, whose path is too short.
         */
        public void mouseReleased(MouseEvent arg0) {
            fireEditingStopped();
            _editorPanel._checkBox.removeMouseListener(this);
            
            // reselect the edited node in the tree
            TreePath path = new TreePath(_value.getPath());
            // Clearing first makes setSelectionPath produce a selection change even when the row
            // was already selected, since the selection model only notifies on a change.
            _tree.clearSelection();
            _tree.setSelectionPath(path);
        }

        public void mouseEntered(MouseEvent arg0) { }
        public void mouseExited(MouseEvent arg0) { }
    }


    // ----------------------------------------------------------------------
    //  Custom Components
    // ----------------------------------------------------------------------

    private static class CellPanel extends JPanel {
        private static final long serialVersionUID = 1L;
        private static final Color __selectedColor = new Color(55, 104, 197);
        /**
         * Shared by all panels; DashedBorder has 1-pixel insets like the empty border used
         * otherwise, so rows keep their size when the border switches.
         */
        private static final Border __backgroundSelectedBorder = new DashedBorder();
        private static Icon __minusIcon;
        private static Icon __plusIcon;
        
        static {
            // Both icons load once for the class from the classpath, through the class loader of
            // the renderer class.
            ClassLoader classLoader = LocationTreeNodeCellRenderer.class.getClassLoader();
            __minusIcon = new ImageIcon(classLoader.getResource("edu/cmu/cs/radar/rhai/media/minus.png"));
            __plusIcon = new ImageIcon(classLoader.getResource("edu/cmu/cs/radar/rhai/media/plus.png"));
        }
        
        private JLabel _icon;
        private ThreeStateCheckBox _checkBox;
        
        public CellPanel() {
            super();
            // Left-aligned flow with 2-pixel horizontal gaps and no vertical gap.
            setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));
            setBorder(BorderFactory.createEmptyBorder());
            // The icon label is created here but added only for non-leaf rows in setup.
            _icon = new JLabel();
            _checkBox = new ThreeStateCheckBox();
            _checkBox.setBorder(BorderFactory.createEmptyBorder());
            add(_checkBox);
        }
        
        public void setup(JTree tree, 
                          LocationTreeNode locationTreeNode, 
                          boolean selected,
                          boolean expanded, 
                          boolean leaf) {
            setBackground(selected ? __selectedColor : tree.getBackground());
            // A leaf has no expand icon; for other rows the icon goes first, and adding a
            // component that is already a child moves it rather than adding it twice.
            if (leaf) {
                remove(_icon);
            } else {
                add(_icon, 0);
                _icon.setIcon(expanded ? __minusIcon : __plusIcon);
            }
            _checkBox.setText(locationTreeNode.getLabel());
            _checkBox.setBackground(getBackground());
            _checkBox.setForeground(selected ? Color.white : getForeground());
            
            // turn the tooltip on for all nodes
            setToolTipText(locationTreeNode.getLabel());
            
            // some rooms get a special border to indicate that they are
            // selected in the background while some other panel has focus
            if (locationTreeNode._backgroundSelected) {
                setBorder(__backgroundSelectedBorder);
            } else {
                setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
            }
            
            // now do the check box
            _checkBox.setThreeStateValue(locationTreeNode.getThreeStateValue());
            // Marks the panel for a new layout, since the icon and label may have changed.
            invalidate();
        }
    }

    
    /**
     * Border that draws a 1-pixel dark gray dashed rectangle around the component, used for
     * background-selected rooms.
     */
    private static class DashedBorder implements Border {
        private final Insets INSETS = new Insets(1, 1, 1, 1);
        /**
         * The dash array { 2 } draws 2 pixels then skips 2, starting at phase 0.
         */
        private static Stroke __dashedStroke = new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER, 1, new float[] { 2 }, 0);
        
        public DashedBorder() { }
        
        public void	paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
            Graphics2D g2 = (Graphics2D)g;
            g2.setColor(Color.darkGray);
            g2.setStroke(__dashedStroke);
            // Subtracting 1 keeps the right and bottom edges inside the component, since a 1-pixel
            // rectangle drawn with width w covers w+1 pixels.
            g2.drawRect(x, y, width - 1, height - 1);
        }
        
        public Insets getBorderInsets(Component c) {
            return INSETS;
        }
        
        public boolean isBorderOpaque() { return false; }
    }
    

    /**
     * Check box with a third, indeterminate look: the box stays checked and a green square is
     * painted over its icon. It also records where the icon and text were placed so the tooltip
     * and editor code can find them.
     */
    private static class ThreeStateCheckBox extends JCheckBox {
        private static final long serialVersionUID = 1L;
        private static final Color __boxColor = new Color(33, 161, 33);
        
        private boolean _indeterminate;
        private Dimension _size;
        private Rectangle _viewRect;
        private Rectangle _iconRect;
        private Rectangle _textRect;
        
        public ThreeStateCheckBox() {
            _indeterminate = false;
            _size = new Dimension();
            _viewRect = new Rectangle();
            _iconRect = new Rectangle();
            _textRect = new Rectangle();
        }
        
        /**
         * INDETERMINATE selects the box so it is drawn checked beneath the square; a value outside
         * the three leaves the state unchanged.
         */
        public void setThreeStateValue(int val) {
            switch (val) {
                case ThreeStateValue.DESELECTED:
                    setSelected(false);
                    _indeterminate = false;
                    break;
                case ThreeStateValue.INDETERMINATE:
                    setSelected(true);
                    _indeterminate = true;
                    break;
                case ThreeStateValue.SELECTED:
                    setSelected(true);
                    _indeterminate = false;
                    break;
            }
        }

        public void paint(Graphics g) {
            // Computes the same icon and text layout the button UI uses before painting, so
            // paintComponent can draw the square exactly over the box icon.
            Insets insets = getInsets();
            if (insets == null)
                return;
            _size = getSize(_size);
            _viewRect.x = insets.left;
            _viewRect.y = insets.top;
            // The view rectangle is the size minus the insets; for example a 100-pixel-wide box
            // with 2-pixel insets on each side gives x=2 and width 96.
            _viewRect.width = _size.width - (insets.right + _viewRect.x);
            _viewRect.height = _size.height - (insets.bottom + _viewRect.y);
            _iconRect.x = 0;
            _iconRect.y = 0;
            _iconRect.width = 0;
            _iconRect.height = 0;
            _textRect.x = 0;
            _textRect.y = 0;
            _textRect.width = 0;
            _textRect.height = 0;
            // The UI is cast to BasicRadioButtonUI, whose default icon is the check box's box
            // icon; the icon-text gap applies only when there is text.
            BasicRadioButtonUI btnUI = (BasicRadioButtonUI)getUI();
            Icon icon = btnUI.getDefaultIcon();
            SwingUtilities.layoutCompoundLabel(this, g.getFontMetrics(), getText(), icon,
                                               getVerticalAlignment(), getHorizontalAlignment(),
                                               getVerticalTextPosition(), getHorizontalTextPosition(),
                                               _viewRect, _iconRect, _textRect,
                                               getText() == null ? 0 : getIconTextGap());
            super.paint(g);
        }
        
        public void paintComponent(Graphics g) {
            super.paintComponent(g);
            Graphics2D g2 = SwingHelper.prepareGraphics(g);
            
            // if we are in the indeterminate state, then draw a square in the 
            // icon rectangle, which is just slightly smaller
            if (_indeterminate) {
                BasicRadioButtonUI btnUI = (BasicRadioButtonUI)getUI();
                Icon icon = btnUI.getDefaultIcon();
                g2.setColor(__boxColor);
                // The square is inset by 3 pixels on each side: a 13-pixel icon gives a 7-pixel
                // square.
                g2.fillRect(_iconRect.x + 3, _iconRect.y + 3, icon.getIconWidth() - 6, icon.getIconHeight() - 6);
            }
        }
    }
}
