/*
 * Draws a vertical distance chart: a source name sits at the top and each item added through
 * addItem is placed below it, lower for greater distance. addItem keeps _maxDistance as the
 * largest distance seen, and paintComponent scales every item against it so the farthest item
 * lands at the bottom border.
 */
package edu.cmu.cs.radar.rhai.spacetime;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * ItemDistanceChart displays a list of items and their distances.
 */
public class ItemDistanceChart extends JComponent {

  private static final long serialVersionUID = 0;
  private static final int BORDER = 10;
  private List<Item> _items;
  private String _sourceName;
  private float _maxDistance;



  public ItemDistanceChart(String sourceName) {
    _items = new ArrayList<Item>();
    _maxDistance = 0;
    _sourceName = sourceName;
  }

  /**
   * addItem adds an item (and its distance).
   */
  public void addItem(String name, float distance, String distanceString) {
    _items.add(new Item(name, distance, distanceString));
    // Only grows, so _maxDistance stays 0 until a positive distance arrives.
    if (distance > _maxDistance)
      _maxDistance = distance;
  }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);

    Graphics2D g2 = SwingHelper.prepareGraphics(g);
    Graphics2D lg = null;

    int w = getWidth();
    int h = getHeight();
    g2.clearRect(0, 0, w, h);

    // Draw distance axis
    g2.setColor(Color.darkGray);
    g2.drawLine(BORDER, BORDER, BORDER, h - BORDER);
    
    // Draw items
    lg = (Graphics2D) g2.create();
    // The source is drawn at distance 0, so it sits at the top border and its label has no
    // distance in parentheses.
    drawItem(lg, _sourceName, 0, null);
    lg.dispose();
    
    for (Item item : _items) {
      // drawItem translates the graphics, so each item gets its own copy, which dispose then
      // discards.
      lg = (Graphics2D) g2.create();
      drawItem(lg, item.name, item.distance, item.distanceString);
      lg.dispose();
    }
  }

  private void drawItem(Graphics2D g2, String label, float distance,
      String distanceString) {
    int h = getHeight();
    // With h=220, max 50 and distance 25, this gives 25*200/50 = 100 pixels below the top border.
    // If the max is 0, 0/0 yields NaN, and the int cast turns that into 0.
    int hp = (int) (distance * (h - (2 * BORDER)) / _maxDistance);

    g2.translate(BORDER, BORDER + hp);

    // Draw point
    g2.setColor(new Color(200, 200, 255, 200));
    g2.fillOval(-4, -4, 8, 8);
    g2.setColor(Color.gray);
    g2.drawOval(-4, -4, 8, 8);

    // Draw name
    g2.setFont(getFont().deriveFont(Font.PLAIN, 10));
    g2.setColor(Color.black);
    // Items at distance 0 or less show only their name.
    if (distance > 0) {
      String distanceLabel = (distanceString == null ? Float
          .toString(distance) : distanceString);
      g2.drawString("(" + distanceLabel + ") " + label, 6, 4);
    } else {
      g2.drawString(label, 6, 4);
    }
  }

  
  
  /**
   * distanceString, when set, replaces the formatted float in the label.
   */
  private static class Item {
    public String name;
    public float distance;
    public String distanceString;

    public Item(String name, float distance) {
      this.name = name;
      this.distance = distance;
    }

    public Item(String name, float distance, String distanceString) {
      this.name = name;
      this.distance = distance;
      this.distanceString = distanceString;
    }
  }
}
