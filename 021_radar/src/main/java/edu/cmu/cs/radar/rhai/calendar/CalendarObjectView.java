/*
 * Swing component that draws one CalendarObject inside a TimeView parent and lets the user drag or
 * resize it. It listens to its object: property, date-time and layer changes trigger revalidate,
 * and layer changes turn mouse handling on for every layer except preference. setHorizontalBounds
 * maps start and end times to y values through the TimeView, builds the outline (plus an offset
 * shadow for proposals), and sizes the component to cover both. Painting depends on the layer:
 * diagonal hatching for preference, a filled rounded box for existing, and the shadow then the box
 * for proposals. The inner MouseInteractor turns each drag into a rounded time written back to the
 * object.
 */
package edu.cmu.cs.radar.rhai.calendar;

import edu.cmu.cs.radar.rhai.spacetime.SwingHelper;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

public class CalendarObjectView extends JComponent implements
		CalendarObject.Listener {
	private static final long						serialVersionUID		= 1L;

	public static final BasicStroke					UNSELECTED_BORDER		= new BasicStroke(
																					1.0f);
	/**
	 * Dashes and gaps of 2 pixels; paintBorder draws it over a solid white stroke so the gaps show
	 * white.
	 */
	final BasicStroke								SELECTED_BORDER			= new BasicStroke(
																					1.0f,
																					BasicStroke.CAP_BUTT,
																					BasicStroke.JOIN_MITER,
																					10f,
																					new float[] { 2.0f },
																					0f);

	public static final Color						DEFAULT_COLOR			= new Color(
																					0xE0,
																					0xE0,
																					0xE0);
	/**
	 * Alpha 0x80 makes the shadow about half transparent over whatever lies beneath.
	 */
	public static final Color						SHADOW_COLOR			= new Color(
																					0xB0,
																					0xB0,
																					0xB0,
																					0x80);

	/**
	 * The proposal shadow is the outline shifted 3 right and 4 down; updateShapes narrows proposal
	 * outlines by 5 to make room for it.
	 */
	public static final int							X_SHADOW_OFFSET			= 3;
	public static final int							Y_SHADOW_OFFSET			= 4;

	protected CalendarObject						mCalendarObject;
	protected Color									mColor;
	protected boolean								mSelected;
	protected boolean								mInterimSelected;
	/**
	 * In component coordinates with its top-left at the origin; null until updateShapes runs, in
	 * which case contains returns false and paintComponent draws nothing.
	 */
	protected Shape									mOutline;
	/**
	 * Non-null only for the proposal layer.
	 */
	protected Shape									mShadow;
	protected MouseInteractor						mMouseInteractor;

	/**
	 * mMouseInteractor has to exist before the final layerChanged call, which activates or
	 * deactivates it according to the starting layer.
	 */
	public CalendarObjectView(CalendarObject calObj) {
		if (calObj == null) {
			throw new NullPointerException("argument 'calObj'");
		}
		mCalendarObject = calObj;
		setColor(DEFAULT_COLOR);
		setSelected(false);
		setInterimSelected(false);
		setFocusable(true);

		mMouseInteractor = new MouseInteractor();

		mCalendarObject.addCalendarObjectListener(this);

		layerChanged(mCalendarObject);
	}

	/**
	 * Null when the direct parent is not a TimeView; setHorizontalBounds and mouseDragged
	 * dereference the result without a test, so they need a TimeView parent.
	 */
	public TimeView getTimeView() {
		Component parent = getParent();
		return parent instanceof TimeView ? (TimeView) parent : null;
	}

	public CalendarObject getCalendarObject() {
		return mCalendarObject;
	}

	public Color getColor() {
		return this.mColor;
	}

	public void setColor(Color color) {
		mColor = color;
		repaint();
	}

	public void setSelected(boolean selected) {
		mSelected = selected;
		repaint();
	}

	protected boolean isSelected() {
		return mSelected;
	}

	protected void setInterimSelected(boolean interimSelected) {
		mInterimSelected = interimSelected;
		repaint();
	}

	public boolean getInterimSelected() {
		return mInterimSelected;
	}

	public String getID() {
		return mCalendarObject.getID();
	}

	public Time getStart() {
		return mCalendarObject.getStartDateTime().getAsTime();
	}

	public Time getEnd() {
		return mCalendarObject.getEndDateTime().getAsTime();
	}

	public int getLayer() {
		return mCalendarObject.getLayer();
	}

	public Time.Duration getDuration() {
		return mCalendarObject.getDuration();
	}

	public Color getBackgroundColor() {
		return mColor;
	}

	/**
	 * Foreground, border and selected colors all derive from darker(), so a selected box fills
	 * with the same shade as its border.
	 */
	public Color getForegroundColor() {
		return mColor.darker();
	}

	public Color getBorderColor() {
		return mColor.darker();
	}

	public Color getSelectedColor() {
		return mColor.darker();
	}

	public Color getShadowColor() {
		return SHADOW_COLOR;
	}

	public void propertyChanged(CalendarObject calObj, String property) {
		if (mCalendarObject == calObj) {
			revalidate();
		}
	}

	/**
	 * Vetoes only when the object is its own, the view sits in a TimeView, and the new times are
	 * not contained in that view's range. Every other case returns true. Dates are dropped through
	 * getAsTime, so only times of day are compared.
	 */
	public boolean checkDateTimesChange(CalendarObject calObj, DateTime newStart,
			DateTime newEnd) {
		if (mCalendarObject == calObj) {
			Time.Range newRange = new Time.Range(newStart.getAsTime(),
					newEnd.getAsTime());
			TimeView timeView = getTimeView();
			if (timeView != null) {
				return timeView.getRange().contains(newRange);
			}
		}
		return true;
	}

	public void dateTimesChanged(CalendarObject calObj) {
		if (mCalendarObject == calObj) {
			revalidate();
		}
	}

	/**
	 * Deactivating first keeps the interactor from being registered twice, since AWT accepts
	 * duplicate listeners, when the layer changes between two layers that both allow mouse input.
	 */
	public void layerChanged(CalendarObject calObj) {
		if (mCalendarObject == calObj) {
			if (getLayer() != CalendarObject.LAYER_PREFERENCE) {
				mMouseInteractor.deactivate();
				mMouseInteractor.activate();
			} else {
				mMouseInteractor.deactivate();
			}
			revalidate();
		}
	}

	/**
	 * While a move or resize is under way, the new bounds are scrolled into view; invokeLater runs
	 * the scroll on the event dispatch thread after the current call returns.
	 */
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		if (mMouseInteractor.mMouseState != MouseInteractor.STATE_MOUSE_UP) {
			SwingUtilities.invokeLater(new Runnable() {

				public void run() {
					Rectangle r = new Rectangle(0, 0, getWidth(), getHeight());
					scrollRectToVisible(r);
				}
			});
		}
	}

	/**
	 * Example: top 100, bottom 160, width 100 for an existing object gives height 61 and a 99 by
	 * 60 outline, so the bounds become (x, 100, 100, 61); the extra pixel holds the outline's
	 * right and bottom stroke. For a proposal the outline is 94 wide and the shadow reaches x 97
	 * and y 64, so the component is 98 by 65.
	 */
	public void setHorizontalBounds(int x, int width) {
		TimeView timeView = getTimeView();
		int top = timeView.getValueForTimeAsInteger(this.getStart());
		int bottom = timeView.getValueForTimeAsInteger(this.getEnd());
		int height = bottom - top + 1;

		this.updateShapes(new Rectangle(width - 1, height - 1));

		Area area = new Area(mOutline);
		if (mShadow != null) {
			area.add(new Area(mShadow));
		}
		Rectangle bounds = area.getBounds();

		this.setBounds(x + bounds.x, top + bounds.y, bounds.width + 1,
				bounds.height + 1);
	}

	/**
	 * Changes the width of the rectangle passed in for proposals, so callers should pass a
	 * rectangle they do not reuse.
	 */
	protected void updateShapes(Rectangle outlineBounds) {
		// modifier for layer 3 offset to have room for the shadow
		//
		int LAYER3_WIDTH_MODIFIER = 5;
		if (getLayer() == CalendarObject.LAYER_PROPOSAL)
			outlineBounds.width -= LAYER3_WIDTH_MODIFIER;
		mOutline = createOutline(outlineBounds.width, outlineBounds.height);
		mShadow = null;

		if (getLayer() == CalendarObject.LAYER_PROPOSAL) {
			GeneralPath shadow = new GeneralPath(mOutline);
			shadow.transform(AffineTransform.getTranslateInstance(
					X_SHADOW_OFFSET, Y_SHADOW_OFFSET));
			mShadow = shadow;
		}

	}

	/**
	 * Corner arcs of 15 pixels in each direction.
	 */
	protected Shape createOutline(int width, int height) {
		return new RoundRectangle2D.Float(0, 0, width, height, 15, 15);
	}

	/**
	 * Hit-testing follows the rounded outline, so presses on the clipped corners or on the shadow
	 * are not taken as inside this component.
	 */
	public boolean contains(int x, int y) {
		return mOutline != null ? mOutline.contains(x, y) : false;
	}

	/**
	 * A layer value outside the three constants paints nothing beyond the superclass.
	 */
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = SwingHelper.prepareGraphics(g);

		if (mOutline == null)
			return;

		switch (mCalendarObject.getLayer()) {
		case (CalendarObject.LAYER_PREFERENCE):
			paintComponentInPreferenceLayer(g2);
			break;

		case (CalendarObject.LAYER_EXISTING):
			paintComponentInExistingLayer(g2);
			break;

		case (CalendarObject.LAYER_PROPOSAL):
			paintComponentInProposalLayer(g2);
			break;
		}

	}

	/**
	 * Works on a copy of the graphics so the clip and stroke do not leak back to the caller. Lines
	 * run from (i, 0) to (i - height, height) every 16 pixels; i goes up to width + height so
	 * lines starting past the right edge still cross the lower part. Example: width 100, height 60
	 * gives i from 0 to 160, the last line ending at (100, 60).
	 */
	protected void paintComponentInPreferenceLayer(Graphics2D g2) {
		g2 = (Graphics2D) g2.create();
		g2.setClip(1, 1, getWidth() - 2, getHeight() - 2);
		Color paint = new Color(0.85f, 0.85f, 0.85f);
		g2.setStroke(new BasicStroke(1.0f));
		g2.setPaint(paint);
		int width = getWidth();
		int height = getHeight();
		for (int i = 0; i <= width + height; i += 16) {
			g2.drawLine(i, 0, i - height, height);
		}
		g2.dispose();
	}

	protected void paintComponentInExistingLayer(Graphics2D g2) {
		paintBackground(g2);
		paintBorder(g2);
	}

	/**
	 * The shadow is filled first so the box paints over the part it covers.
	 */
	protected void paintComponentInProposalLayer(Graphics2D g2) {
		if (mShadow != null) {
			g2.setPaint(getShadowColor());
			g2.fill(mShadow);
		}

		paintBackground(g2);
		paintBorder(g2);
	}

	protected void paintBackground(Graphics2D g2) {
		g2.setPaint(isSelected() ? getSelectedColor() : getBackgroundColor());
		g2.fill(mOutline);
	}

	protected void paintBorder(Graphics2D g2) {
		g2.setStroke(UNSELECTED_BORDER);
		if (isSelected()) {
			g2.setPaint(Color.WHITE);
			g2.draw(mOutline);
			g2.setStroke(SELECTED_BORDER);
		}
		g2.setPaint(getBorderColor());
		g2.draw(mOutline);
	}

	public String toString() {
		return ("View for: " + mCalendarObject.toString());
	}

	public class MouseInteractor extends MouseInputAdapter {
		/**
		 * STATE_MOUSE_UP is the only state outside a press; setBounds tests it to decide whether
		 * to scroll.
		 */
		protected static final int	STATE_MOUSE_UP			= 0;
		protected static final int	STATE_MOUSE_MOVE		= 1;
		protected static final int	STATE_MOUSE_GROW_START	= 2;
		protected static final int	STATE_MOUSE_GROW_END	= 3;
		protected int				mMouseState				= STATE_MOUSE_UP;

		/**
		 * Height in pixels of the bands at the top and bottom of the outline that start a resize
		 * rather than a move.
		 */
		protected static final int	GROW_REGION_HEIGHT		= 7;

		/**
		 * Press point in component coordinates; during a move its y is the grab offset that keeps
		 * the same spot of the box under the pointer.
		 */
		protected Point				mMouseDownLocation;

		public void activate() {
			CalendarObjectView.this.setAutoscrolls(true);
			CalendarObjectView.this.addMouseListener(this);
			CalendarObjectView.this.addMouseMotionListener(this);
		}

		public void deactivate() {
			CalendarObjectView.this.setAutoscrolls(false);
			CalendarObjectView.this.removeMouseListener(this);
			CalendarObjectView.this.removeMouseMotionListener(this);
		}

		public void mouseMoved(MouseEvent e) {
			Point mouseLocation = e.getPoint();
			if (pointInGrowStart(mouseLocation)) {
				CalendarObjectView.this.setCursor(Cursor
						.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
			} else if (pointInGrowEnd(mouseLocation)) {
				CalendarObjectView.this.setCursor(Cursor
						.getPredefinedCursor(Cursor.S_RESIZE_CURSOR));
			} else {
				CalendarObjectView.this.setCursor(Cursor
						.getPredefinedCursor(Cursor.MOVE_CURSOR));
			}
		}

		/**
		 * Every branch sets a state other than STATE_MOUSE_UP, so the view is always brought to
		 * the front by re-adding it at index 0 of its parent, and it is always selected.
		 */
		public void mousePressed(MouseEvent e) {
			mMouseDownLocation = e.getPoint();
			if (pointInGrowStart(mMouseDownLocation)) {
				mMouseState = STATE_MOUSE_GROW_START;
				CalendarObjectView.this.getTopLevelAncestor().setCursor(
						Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
			} else if (pointInGrowEnd(mMouseDownLocation)) {
				mMouseState = STATE_MOUSE_GROW_END;
				CalendarObjectView.this.getTopLevelAncestor().setCursor(
						Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR));
			} else {
				mMouseState = STATE_MOUSE_MOVE;
				CalendarObjectView.this.getTopLevelAncestor().setCursor(
						Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
			}
			if (mMouseState != STATE_MOUSE_UP) {
				CalendarObjectView.this.getParent().add(CalendarObjectView.this, 0);
				CalendarObjectView.this.setSelected(true);
			}
		}

		/**
		 * Clearing the state stops setBounds from scrolling, and setting the top-level cursor to
		 * null returns it to the default.
		 */
		public void mouseReleased(MouseEvent e) {
			mMouseState = STATE_MOUSE_UP;
			CalendarObjectView.this.getTopLevelAncestor().setCursor(null);
			CalendarObjectView.this.setSelected(false);
			CalendarObjectView.this.repaint();
			CalendarObjectView.this.requestFocusInWindow();
		}

		/**
		 * desiredStartY is in parent coordinates. Example: view at y 200, pressed at local y 30,
		 * dragged to local y 50: a move asks for the time at 220, while a resize uses the
		 * pointer's own 250. A null time from the TimeView ignores the drag.
		 */
		public void mouseDragged(MouseEvent e) {
			int desiredStartY = getY() + e.getY();
			if (mMouseState == STATE_MOUSE_MOVE) {
				desiredStartY -= mMouseDownLocation.y;
			}
			Time desiredTime = CalendarObjectView.this.getTimeView().getTimeForValue(desiredStartY);
			if (desiredTime != null) {
				// shift rounds to 5 minutes, ctrl to 1 minute, otherwise 15
				boolean roundTo5 = (e.getModifiersEx() & MouseEvent.SHIFT_DOWN_MASK) == MouseEvent.SHIFT_DOWN_MASK;
				// Ctrl is tested after Shift, so with both keys held the time rounds to 1 minute.
				boolean roundTo1 = (e.getModifiersEx() & MouseEvent.CTRL_DOWN_MASK) == MouseEvent.CTRL_DOWN_MASK;
				int roundTo = 15;
				if (roundTo5)
					roundTo = 5;
				if (roundTo1)
					roundTo = 1;
				desiredTime = desiredTime.roundToMinutes(roundTo);
				switch (mMouseState) {
				case (STATE_MOUSE_MOVE):
					mCalendarObject.moveTime(desiredTime);
					break;

				case (STATE_MOUSE_GROW_START):
					// A new start is applied only if it stays before the current end, and a new
					// end only if it stays after the current start, so a resize cannot give the
					// box zero or negative length.
					if (CalendarObjectView.this.getEnd().after(desiredTime))
						mCalendarObject.setStartTime(desiredTime);
					break;

				case (STATE_MOUSE_GROW_END):
					if (CalendarObjectView.this.getStart().before(desiredTime))
						mCalendarObject.setEndTime(desiredTime);
					break;
				}
			}
		}

		/**
		 * With the outline at y 0, any y of 7 or less starts a resize from the top. If the outline
		 * is under 14 pixels tall the two bands overlap, and mouseMoved and mousePressed pick the
		 * top band because they test it first.
		 */
		public boolean pointInGrowStart(Point pt) {
			Rectangle outlineBounds = mOutline.getBounds();
			if (pt.y <= outlineBounds.y + GROW_REGION_HEIGHT)
				return true;
			return false;
		}

		public boolean pointInGrowEnd(Point pt) {
			Rectangle outlineBounds = mOutline.getBounds();
			if (pt.y >= outlineBounds.y + outlineBounds.height
					- GROW_REGION_HEIGHT)
				return true;
			return false;
		}
	}
}
