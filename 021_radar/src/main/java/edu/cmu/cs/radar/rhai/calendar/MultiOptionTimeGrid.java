/*
 * Swing panel that lays out several TimeGrid columns side by side over one time range, each headed
 * by a radio button, with a column of constraint views at the right. addOption puts each new
 * option column where the constraints column was and moves that column one step right. All headers
 * share one ButtonGroup, so selecting one option deselects the others, and only the selected
 * column is tinted. DateFilter limits a collection to one day's objects. test feeds one shared
 * in-memory source through two day filters into two panels.
 */
package edu.cmu.cs.radar.rhai.calendar;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class MultiOptionTimeGrid extends JPanel {

    private static final long serialVersionUID = 1L;

    protected Object mLabel;

    protected Time.Range mRange;

    protected ArrayList mOptions;

    protected ConstraintsView mConstraintsView;

    protected ButtonGroup mOptionButtonGroup;

    public MultiOptionTimeGrid(Time.Range range) {
        if (range == null) {
            throw new NullPointerException("argument 'range'");
        }
        mRange = range;
        setBackground(Color.WHITE);
        setLayout(new GridBagLayout());
        GridBagConstraints gbcons = null;
        // The constraints view starts at column 0, row 1; each addOption pushes it one column
        // right, so it always follows the options.
        mConstraintsView = new ConstraintsView(range);
        gbcons = new GridBagConstraints();
        gbcons.gridx = 0;
        gbcons.gridy = 1;
        gbcons.weightx = 0.0;
        gbcons.fill = GridBagConstraints.BOTH;
        add(mConstraintsView, gbcons);
        mOptionButtonGroup = new ButtonGroup();
    }
    
    public Option addOption(CalendarObjectCollection calObjCol, String name) {
        Option option = new Option(calObjCol, mRange, name);
        GridBagLayout gblayout = (GridBagLayout) getLayout();
        GridBagConstraints gbcons = null;
        // GridBagLayout returns a copy of the constraints, so the incremented gridx only takes
        // effect once it is set back on the layout.
        gbcons = gblayout.getConstraints(mConstraintsView);
        int newOptionGridX = gbcons.gridx;
        gbcons.gridx++;
        gblayout.setConstraints(mConstraintsView, gbcons);
        gbcons = new GridBagConstraints();
        gbcons.gridx = newOptionGridX;
        gbcons.gridy = 0;
        gbcons.fill = GridBagConstraints.CENTER;
        gbcons.weightx = 0.0;
        gbcons.weighty = 0.0;
        // Row 0 holds the header and row 1 the grid. Only the grid gets weight, so extra space
        // goes to the option columns rather than to the headers or the constraints column.
        add(option.getHeader(), gbcons);
        gbcons = new GridBagConstraints();
        gbcons.gridx = newOptionGridX;
        gbcons.gridy = 1;
        gbcons.fill = GridBagConstraints.BOTH;
        gbcons.weightx = 1.0;
        gbcons.weighty = 1.0;
        add(option, gbcons);
        
        // Revalidating makes a panel that is already on screen lay itself out again with the new
        // column.
        revalidate();
        
        return option;
    }

    public void addConstraints(Constraint[] constraints) {
        mConstraintsView.add(new ConstraintView(constraints));
    }

    public class Option extends TimeGrid {
        
        private static final long serialVersionUID = 1L;

        protected JRadioButton mHeader;

        /**
         * The constructor is private and Option is an inner class, so an Option can only be
         * created through addOption, and it joins the enclosing panel's shared button group.
         */
        private Option(CalendarObjectCollection calObjCol, Time.Range range, String name) {
            super(calObjCol, range);
            mHeader = new JRadioButton(name);
            // A null background makes the header inherit its parent's background instead of
            // painting its own.
            mHeader.setBackground(null);
            mHeader.setFocusable(false);
            mHeader.addItemListener(new ItemListener() {
                
                @Override
                public void itemStateChanged(ItemEvent e) {
                    // This runs on both selection and deselection, so the previously selected
                    // option clears its tint when the group moves the selection.
                    setBackground(e.getStateChange() == ItemEvent.SELECTED ? new Color(235, 240, 242) : null);
                }
            });
            mOptionButtonGroup.add(mHeader);
        }

        public JRadioButton getHeader() {
            return mHeader;
        }

        public void select() {
            mHeader.setSelected(true);
        }
    }
    
    public static class DateFilter implements FilteredCalendarObjectCollection.Filter {
        
        public DateTime.Range mRange;
        
        public DateFilter(Date date) {
            if (date == null) {
                throw new NullPointerException("argument 'date'");
            }
            // The range spans the whole given date from 0:00 to 24:00. include keeps only objects
            // whose range DateTime.Range.contains reports as inside it.
            mRange = new DateTime.Range(new DateTime(date, new Time("0:00")), new DateTime(date, new Time("24:00")));
        }

        
        @Override
        public boolean include(CalendarObject calObj) {
            return mRange.contains(calObj.getDateTimeRange());
        }
    }
    
    public static void test() {
        MemoryCalendarObjectCollection calObjCol = new MemoryCalendarObjectCollection();
        DateTime monday = new DateTime("2004-12-20");
        MultiOptionTimeGrid mondayPanel = new MultiOptionTimeGrid(Time.Range.create("8:00--18:00"));
        // Each day panel sees the shared source through its own filtered collection, so an object
        // added to the source can appear only in the panel for its own day.
        FilteredCalendarObjectCollection mondayCalObjCol = new FilteredCalendarObjectCollection(new DateFilter(monday));
        mondayCalObjCol.connectToSource(calObjCol);
        mondayPanel.addOption(mondayCalObjCol, "x");
        
        DateTime tuesday = new DateTime("2004-12-21");
        MultiOptionTimeGrid tuesdayPanel = new MultiOptionTimeGrid(Time.Range.create("8:00--18:00"));
        FilteredCalendarObjectCollection tuesdayCalObjCol = new FilteredCalendarObjectCollection(new DateFilter(tuesday));
        tuesdayCalObjCol.connectToSource(calObjCol);
        tuesdayPanel.addOption(tuesdayCalObjCol, "y");
        
        CalendarObject calObj1 = new SimpleCalendarObject("id1", DateTime.Range.create("2004-12-20 10:00 -- 2004-12-20 11:00"));
        CalendarObject calObj2 = new SimpleCalendarObject("id2", DateTime.Range.create("2004-12-21 11:00 -- 2004-12-21 12:00"));
        calObjCol.addCalendarObject(calObj1);
        calObjCol.addCalendarObject(calObj2);

        JPanel days = new JPanel();
        days.add(mondayPanel);
        days.add(tuesdayPanel);
        
        ClassLoader classLoader = MultiOptionTimeGrid.class.getClassLoader();
        // The window icon is loaded from the classpath through this class's class loader.
        ImageIcon icon = new ImageIcon(classLoader.getResource("edu/cmu/cs/radar/rhai/media/radar-icon.png"));
        
        JFrame frame = new JFrame("Radar Rhai Calendar");
        frame.setIconImage(icon.getImage());
        frame.setLocation(300, 125);
        frame.setSize(800, 800);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.setContentPane(days);
        frame.setVisible(true);
    }

    public static void main(String[] args) {
        test();
    }
}
