/*
 * Details panel for a room node that adds an Availability category to the tree built by the
 * DetailsPanel base. The category's single child reflects the room's usability and resourceLimit.
 * Room selections from the SelectionManager swap the displayed node. Node change notifications
 * rebuild the category when the displayed room's resourceLimit property changes. A custom renderer
 * draws the child that holds the room node with an AvailabilityPanel, while the text children keep
 * the default label.
 */
package edu.cmu.cs.radar.rhai.spacetime;

import SpaceTime.DataModel.Change;
import SpaceTime.DataModel.NodeChangeSummary;

import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeDataAdapter;
import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeNode;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class RoomDetailsPanel extends DetailsPanel
{
	private static final long serialVersionUID = 1L;

	private static final String CATEGORY_AVAILABILITY = "Availability";
	
	/**
	 * Created once and reused: each rebuild only replaces its children, so the same tree node can
	 * be handed to nodeStructureChanged.
	 */
	private DefaultMutableTreeNode _availabilityTreeNode;	
		
	public RoomDetailsPanel (SpaceTimeDataAdapter dataAdapter, SelectionManager selectionManager)
	{
		super (dataAdapter, selectionManager, new EditRoomAction());
		_availabilityTreeNode = new DefaultMutableTreeNode (CATEGORY_AVAILABILITY);
	}
	
	protected DefaultTreeCellRenderer getTreeCellRenderer()
	{
		return new AvailabilityTreeCellRenderer();
	}
	
	/**
	 * Refreshes the category from the current _node before attaching it, so a newly built tree
	 * shows current availability.
	 */
	protected void augmentDetailsTree (DefaultMutableTreeNode rootTreeNode)
	{
		updateAvailabilityTreeNode();
		rootTreeNode.add (_availabilityTreeNode);
	}
	
	public void setSelection (Object sender, Object selection, int type, boolean selected, boolean doubleClick)
	{
		// Deselections and non-room selections are ignored; the selection's string form is used as
		// the node id.
		if (type == SelectionManager.TYPE_ROOM && selected)
		{
			SpaceTimeNode roomNode = _dataAdapter.getNodeById (selection.toString());
			setNode (roomNode);
		}
	}
	
	private void updateAvailabilityTreeNode()
	{
		_availabilityTreeNode.removeAllChildren();
		// Exactly one child is added: a message when the room is not usable, another when it has
		// no positive resourceLimit value, otherwise the node itself as a leaf that the renderer
		// draws.
		if (! RoomNode.markedUsable (_node))
			_availabilityTreeNode.add (new DefaultMutableTreeNode ("Not available for use"));
		else if (! RoomNode.isAvailable (_node))
			_availabilityTreeNode.add (new DefaultMutableTreeNode ("No available times"));
		else
			_availabilityTreeNode.add (new DefaultMutableTreeNode (_node, false));
	}
	
	public void nodeChanged (String nodeName, NodeChangeSummary changes)
	{
		super.nodeChanged (nodeName, changes);
		if (_node != null && _node.getName().equals (nodeName))
		{			
			if (changes != null && changes._propertiesChanged != null)
			{
				for (Change change : changes._propertiesChanged)
				{
					String propertyName = change._sourceId;
					// Only resourceLimit changes rebuild the category; nodeStructureChanged makes
					// the tree reload the replaced children.
					if (propertyName.equals ("resourceLimit"))
					{
						updateAvailabilityTreeNode();
						_treeModel.nodeStructureChanged (_availabilityTreeNode);
					}
				}
			}
		}
	}

	private static class AvailabilityTreeCellRenderer extends DefaultTreeCellRenderer
	{		
		private static final long serialVersionUID = 1L;
		
		private AvailabilityPanel _availabilityPanel;
		
		public AvailabilityTreeCellRenderer()
		{
			_availabilityPanel = new AvailabilityPanel();
		}

		@Override
		public Component getTreeCellRendererComponent (JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
		{
			Object userObject = ((DefaultMutableTreeNode) value).getUserObject();
			// One AvailabilityPanel instance serves every node-valued cell and is reconfigured by
			// setRoom before each return.
			if (userObject instanceof SpaceTimeNode)
			{
				SpaceTimeNode roomNode = (SpaceTimeNode) userObject;
				_availabilityPanel.setRoom (roomNode);
				return _availabilityPanel;
			}
			else
			{
				return super.getTreeCellRendererComponent (tree, value, selected, expanded, leaf, row, hasFocus);
			}
		}
	}
}
