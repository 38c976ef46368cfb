package edu.cmu.cs.radar.stp.cachingdatamodel;

import SpaceTime.DataModel.NodeChangeSummary;

/**
 * Per-node counterpart of GlobalChangeListener, keyed by node id.
 */
public interface NodeChangeListener {

    /**
     * changeSummary describes the changes
     * that have happened to the node identified by id
     *
     * @param id
     * @param changeSummary
     */
    public void nodeChanged(String id, NodeChangeSummary changeSummary);

}
