package edu.cmu.cs.radar.rhai.spacetime;

import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeNode;

import java.awt.event.ActionEvent;

public class EditEventAction extends DetailsPanel.EditNodeAction {

    private static final long serialVersionUID = 1L;

    public EditEventAction() {
        // With no node, the action starts disabled.
        this(null);
    }

    public EditEventAction(SpaceTimeNode node) {
        super("Edit Preferences");

        this.setNode(node);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (_node != null) {
            String nodeId = _node.getName();

            Services.logger.info("The user chose to edit properties for event: " + nodeId);

            // ask Radar to handle editing the event properties
            if (Services.radar != null) {
                // Editing is handed off by node name only.
                Services.radar.userRequestsEventEdit(nodeId);
            } else {
                // show a dummy dialog window. No Radar, no fancy editing dialogs
                EditNodePropertiesDialog dlg = new EditNodePropertiesDialog("“" + _node.getDisplayName()
                        + "” Preferences", _node, false, "absent");
                dlg.setVisible(true);
                dlg.dispose();
            }
        }
    }

    /**
     * Custom implementation of setNode(), which accounts for the fact that preferences for locked events can not be
     * changed
     * 
     * @see edu.cmu.cs.radar.rhai.spacetime.DetailsPanel.EditNodeAction#setNode(SpaceTimeNode)
     */
    @Override
    public void setNode(SpaceTimeNode node) {
        // The superclass enables the action for any non-null node; a room lock then overrides
        // that.
        super.setNode(node);

        if (_node != null) {
            // The wrapper exists only for the lock check and is disposed immediately after it.
            SpaceTimeRequestNode eventNode = new SpaceTimeRequestNode(_node);
            boolean enabled = !eventNode.isLockedToRoom();
            this.setEnabled(enabled);
            eventNode.dispose();
        }
    }

}
