package edu.cmu.cs.radar.rhai.calendar;

/**
 * A <code>Constraint</code> represents a labeled range of time, optionally with a
 * range of preference inside it.
 */
public class Constraint {
	/**
	 * Creates a new constraint.
	 * @param range The range of time over which the constraint is applied.  Must not be
	 * <code>null</code>.
	 * @param preferenceRange An area of preference within the specified time range.  May be
	 * <code>null</code>.
	 * @param label The label for this constraint when displayed.  Must not be
	 * <code>null</code>.
	 * @throws NullPointerException if <code>range</code> is <code>null</code>, or if
	 * <code>label</code> is <code>null</code>.
	 */
	public Constraint(Time.Range range, Time.Range preferenceRange, String label) {
		if (range == null) throw new NullPointerException("argument 'range'");
		mRange = range;
		
		// This range is not checked against the main range. It may be null, in which case
		// ConstraintView draws no preference bar.
		mPreferenceRange = preferenceRange;
		
		if (label == null) throw new NullPointerException("argument 'label'");
		mLabel = label;
	}
	
	/**
	 * The range and label are checked at construction, so these getters never return null.
	 */
	public Time.Range getRange() { return mRange; }
	
	public Time.Range getPreferenceRange() { return mPreferenceRange; }
	
	public String getLabel() { return mLabel; }

	protected Time.Range mRange;
	protected Time.Range mPreferenceRange;
	protected String mLabel;
}
