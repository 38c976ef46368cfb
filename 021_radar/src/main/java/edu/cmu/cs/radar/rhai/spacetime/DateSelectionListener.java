/*
 * Callback that receives the date a calendar picker has just selected.
 */
package edu.cmu.cs.radar.rhai.spacetime;

import java.util.Date;

public interface DateSelectionListener {
  /**
   * The picker skips this call when the new date is the same calendar day as the previous
   * selection.
   */
  public void selectDate(Date date);
}
