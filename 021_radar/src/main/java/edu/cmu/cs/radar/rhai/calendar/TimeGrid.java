package edu.cmu.cs.radar.rhai.calendar;

import edu.cmu.cs.radar.rhai.spacetime.SwingHelper;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * A calendar "grid", which has a time range of interest, and
 * the capability to contain CalendarObjectViews for display
 * in the grid.
 */
public class TimeGrid
    extends TimeView
    implements CalendarObjectCollection.Listener
{
    private static final long serialVersionUID = 1L;

    ///////////////
    // Private data and implementation

    /* Static class defines the layout manager
     * that positions CalendarObjectView objects
     * in the TimeGrid
     */
    private static class TimeGridLayoutManager
        implements LayoutManager
    {
        // Inner class which describes the
        // layout requirements for a range
        private static class RangeLayout
            extends Time.Range
        {
            /**
             * Views covering this sub-range of the timeline.
             */
            private List<COVLayout> mCOVLayouts;
            private int mColumnCount;
            /**
             * Columns already taken in this sub-range. Bit 0 is always set, so assigned columns
             * start at 1, matching the mColumn - 1 in setBounds.
             */
            private BitSet mColumns;

            public RangeLayout(Time.Range range)
            {
                this(range, null);
            }

            public RangeLayout(Time.Range range, List<COVLayout> covLayout)
            {
                super(range);
                // The supplied list is kept, not copied. splitRangeLayout hands in fresh copies so
                // the two halves never share one list.
                mCOVLayouts = (covLayout != null) ? covLayout : new ArrayList<COVLayout>();
                mColumnCount = 0;
                mColumns = new BitSet();
                mColumns.set(0);
            }

            public void addCOVLayout(COVLayout covLayout)
            {
                mCOVLayouts.add(covLayout);
            }

            public Split<RangeLayout> splitRangeLayout(Time timeToSplit)
            {
                Split<Time.Range> split = super.split(timeToSplit);
                Time.Range before = split.getBefore();
                Time.Range after = split.getAfter();

                RangeLayout beforeLayoutInfo =
                    (before != null) ? new RangeLayout(before, new ArrayList(mCOVLayouts)) : null;
                RangeLayout afterLayoutInfo =
                    (after != null) ? new RangeLayout(after, new ArrayList(mCOVLayouts)) : null;

                return new Split<RangeLayout>(beforeLayoutInfo, afterLayoutInfo);
            }

            public void backlinkCOVs()
            {
                for (COVLayout covLayout : mCOVLayouts)
                { covLayout.addRangeLayout(this); }
            }

            /**
             * Visit ranges in time order. The range that begins at a view's start overwrites its
             * total with size - 1, and later ranges add only the views that start there. For A
             * 9-11 and B 10-12, the ranges are 9-10 [A], 10-11 [A,B] and 11-12 [B], and both
             * totals end at 1.
             */
            public void computeConflicts()
            {
                // First, count how many conflicts start at this range:
                int startsHere = 0;
                for (COVLayout covLayout : mCOVLayouts)
                {
                    // A range beginning exactly at each view's start exists because addCOVToRanges
                    // splits the timeline there.
                    if (covLayout.mCOV.getStart().equals(this.getStart()))
                    { startsHere++; }
                }
                // Now update conflict totals
                int size = mCOVLayouts.size();
                for (COVLayout covLayout : mCOVLayouts)
                {
                    if (covLayout.mCOV.getStart().equals(this.getStart()))
                    {
                        covLayout.mTotalConflicts = size - 1;
                    } else
                    {
                        covLayout.mTotalConflicts += startsHere;
                    }
                    covLayout.mConcurrentConflicts = Math.max(covLayout.mConcurrentConflicts, size - 1);
                }
            }

            /**
             * Counts only ever grow. Stopping when there is no increase ends the mutual recursion
             * with COVLayout.propagateColumnCount.
             */
            public void propagateColumnCount(int columnCount)
            {
                if (columnCount <= this.mColumnCount)
                { return; }
                this.mColumnCount = columnCount;
                for (COVLayout covLayout : mCOVLayouts)
                { covLayout.propagateColumnCount(mColumnCount); }
            }

            public String toString()
            {
                return (super.toString() + ": " +
                        mCOVLayouts.size() + ", " +
                        mColumnCount);
            }
        }

        private static class COVLayout
            implements Comparable<COVLayout>
        {
            private CalendarObjectView mCOV;
            private List<RangeLayout> mRangeLayouts;
            private int mColumn;
            private int mColumnCount;
            private int mConcurrentConflicts;
            private int mTotalConflicts;

            public COVLayout(CalendarObjectView calendarObjectView)
            {
                mCOV = calendarObjectView;
                mRangeLayouts = new ArrayList<RangeLayout>();
            }

            /**
             * Resulting order: more total conflicts first, then longer duration, then earlier
             * start.
             */
            public int compareTo(COVLayout covLayout)
            {
                // Higher number = fewer conflicts, then shorter, then later start
                int result = mTotalConflicts - covLayout.mTotalConflicts;
                if (result == 0)
                {
                    Time.Duration duration = mCOV.getDuration();
                    Time.Duration otherDuration = covLayout.mCOV.getDuration();
                    result = duration.compareTo(otherDuration);
                }
                if (result == 0)
                { result = -(mCOV.getStart().compareTo(covLayout.mCOV.getStart())); }
                return -result;
            }

            public void addRangeLayout(RangeLayout rangeLayout)
            {
                mRangeLayouts.add(rangeLayout);
            }

            public void pickColumn()
            {
                // Takes the lowest column free in every range this view spans. Because bit 0 is
                // preset, the result is at least 1 whenever the view spans a range.
                BitSet availColumns = new BitSet();
                for (RangeLayout rangeLayout : mRangeLayouts)
                {
                    availColumns.or(rangeLayout.mColumns);
                }
                mColumn = availColumns.nextClearBit(0);
                for (RangeLayout rangeLayout : mRangeLayouts)
                {
                    // Reserves the column in all spanned ranges so later views in the sort order
                    // skip it.
                    rangeLayout.mColumns.set(mColumn);
                }
            }

            /**
             * Spreading through linked ranges and views gives every view in a chain of overlaps
             * the same count: the highest column used in that chain.
             */
            public void propagateColumnCount(int columnCount)
            {
                if (columnCount <= mColumnCount)
                { return; }
                mColumnCount = columnCount;
                for (RangeLayout rangeLayout : mRangeLayouts)
                { rangeLayout.propagateColumnCount(mColumnCount); }
            }

            public void setBounds(TimeGrid timeGrid)
            {
                int width = timeGrid.getWidth();
                // Columns are 1-based. Column 2 of 3 on a width of 150 spans round(50) to
                // round(100). Only horizontal bounds are set here.
                int left = (int)Math.round(((double)(mColumn - 1) / (double)mColumnCount) * width);
                int right = (int)Math.round(((double)mColumn / (double)mColumnCount) * width);
                mCOV.setHorizontalBounds(left, right - left);
            }

            public String toString()
            {
                return (mCOV.toString() + ": " +
                        mConcurrentConflicts + ", " +
                        mTotalConflicts + ", " +
                        mRangeLayouts.size() + ", " +
                        mColumn + ", " + mColumnCount);
            }

        }

        ///////////
        // Layout implementation

        public void addLayoutComponent(String name, Component comp)
        {
            // Only checks the type. Nothing is recorded, since layout reads the container's layers
            // directly.
            if (! (comp instanceof CalendarObjectView))
            {
                throw new IllegalArgumentException
                    ("'comp' is not of type 'CalendarObjectView'");
            }
        }


        public void layoutContainer(Container parent)
        {
            if (! (parent instanceof TimeGrid))
            {
                throw new IllegalArgumentException
                    ("'parent' is not of type 'TimeGrid'");
            }
            TimeGrid timeGrid = (TimeGrid)parent;

            // Holding the tree lock keeps the component lists stable while the layers are read and
            // laid out.
            synchronized (parent.getTreeLock())
            {
                // Layer 1 is laid out alone. Layers 2 and 3 share one pass so their views split
                // columns with each other but not with layer 1.
                Component[] preferenceLayer = timeGrid.getComponentsInLayer(CalendarObject.LAYER_PREFERENCE);
                Component[] existingLayer = timeGrid.getComponentsInLayer(CalendarObject.LAYER_EXISTING);
                Component[] proposalLayer = timeGrid.getComponentsInLayer(CalendarObject.LAYER_PROPOSAL);

                Component[] layer = new Component[existingLayer.length + proposalLayer.length];
                System.arraycopy(existingLayer, 0, layer, 0, existingLayer.length);
                System.arraycopy(proposalLayer, 0, layer, existingLayer.length, proposalLayer.length);

                doLayout(timeGrid, preferenceLayer);
                doLayout(timeGrid, layer);
            }

            parent.repaint();
        }

        public Dimension minimumLayoutSize(Container parent)
        {
            return parent.getMinimumSize();
        }

        public Dimension preferredLayoutSize(Container parent)
        {
            return parent.getPreferredSize();
        }

        public void removeLayoutComponent(Component comp)
        {
        }

        ///////
        // Draw all CalendarObjectViews in
        // the TimeGrid's Time range

        public void doLayout(TimeGrid timeGrid, Component[] children)
        {
            // Step:
            //  1. Split times at the start of each additional CalendarObjectView onto our timeline
            //  2. Layout CalendarObjectView objects along our timeline
            //  3. Sort CalendarObjectView objects by number of total conflicts, then by duration, then by start.
            //  4. Assign column information to each CalendarObjectView
            //  5. Assign each CalendarObjectView bounds

            List<RangeLayout> rangeLayouts = new LinkedList<RangeLayout>(); // timeline, one range for each conflict sub-range

            // Create COVLayout objects
            List<COVLayout> covLayouts = new ArrayList<COVLayout>();

            // Create initial single max time range
            rangeLayouts.add(new RangeLayout(new Time.Range(new Time(0, 0, 0), new Time(24, 0, 0))));

            // Take each CalendarObjectView and "score" it
            for (Component element : children)
            {
                // Every component in these layers must be a CalendarObjectView, or the cast throws
                // ClassCastException.
                CalendarObjectView cov = (CalendarObjectView)element;

                // Add to our timeline
                COVLayout covLayout = addCOVToRanges(cov, rangeLayouts);

                // Keep the layout for this CalendarObjectView
                covLayouts.add(covLayout);

            }

            // Now link each range to its CalendarObjectViews and compute their conflicts
            for (RangeLayout rangeLayout : rangeLayouts)
            {
                // Back-links must exist before conflicts are counted, and the list is in time
                // order as computeConflicts requires.
                rangeLayout.backlinkCOVs();
                rangeLayout.computeConflicts();
            }

            // Now sort the CalendarObjectViews by total conflicts, duration, then start
            Collections.sort(covLayouts);

            // Now pick a column for each COVLayout
            for (COVLayout covLayout : covLayouts)
            {
                covLayout.pickColumn();
            }

            // Now compute column counts for all COV's and ranges
            for (COVLayout covLayout : covLayouts)
            {
                covLayout.propagateColumnCount(covLayout.mColumn);
            }

            // Now set all bounds
            for (COVLayout covLayout : covLayouts)
            {
                covLayout.setBounds(timeGrid);
            }
        }

        /**
         * Precondition: rangeLayouts is contiguous, sorted and covers 0:00-24:00. The range
         * holding a start is found as start <= t < end.
         */
        private COVLayout addCOVToRanges(CalendarObjectView newCOV, List<RangeLayout> rangeLayouts)
        {
            // Create COVLayout for this CalendarObjectView
            COVLayout covLayout = new COVLayout(newCOV);

            // Split times at the start of each additional CalendarObjectView onto our timeline
            // Some ranges will get split due to the introduction of this CalendarObjectView
            ListIterator<RangeLayout> iter = rangeLayouts.listIterator();
            // Scan forward to find the range I overlap
            while (iter.hasNext())
            {
                RangeLayout cur = iter.next();
                if ((cur.getStart().beforeOrEqual(newCOV.getStart()))
                    &&
                    (newCOV.getStart().before(cur.getEnd())))
                {
                    // Got it, split it into two at the given COV's start time
                    iter.remove();
                    // The after half is never null here, since the start lies strictly before
                    // cur's end.
                    Time.Range.Split<RangeLayout> split = cur.splitRangeLayout(newCOV.getStart());
                    RangeLayout before = split.getBefore();
                    if (before != null)
                    { iter.add(before); }
                    iter.add(split.getAfter());
                    // One has been removed, so backup one and continue to below
                    iter.previous();
                    break;
                }
            }
            // All intervening ranges will just add a reference to this CalendarObjectView
            // The last one will be split
            while (iter.hasNext())
            {
                RangeLayout cur = iter.next();
                // A range ending exactly at the view's end falls to the else branch. Splitting
                // there leaves after as null.
                if (cur.getEnd().before(newCOV.getEnd()))
                {
                    cur.addCOVLayout(covLayout);
                } else
                {
                    // split the last range
                    Time.Range.Split<RangeLayout> split = cur.splitRangeLayout(newCOV.getEnd());
                    RangeLayout before = split.getBefore();
                    RangeLayout after = split.getAfter();
                    if (before == null)
                    {
                        // A zero-length view ends where cur starts, so it is kept in cur.
                        cur.addCOVLayout(covLayout);
                        break;
                    }
                    // Here cur starts before the view's end, so the before half exists.
                    before.addCOVLayout(covLayout);
                    // set() replaces cur, the element last returned by next(). No add or remove
                    // has happened since.
                    iter.set(before);
                    if (after != null)
                    { iter.add(after); }
                    break;
                }
            }

            return covLayout;
        }
    }

    protected CalendarObjectCollection mCalendarObjectCollection;

    // This keeps the mapping between CalendarObjectCollection objects 
    // and their respective viewer CalendarObjectView objects
    protected Map<CalendarObject, CalendarObjectView> mCalendarObjectViewMap;

    ///////
    // Calendar Object Collection callback implementation

    public void calendarObjectAdded(AbstractCalendarObjectCollection source,
                                    CalendarObject calObj)
    {
        // Events from any other collection are ignored.
        if (source == mCalendarObjectCollection)
        {
            add(calObj);
        }
    }

    public void calendarObjectRemoved(AbstractCalendarObjectCollection source,
                                      CalendarObject calObj)
    {
        if (source == mCalendarObjectCollection)
        {
            remove(calObj);
        }
    }


    public void calendarObjectChanged(AbstractCalendarObjectCollection source,
                                      CalendarObject calObj)
    {
    }

    ///////////
    // CalendarObject management

    /**
     * Add the given CalendarObject
     */
    protected void add(CalendarObject calObj)
    {
        // Each CalendarObject may have only one view in this grid.
        if (mCalendarObjectViewMap.containsKey(calObj))
        {
            throw new IllegalArgumentException
                (calObj.toString() + " is alread showing in this TimeGrid");
        }
        CalendarObjectView cov  = new CalendarObjectView(calObj);
        mCalendarObjectViewMap.put(calObj, cov);
        // The view's layer decides which layout pass places it: layer 1 alone, or layers 2 and 3
        // together.
        this.add(cov, new Integer(cov.getLayer()));
        this.revalidate();
    }

    /**
     * Remove the given CalendarObject
     */
    protected void remove(CalendarObject calObj)
    {
        CalendarObjectView cov = mCalendarObjectViewMap.remove(calObj);
        if (cov == null)
        {
            throw new IllegalArgumentException
                (calObj.toString() + " is not showing in this TimeGrid");
        }
        this.remove(cov);
        this.revalidate();
    }

    ///////////////////
    // Construction and destruction

    public TimeGrid(CalendarObjectCollection calObjCol, 
                    Time.Range range)
    {
        super(range);

        this.setLayout(new TimeGridLayoutManager());
        this.mCalendarObjectViewMap = new HashMap<CalendarObject, CalendarObjectView>();

        // A null collection is accepted. No listener is then registered and the grid fills only
        // through add().
        if (calObjCol != null)
        {
            this.mCalendarObjectCollection = calObjCol;
            this.mCalendarObjectCollection.addCalendarObjectCollectionListener(this);
        }
    }

    ///////
    // Add a CalendarObjectView

    public void add(CalendarObjectView cov)
    {
        // This bypasses mCalendarObjectViewMap, so remove(CalendarObject) will not find views
        // added this way.
        this.add(cov, new Integer(cov.getLayer()));
    }

    ///////////
    // Paint for lines at 15 minute intervals
    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);

        Graphics2D g2 = SwingHelper.prepareGraphics(g);

        // Start at the hour at or before the start, draw a line every 15 minutes, stop at the hour at or after the end
        Time currentTime = this.getStart().roundDownToHour();
        // From a range of 9:10-10:50, lines are drawn at 9:00, 9:15 and so on through 11:00. Both
        // bounds are whole hours, so 15-minute steps land exactly on lastHour.
        Time lastHour = this.getEnd().roundUpToHour();

        while (true)
        {
            int y = this.getValueForTimeAsInteger(currentTime);

            // Draw light gray line
            g2.setColor((currentTime.isHour()) ? HOUR_GRAY : QUARTER_HOUR_GRAY);
            g2.drawLine(0, y, this.getWidth(), y);

            // Breaking before stepping keeps addMinutes from going past 24:00, which would throw.
            if (currentTime.afterOrEqual(lastHour)) { break; }
            currentTime = currentTime.addMinutes(15);
        }

        // Draw a border
        g2.setColor(Color.GRAY);
        g2.drawRect(0, 0, this.getWidth() - 1, this.getHeight() - 1);
    }

    public Dimension getMinimumSize()
    {
        Dimension dim = super.getMinimumSize();
        // Width is fixed at 150 whatever the superclass computes. Height is kept.
        dim.width = 150;
        return dim;
    }

    public Dimension getPreferredSize()
    {
        Dimension dim = super.getPreferredSize();
        dim.width = 150;
        return dim;
    }

    public CalendarObjectView getCalendarObject(String id)
    {
        if (id == null) { throw new NullPointerException("argument 'id'"); }
        for (Component element : this.getComponents())
        {
            // Assumes every child is a CalendarObjectView.
            CalendarObjectView cov = (CalendarObjectView)element;
            String covID = cov.getID();
            if ((covID != null) && (id.equals(covID)))
            { return cov; }
        }
        return null;
    }

}
