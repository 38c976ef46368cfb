/*
 * Presents the data adapter's request nodes as a Swing list, reading size and elements from the
 * adapter on every call, so it holds no copy of the requests.
 */
package edu.cmu.cs.radar.rhai.spacetime;

import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeDataAdapter;
import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeNode;

import javax.swing.AbstractListModel;

/**
 * List model for displaying a list of SpaceTime request nodes.
 */
public class RequestListModel extends AbstractListModel {
	private static final long serialVersionUID = 1L;
	private SpaceTimeDataAdapter _dataAdapter;
	
	public RequestListModel(SpaceTimeDataAdapter dataAdapter) {
        _dataAdapter = dataAdapter;        
	}
	
	public void updateData() {
        // Math.max keeps the end index at 0 for an empty list rather than -1.
        fireContentsChanged(this, 0, Math.max(0, getSize() - 1));
	}
	
	public SpaceTimeDataAdapter getDataAdapter() {
		return _dataAdapter;
	}
	
	public int getSize() {
		return _dataAdapter.getRequests().size();
	}
	
	public SpaceTimeNode getElementAt(int index) {
		return _dataAdapter.getRequests().get(index);
	}	
}
