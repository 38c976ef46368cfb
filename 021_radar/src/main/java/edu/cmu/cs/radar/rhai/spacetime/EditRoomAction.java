/*
 * Edits the properties of the room node it holds: it logs the request by room name, then hands the
 * room name to Services.radar when that is set, or otherwise opens a modal
 * EditNodePropertiesDialog with all properties and "unknown" as the null marker.
 */
package edu.cmu.cs.radar.rhai.spacetime;

import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeNode;

import java.awt.event.ActionEvent;

public class EditRoomAction extends DetailsPanel.EditNodeAction {
    private static final long serialVersionUID = 1L;
    
    public EditRoomAction() {
        this(null);
    }
    
    /**
     * The node can be set later through setNode; with no node, actionPerformed does nothing.
     */
    public EditRoomAction(SpaceTimeNode roomNode) {
        super("Edit Properties");
        setNode(roomNode);
    }
    
    public void actionPerformed(ActionEvent e) {
        if (_node != null) {
            String roomId = _node.getName();
            Services.logger.info("The user chose to edit properties for room: " + roomId);
            if (Services.radar != null) {
                Services.radar.userRequestsRoomEdit(roomId);
            } else {
                // Create and show the edit properties dialog.
                EditNodePropertiesDialog dlg = new EditNodePropertiesDialog(
                        "\u201c" + _node.getDisplayName() + "\u201d Properties",
                        _node, false, "unknown");
                dlg.setVisible(true);
                // Reached only after the modal dialog is hidden by Save or Cancel, so disposing
                // here releases it.
                dlg.dispose();
            }
        }
    }
}
