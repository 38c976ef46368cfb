package edu.cmu.cs.radar.rhai.spacetime;

import SpaceTime.DataModel.SpaceTimeNode;

/**
 * Listens for changes of a node's selection state.
 */
public interface NodeSelectionChangeListener {
  public void nodeSelectionChanged(SpaceTimeNode node, boolean isRightAlreadySelected);
}
