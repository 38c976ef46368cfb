/*
 * Builds a scrollable calendar grid with one column per column label and one row per row label,
 * and a time grid in every cell that shows a calendar object collection the subclass supplies.
 * addColumn asks getCellCalendarObjectCollection for each cell's collection, wraps it in a
 * MultiOptionTimeGrid and adds it with a CellCoordinate constraint. CalendarGridLayoutManager
 * stores each cell under that coordinate in mComponentMap, which getCell also reads. The same
 * manager sizes the cells and positions the ColumnHeader and RowHeader labels so they line up with
 * the cells. installInScrollPane places the panel and both headers into a JScrollPane.
 */
package edu.cmu.cs.radar.rhai.calendar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public abstract class CalendarPanel extends JPanel {
	/**
	 * Called once for each cell as its column is added. The coordinate carries both indices and
	 * both labels, and the returned collection becomes the single option of that cell's time grid.
	 */
	protected abstract CalendarObjectCollection getCellCalendarObjectCollection(CellCoordinate coord);
	
	/**
	 * Creates a new <code>CalendarPanel</code> with no columns and a single unlabeled row.
	 * @param rowRange The time range displayed in each row
	 */
	public CalendarPanel(CalendarObjectCollection calObjCol, Time.Range rowRange) {
		// With no column labels, no cells are created until addColumn is called; the one row has
		// an empty label.
		this(calObjCol, rowRange, new String[0], new String[] { "" });
	}
	
	/**
	 * Creates a new <code>CalendarPanel</code>.
	 * @param rowRange The time range displayed in each row
	 */
	public CalendarPanel(CalendarObjectCollection calObjCol, Time.Range rowRange, Object[] columnLabels, Object[] rowLabels) {
		if (calObjCol == null) throw new NullPointerException("argument 'calObjCol'");
		if (rowRange == null) throw new NullPointerException("argument 'rowRange'");
		if (columnLabels == null) throw new NullPointerException("argument 'columnLabels'");
		if (rowLabels == null) throw new NullPointerException("argument 'rowLabels'");

		// Installing the layout manager must come before the column loop, because its constructor
		// creates mComponentMap and add() in addColumn stores each cell there.
		setLayout(new CalendarGridLayoutManager());
		setBackground(Color.WHITE);
		
		mCalendarObjectCollection = calObjCol;
		
		mRowRange = rowRange;
		
		// Rows are filled before columns because addColumn creates one cell for every row that
		// already exists.
		mRowLabels = new ArrayList<Object>(rowLabels.length);
		for (int row = 0; row < rowLabels.length; ++row) {
			Object label = rowLabels[row];
			if (label == null) throw new NullPointerException("argument rowLabels[" + row + "]");
			mRowLabels.add(label);
		}
		
		mColumnLabels = new ArrayList<Object>(columnLabels.length);
		for (int col = 0; col < columnLabels.length; ++col) {
			Object label = columnLabels[col];
			if (label == null) throw new NullPointerException("argument columnLabels[" + col + "]");
			// addColumn calls the abstract getCellCalendarObjectCollection, so a subclass override
			// runs inside this constructor, before the subclass's own field initializers and
			// constructor body.
			addColumn(columnLabels[col]);
		}

		// The headers are built after the columns. addColumn skips createLabels while
		// mColumnHeader is still null, and the ColumnHeader constructor then creates labels for
		// every column at once.
		mColumnHeader = new ColumnHeader();
		mRowHeader = new RowHeader();
	}
	
	public int addColumn(Object colLabel) {
		// The new column's index equals the current column count. For example, with two columns
		// and three rows, this returns 2 and adds cells (2,0), (2,1) and (2,2).
		int colIndex = mColumnLabels.size();
		mColumnLabels.add(new Column(colLabel));
		for (int rowIndex = 0; rowIndex < mRowLabels.size(); ++rowIndex) {
			CellCoordinate coord = new CellCoordinate(colIndex, colLabel, rowIndex, mRowLabels.get(rowIndex));
			CalendarObjectCollection calObjCol = getCellCalendarObjectCollection(coord);
			MultiOptionTimeGrid timeGrid = new MultiOptionTimeGrid(mRowRange);
			timeGrid.addOption(calObjCol, null);
			// The coordinate acts as the layout constraint, and
			// CalendarGridLayoutManager.addLayoutComponent files the grid under it in
			// mComponentMap.
			add(timeGrid, coord);
		}
		// Only the column header is rebuilt here, because adding a column does not change the
		// rows.
		if (mColumnHeader != null) mColumnHeader.createLabels();
		revalidate();
		return colIndex;
	}
	
	public ColumnHeader getColumnHeader() {
		return mColumnHeader;
	}

	public RowHeader getRowHeader() {
		return mRowHeader;
	}
	
	public TimeGrid getCell(int col, int row) {
		// Lookup uses only the two indices, because CellCoordinate equality ignores labels.
		// HashMap.get returns null for a coordinate outside the grid.
		return (TimeGrid) mComponentMap.get(new CellCoordinate(col, row));
	}

	public JScrollPane installInScrollPane() {
		return installInScrollPane(new JScrollPane());
	}

	public JScrollPane installInScrollPane(JScrollPane scrollPane) {
		if (scrollPane == null) throw new NullPointerException("argument 'scrollPane'");
		mScrollPane = scrollPane;
		mScrollPane.setViewportView(this);
		mScrollPane.setColumnHeaderView(getColumnHeader());
		mScrollPane.setRowHeaderView(getRowHeader());
		// Arrow clicks scroll 10 pixels and track clicks scroll 100 pixels, in both directions.
		mScrollPane.getVerticalScrollBar().setUnitIncrement(10);
		mScrollPane.getHorizontalScrollBar().setUnitIncrement(10);
		mScrollPane.getVerticalScrollBar().setBlockIncrement(100);
		mScrollPane.getHorizontalScrollBar().setBlockIncrement(100);
		mScrollPane.setBackground(Color.WHITE);
		
		// Each corner gets its own white JPanel, because a Swing component can have only one
		// parent.
		JPanel corner = new JPanel();
		corner.setBackground(Color.WHITE);
		mScrollPane.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, corner);
		corner = new JPanel();
		corner.setBackground(Color.WHITE);
		mScrollPane.setCorner(ScrollPaneConstants.UPPER_RIGHT_CORNER, corner);
		corner = new JPanel();
		corner.setBackground(Color.WHITE);
		mScrollPane.setCorner(ScrollPaneConstants.LOWER_LEFT_CORNER, corner);
		corner = new JPanel();
		corner.setBackground(Color.WHITE);
		mScrollPane.setCorner(ScrollPaneConstants.LOWER_RIGHT_CORNER, corner);
		
		return mScrollPane;
	}
	
	protected class Column {
		public Column(Object label) {
			if (label == null) throw new NullPointerException("argument 'label'");
			// Only the label's toString() result is kept, and that text is what the column header
			// shows.
			mLabel = label.toString();
		}
		
		public String getLabel() { return mLabel; }
		
		public int getWidth() { return mWidth; }
		public void setWidth(int width) { mWidth = width; }
		
		protected String mLabel;
		protected int mWidth;
	}
	
	protected class ColumnHeader extends JPanel {
		private static final long serialVersionUID = 1L;

		public ColumnHeader() {
			// With no layout manager, label bounds come only from
			// CalendarGridLayoutManager.layoutContainer.
			setLayout(null);
			setBackground(Color.WHITE);
			createLabels();
		}
		
		protected void createLabels() {
			// Clearing first lets createLabels be called again after addColumn without leaving
			// duplicate labels behind.
			removeAll();
			mLabels = new JLabel[mColumnLabels.size()];
			for (int col = 0; col < mColumnLabels.size(); ++col) {
				Column column = (Column) mColumnLabels.get(col);
				JLabel label = new JLabel(column.getLabel());
				label.setBackground(Color.WHITE);
				label.setVerticalAlignment(SwingConstants.CENTER);
				label.setHorizontalAlignment(SwingConstants.CENTER);
				mLabels[col] = label;
				add(label);
			}
		}
		
		@Override
		public Dimension getPreferredSize() {
			int height = 0;
			// Height comes from the first label and is 0 when there are no columns. Width follows
			// the calendar panel so the header scrolls in step with it.
			if (mLabels.length > 0) {
				JLabel label = mLabels[0];
				height = label.getPreferredSize().height;
			}
			return new Dimension(CalendarPanel.this.getPreferredSize().width, height);
		}

		protected JLabel[] mLabels;
	}

	protected class RowHeader extends JPanel {
		private static final long serialVersionUID = 1L;

		public RowHeader() {
			setLayout(null);
			setBackground(Color.WHITE);
			createLabels();
		}
		
		protected void createLabels() {
			removeAll();
			mLabels = new TimeLabel[mRowLabels.size()];
			for (int row = 0; row < mRowLabels.size(); ++row) {
				// Every row gets a TimeLabel over the same mRowRange, since each row shows that
				// same time span.
				TimeLabel label = new TimeLabel(mRowRange);
				mLabels[row] = label;
				add(label);
			}
		}
		
		@Override
		public Dimension getPreferredSize() {
			TimeLabel label = (mLabels.length > 0) ? mLabels[0] : null;
			int width = (label != null) ? label.getPreferredSize().width : 0;
			// Width comes from the first row label, or 0 with no rows. Height matches the calendar
			// panel for vertical scrolling.
			return new Dimension(width, CalendarPanel.this.getPreferredSize().height);
		}
		
		protected TimeLabel[] mLabels;
	}
	
	protected class CalendarGridLayoutManager implements LayoutManager2 {
		public CalendarGridLayoutManager() {
			mComponentMap = new HashMap<CellCoordinate, JComponent>();
		}
		
		public void addLayoutComponent(String name, Component comp) {
			// Components need a CellCoordinate constraint. Any other constraint object fails the
			// cast in the method below.
			throw new IllegalArgumentException("components must be added with a constraint");
		}

		public void addLayoutComponent(Component comp, Object constraints) {
			// Adding a second component at the same coordinate replaces the map entry for the
			// first.
			mComponentMap.put((CellCoordinate) constraints, (JComponent) comp);
		}

		public void removeLayoutComponent(Component comp) {
		}

		public void layoutContainer(Container parent) {
			int columnCount = mColumnLabels.size();
			int rowCount = mRowLabels.size();
			
			// The panel's width, minus the gaps, is split evenly. For example, width 300 with 3
			// columns gives (300 - 6) / 3 = 98 and a step of 101.
			double columnWidth = (getWidth() - (columnCount - 1) * COLUMN_PADDING) / (double) columnCount;
			double rowHeight = (getHeight() - (rowCount - 1) * ROW_PADDING) / (double) rowCount;

			double columnStep = columnWidth + COLUMN_PADDING;
			double rowStep = rowHeight + ROW_PADDING;
			
			for (int col = 0; col < columnCount; ++col) {
				// Both edges are rounded rather than the width alone, so rounding error never
				// builds up. Column 1 spans rint(101) to rint(199), which is 98 pixels.
				int left = (int) Math.rint(col * columnStep);
				int right = (int) Math.rint(col * columnStep + columnWidth);
				int width = right - left;
				for (int row = 0; row < rowCount; ++row) {
					// Rows follow the same rule. For example, height 230 with 3 rows gives (230 -
					// 20) / 3 = 70, so rows start at 0, 80 and 160.
					int top = (int) Math.rint(row * rowStep);
					int bottom = (int) Math.rint(row * rowStep + rowHeight);
					int height = bottom - top;
					JComponent comp = mComponentMap.get(new CellCoordinate(col, row));
					comp.setBounds(left, top, width, height);
				}
			}
			
			// Header labels reuse the cell offsets so each label sits exactly above or beside its
			// column or row.
			for (int col = 0; col < columnCount; ++col) {
				int left = (int) Math.rint(col * columnStep);
				int right = (int) Math.rint(col * columnStep + columnWidth);
				int width = right - left;
				JLabel label = mColumnHeader.mLabels[col];
				label.setBounds(left, 0, width, mColumnHeader.getPreferredSize().height);
			}
			
			for (int row = 0; row < rowCount; ++row) {
				int top = (int) Math.rint(row * rowStep);
				int bottom = (int) Math.rint(row * rowStep + rowHeight);
				int height = bottom - top;
				TimeLabel label = mRowHeader.mLabels[row];
				label.setBounds(0, top, label.getPreferredSize().width, height);
			}
		}

		public void invalidateLayout(Container target) {
		}

		public Dimension minimumLayoutSize(Container parent) {
			int columnCount = mColumnLabels.size();
			int rowCount = mRowLabels.size();
			
			// The size is the sum of each column's widest cell and each row's tallest cell, plus
			// the padding. For example, columns with minimum widths 100 and 120 give 3 + 100 + 120
			// = 223.
			int width = (columnCount - 1) * COLUMN_PADDING;
			int rowHeights[] = new int[rowCount];
			for (int col = 0; col < columnCount; ++col) {
				int colWidth = 0;
				for (int row = 0; row < rowCount; ++row) {
					JComponent comp = mComponentMap.get(new CellCoordinate(col, row));
					Dimension minimumSize = comp.getMinimumSize();
					colWidth = Math.max(colWidth, minimumSize.width);
					rowHeights[row] = Math.max(rowHeights[row], minimumSize.height);
				}
				width += colWidth;
			}

			int height = (rowCount - 1) * ROW_PADDING;
			for (int row = 0; row < rowCount; ++row)
				height += rowHeights[row];
			
			return new Dimension(width, height);
		}

		/**
		 * Uses the same summation as minimumLayoutSize, applied to preferred sizes.
		 */
		public Dimension preferredLayoutSize(Container parent) {
			int columnCount = mColumnLabels.size();
			int rowCount = mRowLabels.size();
			
			int width = (columnCount - 1) * COLUMN_PADDING;
			int rowHeights[] = new int[rowCount];
			for (int col = 0; col < columnCount; ++col) {
				int colWidth = 0;
				for (int row = 0; row < rowCount; ++row) {
					JComponent comp = mComponentMap.get(new CellCoordinate(col, row));
					Dimension preferredSize = comp.getPreferredSize();
					colWidth = Math.max(colWidth, preferredSize.width);
					rowHeights[row] = Math.max(rowHeights[row], preferredSize.height);
				}
				width += colWidth;
			}

			int height = (rowCount - 1) * ROW_PADDING;
			for (int row = 0; row < rowCount; ++row)
				height += rowHeights[row];
			
			return new Dimension(width, height);
		}

		/**
		 * Uses the same summation again, applied to each cell's maximum size.
		 */
		public Dimension maximumLayoutSize(Container target) {
			int columnCount = mColumnLabels.size();
			int rowCount = mRowLabels.size();
			
			int width = (columnCount - 1) * COLUMN_PADDING;
			int rowHeights[] = new int[rowCount];
			for (int col = 0; col < columnCount; ++col) {
				int colWidth = 0;
				for (int row = 0; row < rowCount; ++row) {
					JComponent comp = mComponentMap.get(new CellCoordinate(col, row));
					Dimension maximumSize = comp.getMaximumSize();
					colWidth = Math.max(colWidth, maximumSize.width);
					rowHeights[row] = Math.max(rowHeights[row], maximumSize.height);
				}
				width += colWidth;
			}

			int height = (rowCount - 1) * ROW_PADDING;
			for (int row = 0; row < rowCount; ++row)
				height += rowHeights[row];
			
			return new Dimension(width, height);
		}

		public float getLayoutAlignmentX(Container target) {
			// Centers the grid horizontally in any extra space, and getLayoutAlignmentY centers it
			// vertically.
			return 0.5f;
		}

		public float getLayoutAlignmentY(Container target) {
			return 0.5f;
		}
		
		/**
		 * These are the gaps in pixels between columns and between rows. The sizing methods and
		 * layoutContainer both use them.
		 */
		protected final int COLUMN_PADDING = 3;
		protected final int ROW_PADDING = 10;
	}
	
	public class CellCoordinate {
		public CellCoordinate(int columnIndex, int rowIndex) {
			mColumnIndex = columnIndex;
			mRowIndex = rowIndex;
		}
		
		/**
		 * This form is used when cells are created so the subclass can see the labels. Lookups can
		 * use the index-only constructor.
		 */
		public CellCoordinate(int columnIndex, Object columnLabel, int rowIndex, Object rowLabel) {
			mColumnIndex = columnIndex;
			mColumnLabel = columnLabel;
			mRowIndex = rowIndex;
			mRowLabel = rowLabel;
		}
		
		public int getColumnIndex() { return mColumnIndex; }
		public Object getColumnLabel() { return mColumnLabel; }
		public int getRowIndex() { return mRowIndex; }
		public Object getRowLabel() { return mRowLabel; }
		
		public int hashCode() {
			// Only the indices are hashed, matching equals. Symmetric coordinates such as (1,2)
			// and (2,1) share a hash, and equals tells them apart.
			return mColumnIndex ^ mRowIndex;
		}
		
		public boolean equals(CellCoordinate o) {
			return (mColumnIndex == o.mColumnIndex) && (mRowIndex == o.mRowIndex);
		}
		
		public boolean equals(Object o) {
			// Any argument that is not a CellCoordinate makes the cast throw ClassCastException.
			return equals((CellCoordinate) o);
		}
		
		protected int mColumnIndex;
		protected Object mColumnLabel;
		protected int mRowIndex;
		protected Object mRowLabel;
	}
	
	protected CalendarObjectCollection mCalendarObjectCollection;
	protected Time.Range mRowRange;
	/**
	 * This list holds Column objects created by addColumn, not the raw labels passed in.
	 */
	protected List<Object> mColumnLabels;
	protected List<Object> mRowLabels;
	protected ColumnHeader mColumnHeader;
	protected RowHeader mRowHeader;
	protected JScrollPane mScrollPane;
	/**
	 * The map is created by CalendarGridLayoutManager's constructor, not by the panel.
	 */
	protected Map<CellCoordinate, JComponent> mComponentMap;
}
