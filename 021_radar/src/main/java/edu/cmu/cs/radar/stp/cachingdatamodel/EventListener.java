/*
 * Declares ten callbacks for a listener. Some pass an output file name, a boolean recommendation
 * or an array of room requests; the rest carry no data.
 */
package edu.cmu.cs.radar.stp.cachingdatamodel;

import SpaceTime.DataModel.RoomRequest;

public interface EventListener {

    public void elicitationDone(String outputFile);

    public void batchLearningDone();

    public void optimizationDone();

    public void optimizationRecommended(boolean optimize);

    public void schedulePublished(String wbeFile);

    public void vendorElicitorDone(String outputFile);

    public void vendorOptimizerDone();

    public void vendorOrdersPlaced();

    public void vendorOrdersConfirmed();

    public void roomsRequested(RoomRequest[] rooms);
    
}
