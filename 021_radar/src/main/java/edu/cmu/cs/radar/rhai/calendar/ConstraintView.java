package edu.cmu.cs.radar.rhai.calendar;

import edu.cmu.cs.radar.rhai.spacetime.SwingHelper;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;

/**
 * A visualization of constraints inside a <code>TimeView</code>.  A
 * <code>ConstraintView</code> needs a set of <code>Constraint</code>s to draw.
 * @see Constraint
 */
public class ConstraintView extends JComponent {
	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new <code>ConstraintView</code>.
	 * @param constraints The <code>Constraint</code>s to visualize.
	 * @throws NullPointerException if <code>constraints</code> is <code>null</code>, or if
	 * any members of the <code>constraints</code> array are <code>null</code>.
	 */
	public ConstraintView(Constraint[] constraints) {
		if (constraints == null) throw new NullPointerException("argument 'constraints'");
		// Copies the array so later changes to the caller's array don't alter what is drawn. The
		// Constraint objects themselves are shared.
		mConstraints = constraints.clone();
		for (int i = 0; i < mConstraints.length; ++i)
			if (mConstraints[i] == null) throw new NullPointerException("argument 'constraints[" + i + "]'");
	}

	/**
	 * Obtains the <code>TimeView</code> to which this <code>ConstraintView</code> belongs.
	 * @return The enclosing <code>TimeView</code>.
	 */
	public TimeView getTimeView() {
		// This view must be added to a TimeView; any other parent fails here with
		// ClassCastException. Painting needs the TimeView to map times to y positions.
		return (TimeView) getParent();
	}

	/** 
	 * Paints the component.
	 * @param g Graphics context.
	 */
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		
		Graphics2D g2 = SwingHelper.prepareGraphics(g);
		
		TimeView timeView = getTimeView();
		
		// Each bracket runs from x = 9 to two pixels inside the right edge, where a light guide
		// line is drawn for the full height.
		int leftEdge = 9;
		int rightEdge = getWidth() - 2;
		
		g2.setPaint(new Color(224, 224, 224));
		g2.drawLine(rightEdge, 0, rightEdge, getHeight());
		
		for (Constraint cons : mConstraints) {
			Time.Range range = cons.getRange();
			
			int top = timeView.getValueForTimeAsInteger(range.getStart());
			int bottom = timeView.getValueForTimeAsInteger(range.getEnd());
			
			g2.setStroke(new BasicStroke(2, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
			g2.setPaint(Color.GRAY);
			g2.drawLine(leftEdge, top, rightEdge, top);
			g2.drawLine(rightEdge, top, rightEdge, bottom);
			g2.drawLine(leftEdge, bottom, rightEdge, bottom);
			
			paintLabel(cons.getLabel(), top, g2);
			
			Time.Range prefRange = cons.getPreferenceRange();
			if (prefRange != null) {
				top = timeView.getValueForTimeAsInteger(prefRange.getStart());
				bottom = timeView.getValueForTimeAsInteger(prefRange.getEnd());
				g2.setPaint(Color.GRAY);
				// The preference bar is 4 pixels wide against the right line, and the +1 includes
				// the end row.
				g2.fillRect(rightEdge - 4, top, 4, bottom - top + 1);
			}
		}
	}

	protected void paintLabel(String label, int top, Graphics2D g2) {
		// Works on a copy so the rotation doesn't carry over to later constraints drawn with the
		// caller's context.
		g2 = (Graphics2D) g2.create();
		
		g2.setPaint(Color.BLACK);

		FontMetrics fm = g2.getFontMetrics();
		Rectangle2D strLabelBounds = fm.getStringBounds(label, g2);

		// After the −90° rotation the text reads bottom to top. Starting it label-width + 4 pixels
		// below the top line makes it end 4 pixels under that line, with the glyphs extending left
		// of x = width − 7.
		AffineTransform trans = AffineTransform.getTranslateInstance(getWidth() - 7, top + strLabelBounds.getWidth() + 4);
		trans.concatenate(AffineTransform.getRotateInstance(-Math.PI / 2));
		g2.transform(trans);
		g2.drawString(label, 0, 0);
		g2.dispose();
	}
	
	protected Constraint[] mConstraints;
}
