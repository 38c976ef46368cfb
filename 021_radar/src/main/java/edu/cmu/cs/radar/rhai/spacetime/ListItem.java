package edu.cmu.cs.radar.rhai.spacetime;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * ListItem is a JPanel used as an entry of a list.
 */
public abstract class ListItem extends JPanel {

  /**
   * CategoryListener listens for list item category changes.
   */
  public interface CategoryListener {
    public void listCategoryChanged(Component dropTargetComponent,
        String oldName, String newName);
  }
}
