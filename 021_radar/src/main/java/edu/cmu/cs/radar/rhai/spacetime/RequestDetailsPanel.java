/*
 * Shows details for one request and adds an Assignment branch to the details tree listing room,
 * building, time and day, or just "Unscheduled". The request wrapper is replaced whenever the
 * shown node changes. The branch is rebuilt when the tree is augmented and again when an assignTo
 * or fixTo edge of the shown node changes.
 */
package edu.cmu.cs.radar.rhai.spacetime;

import SpaceTime.DataModel.Change;
import SpaceTime.DataModel.NodeChangeSummary;

import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeDataAdapter;
import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeNode;

import javax.swing.tree.DefaultMutableTreeNode;

public class RequestDetailsPanel extends DetailsPanel {

    private static final long serialVersionUID = 1L;
    
    private static final String CATEGORY_ASSIGNMENT = "Assignment";
	/**
	 * Wrapper for the node currently shown; it is disposed whenever the node is replaced.
	 */
	private SpaceTimeRequestNode _requestNode;
    private DefaultMutableTreeNode _assignmentTreeNode = new DefaultMutableTreeNode(CATEGORY_ASSIGNMENT);

    public RequestDetailsPanel(SpaceTimeDataAdapter dataAdapter, SelectionManager selectionManager) {
        super(dataAdapter, selectionManager, new EditEventAction());
    }

    /**
     * Refills the assignment branch, then inserts it as the first child of the root.
     */
    @Override
    protected void augmentDetailsTree(DefaultMutableTreeNode rootTreeNode) {
    	updateAssignmentTreeNode();
        rootTreeNode.insert(_assignmentTreeNode, 0);    	
    }

	/**
	 * The previous wrapper is disposed before a new one wraps the incoming node; a null node
	 * leaves no wrapper.
	 */
	@Override
	public void setNode(SpaceTimeNode node) {
		if (_requestNode != null) {
			_requestNode.dispose();
		}
		_requestNode = node != null ? new SpaceTimeRequestNode(node) : null;
		super.setNode(node);
	}
	
	/**
	 * Reacts only to selected events, and loads a node only when the selection differs from the
	 * current node's name.
	 */
	public void setSelection(Object sender, Object selection, int type, boolean selected, boolean doubleClick) {

		if (type == SelectionManager.TYPE_EVENT && selected) {
			String nodeName = (_node != null) ? _node.getName() : ""; 
			if (!nodeName.equals(selection)) {
    			SpaceTimeNode requestNode = _dataAdapter.getNodeById(selection.toString());
    			setNode(requestNode);
			}
		}
	}
    
    /**
     * An unassigned or rejected request, or no request at all, gives a single "Unscheduled" child.
     */
    private void updateAssignmentTreeNode() {
    	_assignmentTreeNode.removeAllChildren();
    	if (_requestNode == null || !_requestNode.isAssigned() || _requestNode.isRejected()) {
        	_assignmentTreeNode.add(new DefaultMutableTreeNode("Unscheduled"));
    		return;
    	}
        _assignmentTreeNode.add(new DefaultMutableTreeNode("Room: " + _requestNode.getRoomDisplayName()));
        _assignmentTreeNode.add(new DefaultMutableTreeNode("Building: " + _requestNode.getBuildingDisplayName()));
    	_assignmentTreeNode.add(new DefaultMutableTreeNode("Time: " + _requestNode.getStart().toString("h:mm a") + "\u2013" + _requestNode.getStop().toString("h:mm a")));
        _assignmentTreeNode.add(new DefaultMutableTreeNode("Day: " + _requestNode.getStart().toString("EEEE, MMMM d, yyyy")));
    }

    @Override
    public void nodeChanged(String nodeName, NodeChangeSummary changes) {
    	super.nodeChanged(nodeName, changes);
    	
    	// is this one of our requests?
    	if (_node == null || !_node.getName().equals(nodeName)) {
    		return;
    	}
    	
    	// update assignment information
    	if (changes != null && changes._edgesChanged != null) {
    		for (Change change : changes._edgesChanged) {
    			if (change._sourceId.equals("assignTo") || change._sourceId.equals("fixTo")) {
    		    	updateAssignmentTreeNode();
        			_treeModel.nodeStructureChanged(_assignmentTreeNode);
    			}
    		}
    	}
    }  	
}
