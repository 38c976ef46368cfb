/*
 * Supplies empty bodies for all ten EventListener callbacks, so a subclass overrides only the
 * notifications it needs; nothing here keeps state.
 */
package edu.cmu.cs.radar.stp.cachingdatamodel;

import SpaceTime.DataModel.RoomRequest;

/**
 * Empty implementation of {@link EventListener}; subclasses override only the events they need.
 */
public class EventAdapter implements EventListener {

    public void elicitationDone(String outputFile) {
    }

    public void batchLearningDone() { 
    }

    public void optimizationDone() {
    }

    /**
     * The flag is ignored here; overriding subclasses decide what to do with it.
     */
    public void optimizationRecommended(boolean optimize) {
    }

    public void schedulePublished(String wbeFile) {
    }

    public void vendorElicitorDone(String outputFile) {
    }

    public void vendorOptimizerDone() {
    }

    public void vendorOrdersPlaced() {
    }

    public void vendorOrdersConfirmed() {
    }

    public void roomsRequested(RoomRequest[] rooms) {
    }

}
