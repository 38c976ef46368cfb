package edu.cmu.cs.radar.rhai.calendar;

import java.awt.Dimension;
import java.awt.GridLayout;

/**
 * A visualization of a time range and its constraints.
 * @see ConstraintView
 * @see Constraint
 */
public class ConstraintsView extends TimeView {
	private static final long serialVersionUID = 1L;
		
	/**
	 * Creates a new <code>ConstraintsView</code>.
	 * @param range The time range to show.
	 */
	public ConstraintsView(Time.Range range) {
		super(range);
		// One row with a column per child, so each ConstraintView gets an equal share of the
		// width.
		setLayout(new GridLayout(1, 0, 0, 0));
	}
	
	@Override
	public Dimension getMinimumSize() {
		Dimension dim = super.getMinimumSize();
		// 24 pixels per child view, with the height taken from TimeView.
		dim.width = 24 * getComponentCount();
		return dim;
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension dim = super.getPreferredSize();
		dim.width = 24 * getComponentCount();
		return dim;
	}
}
