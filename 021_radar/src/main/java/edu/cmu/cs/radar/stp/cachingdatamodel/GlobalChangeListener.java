package edu.cmu.cs.radar.stp.cachingdatamodel;

import SpaceTime.DataModel.NodeChangeSummary;

/**
 * Reports changes across the whole world state; NodeChangeListener reports changes to a single
 * node by id.
 */
public interface GlobalChangeListener {

    /**
     * given typename as a string
     * and a summary of the changes made to the elements of that type
     */
    public void worldStateNodeChanged(String type, NodeChangeSummary nodeChangeSummary);

    public void worldStateNodeAdded(String nodeName);

    public void worldStateGlobalScoreChanged(double score);

    public void worldStateNodeScoreChanged(String fullName, double score);
    
}
