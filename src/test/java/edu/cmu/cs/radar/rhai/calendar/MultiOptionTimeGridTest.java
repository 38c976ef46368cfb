/*
 * Runs the calendar demo on the Swing event thread, finds its visible frame by title, and checks
 * that the frame holds exactly two MultiOptionTimeGrid panels. For each grid it takes the last
 * Option child and asserts that the option's header sits directly in the grid. It then clicks the
 * header to show it toggles from unselected to selected. The frame is disposed in a finally block,
 * so a failed assertion doesn't leave a window open for later tests.
 */
package edu.cmu.cs.radar.rhai.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import org.junit.Test;

public class MultiOptionTimeGridTest
{
	/**
	 * This is a depth-first search that doesn't descend into a grid once it finds one, so grids
	 * nested inside grids are not counted.
	 */
	private static void collect(Container root, List<MultiOptionTimeGrid> grids)
	{
		for (Component child : root.getComponents()) {
			if (child instanceof MultiOptionTimeGrid) {
				grids.add((MultiOptionTimeGrid) child);
			} else if (child instanceof Container) {
				collect((Container) child, grids);
			}
		}
	}

	@Test
	public void demoShowsTwoDayGridsWithSelectableOptions() throws Exception
	{
		// invokeAndWait keeps all Swing work on the event thread. An assertion error thrown inside
		// comes back to the test wrapped in InvocationTargetException.
		EventQueue.invokeAndWait(() -> {
			MultiOptionTimeGrid.test();
			JFrame frame = null;
			// If several visible frames share the title, the last one returned by
			// Frame.getFrames() is used.
			for (Frame f : Frame.getFrames()) {
				if (f.isVisible() && "Radar Rhai Calendar".equals(f.getTitle())) {
					frame = (JFrame) f;
				}
			}
			assertNotNull(frame);
			try {
				List<MultiOptionTimeGrid> grids = new ArrayList<MultiOptionTimeGrid>();
				collect(frame.getContentPane(), grids);
				assertEquals(2, grids.size());
				for (MultiOptionTimeGrid grid : grids) {
					MultiOptionTimeGrid.Option option = null;
					for (Component child : grid.getComponents()) {
						if (child instanceof MultiOptionTimeGrid.Option) {
							option = (MultiOptionTimeGrid.Option) child;
						}
					}
					assertNotNull(option);
					// the option's header is shown above it, so the option can be chosen
					assertSame(grid, option.getHeader().getParent());
					assertFalse(option.getHeader().isSelected());
					option.getHeader().doClick();
					assertTrue(option.getHeader().isSelected());
				}
			} finally {
				frame.dispose();
			}
		});
	}
}
