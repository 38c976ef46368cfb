package edu.cmu.cs.radar.rhai.spacetime;

import java.awt.Point;

import javax.swing.JViewport;

/**
 * NoHorizontalScrollViewport is a JViewport which does not allow horizontal
 * scrolling.
 */
public class NoHorizontalScrollViewport extends JViewport {
  private static final long serialVersionUID = -1711563891249338170L;

  @Override
  public void setViewPosition(Point point) {
    point.x = 0;
    super.setViewPosition(point);
  }
}
