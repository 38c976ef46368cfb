package edu.cmu.cs.radar.rhai.spacetime;

import edu.cmu.cs.radar.rhai.calendar.DateTime;
import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeNode;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Rectangle2D;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Month calendar drawn as a 9 by 8 grid of cells: a title row with month arrows, a day-label row,
 * then six week rows in columns 1 to 7. The mouse picks a day or rolls the month, and request
 * drags drop onto a day.
 */
public class DatePicker extends JPanel 
  implements ComponentDragListener, SelectionListener {
  private static final long serialVersionUID = 0L;
  
  /** <p>Date selected.</p>
   */
  private Date _selectedDate;
  
  /** <p>Previously selected date.</p>
   */
  private Date _previouslySelectedDate;
  
  /** <p>Day from <code>_selectedDate</code> field.</p>
   */
  private int _selectedDay;
  
  /** <p>Month from <code>_selectedDate</code> field.</p>
   */
  private int _selectedMonth;

  /** <p>Year from <code>_selectedDate</code> field.</p>
   */
  private int _selectedYear;
  
  /** <p>Currently displayed month.</p>
   */
  private Date _currentDate;
  
  /** <p>Month extracted from <code>_currentDate</code> field.</p>
   */
  private int _currentMonth;
  
  /** <p>Year extracted from <code>_currentDate</code> field.</p>
   */
  private int _currentYear;
  
  /** <p>Day of week of the first day of the month [1...7].</p>
   */
  private int _firstDayInMonth;
  
  /** <p>Days in calendar month.</p>
   */
  private int _daysInMonth;

  /** <p>Days in previous calendar month.</p>
   */
  private int _daysInPrevMonth;
  
  /** <p>Target cell coordinates during a drag operation or null if no 
   * operation is active.</p>
   */
  private Point _targetCell;

  /** <p>Indicates if a valid range is in force, otherwise all days are 
   * "clickable".</p>
   */
  private boolean _usingValidRange;
  
  /** <p>Starting day of month [1...31] of valid range.  Valid if "using a 
   * valid range".</p>
   */
  private int _startDay;

  /** <p>Starting month [0...11] of valid range.  Valid if "using a valid 
   * range".</p>
   */
  private int _startMonth;
  
  /** <p>Starting year of valid range.  Valid if "using a valid range".</p>
   */
  private int _startYear;

  /** <p>Stopping day of month [1...31] of valid range.  Valid if "using a
   * valid range".</p>
   */
  private int _stopDay;

  /** <p>Stopping month [0...11] of valid range.  Valid if "using a valid
   * range".</p>
   */
  private int _stopMonth;
  
  /** <p>Stopping year of valid range.  Valid if "using a valid range".</p>
   */
  private int _stopYear;
  
  /** <p>The data model for the calendar.</p>
   */
  private RequestListModel _listModel;
  
  /** <p>Calendar used by the class, recycled for efficiency.</p>
   */
  private GregorianCalendar _calendar;
  
  /** <p>Date selection listeners for this panel.</p>
   */
  private List<DateSelectionListener> _listeners;
  
  /** <p>Drag and drop container.</p>
   */
  private ComponentDragContainer _dragContainer;
  
  /** <p>Labels for months.</p>
   */
  static private final String[] monthLabels = new String[] {
    "January",
    "February",
    "March",
    "April",
    "May",
    "June",
    "July", 
    "August",
    "September",
    "October",
    "November",
    "December"
    };

  /** <p>Labels for days of the week, "S" is Sunday and Saturday.</p>
   */
  static private final String[] dayLabels = new String[] {
    "S",
    "M",
    "T",
    "W",
    "Th",
    "F",
    "S"
    };

  /** <p>Height and width of a calendar date cell.</p>
   */
  static private int CELL_WIDTH = 16;
  static private int CELL_HEIGHT = 16;
  
  /** <p>Information necessary to display a day for the calendar.</p>
   */
  private static class DayInfo {
    /**
     * Day of month shown in the cell; for spill-over cells this is a day of the adjacent month.
     */
    public int day;
    /**
     * Month [0...11] the cell belongs to, already wrapped across December and January.
     */
    public int month;
    public boolean prevMonth;
    public boolean nextMonth;
    /**
     * Always true when no valid range is in force.
     */
    public boolean valid;
    public boolean startDay;
    public boolean stopDay;
    
    public DayInfo(int day, int month, boolean prevMonth, boolean nextMonth, 
      boolean valid, boolean startDay, boolean stopDay) {
      this.day = day;
      this.month = month;
      this.prevMonth = prevMonth;
      this.nextMonth = nextMonth;
      this.valid = valid;
      this.startDay = startDay;
      this.stopDay = stopDay;
    }
  }
  
  /** <p>Create and instance of the date picker.</p>
   * 
   * @param listModel data model
   */
  public DatePicker(RequestListModel listModel) {
    // Minimum size is 9 x 16 = 144 wide and 8 x 16 = 128 high.
    setSize(getMinimumSize());
    setBackground(Color.white);
    
    // Starts at the epoch, and _currentDate shares the same Date. _previouslySelectedDate stays
    // null, so the first notification is never suppressed.
    _selectedDate = new Date(0L);
    _currentDate = _selectedDate;
    _listeners = new ArrayList<DateSelectionListener>();
    _usingValidRange = false;
    _calendar = new GregorianCalendar();
    
    // Must run before the first paint, which reads the derived month fields.
    calculateMonth();
    
    _listModel = listModel;
    
    // Add a listener to the list data so that we know to repaint when the data
    // changes.
    listModel.addListDataListener(new ListDataListener() {
      public void contentsChanged(ListDataEvent e) {
        DatePicker.this.repaint();
      }
      
      public void intervalAdded(ListDataEvent e) {
      }
      
      public void intervalRemoved(ListDataEvent e) {
      }
    });
    
    // Add a mouse listener to manage the mouse as it interacts with the calendar.
    addMouseListener(new MouseListener() {
      public void mouseClicked(MouseEvent e) {
        Point p = e.getPoint();
        // Centres the 9-cell layout. paint and componentDragged use the same offset, so hit
        // testing and drawing line up.
        int xoffset = (getWidth() - CELL_WIDTH * 9) / 2;
        
        int monthRoll = 0;
        
        // These rectangles match the arrow triangles drawn in the first and last cell of the title
        // row.
        Rectangle2D leftRect = new Rectangle2D.Float(0, 0, CELL_WIDTH, CELL_HEIGHT);
        Rectangle2D rightRect = new Rectangle2D.Float(getWidth()-CELL_WIDTH, 0, CELL_WIDTH, CELL_HEIGHT);
        
        // Clicked on the backward month roll?
        if(leftRect.contains(p.x, p.y))
          monthRoll = -1;
        
        // Clicked on the forward month roll?
        else if(rightRect.contains(p.x, p.y))
          monthRoll = 1;
        
        // Roll the month if an arrow was clicked, otherwise check for a day selection!
        if(monthRoll != 0) {
          GregorianCalendar calendar = new GregorianCalendar();
          calendar.setTime(_currentDate);

          rollCalendarMonth(calendar, monthRoll);
          _currentDate = calendar.getTime();
    
          calculateMonth();
          repaint();
          return;  
        }
        else if(p.y > 2 * CELL_HEIGHT && 
          p.x - xoffset > CELL_WIDTH && p.x - xoffset < 8 * CELL_WIDTH) {
          
          // Grid column 0 starts one cell right of xoffset and row 0 starts two rows down.
          // Example: with xoffset 8, p.x 40 gives 32 / 16 - 1 = 1.
          int x = (p.x - xoffset) / CELL_WIDTH - 1;
          int y = p.y / CELL_HEIGHT - 2;
          
          // Check for valid position
          DayInfo dayInfo = getDayInfo(x, y);
          if(!dayInfo.valid)
            return;
          
          // Clicking a grey spill-over day moves the displayed month first, so the chosen day is
          // set in that month.
          _calendar.setTime(_currentDate);
          if(dayInfo.prevMonth) {
            rollCalendarMonth(_calendar, -1);
            _currentDate = _calendar.getTime();
          }
          else if(dayInfo.nextMonth) {
            rollCalendarMonth(_calendar, 1);
            _currentDate = _calendar.getTime();
          }
          
          _calendar.set(Calendar.DAY_OF_MONTH, dayInfo.day);
          // The previous date is kept so notifyDateSelected can skip an unchanged day.
          _previouslySelectedDate = _selectedDate;
          _selectedDate = _calendar.getTime();
          
          // Derived fields must be refreshed before repaint and listeners see the new date.
          calculateMonth();
          repaint();
          
          Services.logger.info("The user selected date '" +
            _selectedDate.toString() + "' in the calendar");
          
          notifyDateSelected();
          return;
        }
      }
      public void mouseEntered(MouseEvent e) {}
      public void mouseExited(MouseEvent e) {}
      public void mousePressed(MouseEvent e) {}
      public void mouseReleased(MouseEvent e) {}
    });
    
    addComponentListener(new ComponentListener() {
      public void componentHidden(ComponentEvent e) {}
      public void componentMoved(ComponentEvent e) {}
      public void componentResized(ComponentEvent e) {
        DatePicker.this.repaint();
      }
      public void componentShown(ComponentEvent e) {}
    });
  }
  
  /** <p>Set the valid date range.  Indicate where the start and stop date are
   * valid, otherwise they are not valid.</p>
   * 
   * @param startDate start date
   * @param stopDate stop date
   */
  public void setValidDateRange(Date startDate, Date stopDate) {
    // Only the year, month and day of each bound are kept. The time of day is ignored and both
    // bounds are inclusive.
    _usingValidRange = true;
    
    _calendar.setTime(startDate);
    _startDay = _calendar.get(Calendar.DAY_OF_MONTH);
    _startMonth = _calendar.get(Calendar.MONTH);
    _startYear = _calendar.get(Calendar.YEAR);

    _calendar.setTime(stopDate);
    _stopDay = _calendar.get(Calendar.DAY_OF_MONTH);
    _stopMonth = _calendar.get(Calendar.MONTH);
    _stopYear = _calendar.get(Calendar.YEAR);
    
    // Move the selected date to the start date if necessary!
    int selectedKey = dateKey(_selectedYear, _selectedMonth, _selectedDay);
    // A selection outside the range moves to the start date, which also becomes the displayed
    // month.
    if(selectedKey < dateKey(_startYear, _startMonth, _startDay) ||
      selectedKey > dateKey(_stopYear, _stopMonth, _stopDay)) {
      
      _currentDate = startDate;
      _previouslySelectedDate = _selectedDate;
      _selectedDate = startDate;
      calculateMonth();
      repaint();
      notifyDateSelected();
    }
  }
  
  /** <p>Set the new selection date.</p>
   * 
   * @param date date to select
   */
  public void setSelectedDate(Date date) {
    _previouslySelectedDate = _selectedDate;
    _selectedDate = date;
    calculateMonth();
    notifyDateSelected();
    repaint();
  }
  
  /** <p>Clear the valid date range.  Disabling it.</p>
   */
  public void clearValidDateRange() {
    _usingValidRange = false;
    repaint();
  }
  
  /** <p>Notify the date selection listeners that a new date has been selected.</p>
   */
  private void notifyDateSelected() {
    
    // Listeners are skipped when the new selection falls on the same calendar day as the previous
    // one, compared by year and day of year. With no previous date they are always called.
    if(_previouslySelectedDate != null) {
      // Just return if we are resetting the same date
      _calendar.setTime(_previouslySelectedDate);
      int previousYear = _calendar.get(Calendar.YEAR);
      int previousDay = _calendar.get(Calendar.DAY_OF_YEAR);
      
      _calendar.setTime(_selectedDate);
      int year = _calendar.get(Calendar.YEAR);
      int day = _calendar.get(Calendar.DAY_OF_YEAR);
      
      if(previousYear == year && previousDay == day)
        return;
    }
    
    for(DateSelectionListener listener: _listeners) {
      listener.selectDate(_selectedDate);
    }
  }
  
  /** <p>Roll the date into the next or last month, taking into account that 
   * the calendar may already be in its last or first month!</p>
   * 
   * @param calendar calendar to adjust
   * @param interval the amount to adjust
   */
  private void rollCalendarMonth(GregorianCalendar calendar, int interval) {
    // Negative intervals are applied in full, while any positive interval moves forward exactly
    // one month. Calendar.add clamps the day, so January 31 plus one month lands on the last day
    // of February.
    if(interval == 0)
      return;
    
    int monthRoll = 0;
    if(interval < 0)
      monthRoll = interval;
    
    else if(interval > 0)
      monthRoll = 1;
    
    if(monthRoll != 0)
      calendar.add(Calendar.MONTH, monthRoll);
  }
  
  /** <p>Calculate the necessary date/time information related to the selected
   * date.  A few day numbers and month numbers are stored locally, to make
   * labeling the calendar easier.</p>
   */
  private void calculateMonth() {
    // Uses its own calendar and leaves _calendar untouched.
    GregorianCalendar calendar = new GregorianCalendar();
    calendar.setTime(_selectedDate);
    _selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
    _selectedMonth = calendar.get(Calendar.MONTH);
    _selectedYear = calendar.get(Calendar.YEAR);
      
    calendar.setTime(_currentDate);
    // Day 1 gives the weekday the month starts on. DAY_OF_WEEK is 1 for Sunday, matching grid
    // column 0 and dayLabels.
    calendar.set(Calendar.DAY_OF_MONTH, 1);
    _currentMonth = calendar.get(Calendar.MONTH);
    _currentYear = calendar.get(Calendar.YEAR);
    _firstDayInMonth = calendar.get(Calendar.DAY_OF_WEEK);
    _daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    
    // The previous month's length fills the leading cells. Stepping back from day 1 never clamps.
    calendar.add(Calendar.MONTH, -1);
    _daysInPrevMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
  }
  
  /** <p>Combine a year, month and day into a single value that orders like
   * the date.</p>
   */
  private static int dateKey(int year, int month, int day) {
    // Months take 12 slots and days stay below 32, so keys compare like dates. Example: 2024,
    // month 0, day 15 gives 24288 * 32 + 15 = 777231.
    return (year * 12 + month) * 32 + day;
  }
  
  /** <p>Year of the day shown in a cell, taking spill-over days across the
   * year boundary into account.</p>
   */
  private int dayInfoYear(DayInfo dayInfo) {
    if(dayInfo.prevMonth && _currentMonth == 0)
      return _currentYear - 1;
    if(dayInfo.nextMonth && _currentMonth == 11)
      return _currentYear + 1;
    return _currentYear;
  }
  
  /** <p>Get the day information given the specified grid location.  The day
   * is marked invalid if it lies outside the valid range.</p>
   * 
   * @param x horizontal day [0..6]
   * @param y vertical day [0..5]
   * @return day information
   */
  private DayInfo getDayInfo(int x, int y) {
    // Cells are numbered row by row from 0 to 41. If the month starts on a Wednesday
    // (_firstDayInMonth 4) after a 30-day month, cell 0 shows 2 + 30 - 4 + 0 = 28 and cell 3 shows
    // 1.
    int value = 7 * y + x;
    int day = 1;
    int month = _currentMonth;
    int year = _currentYear;
    boolean prevMonth = false;
    boolean nextMonth = false;
    
    if(value < _firstDayInMonth - 1) {
      day = 2 + _daysInPrevMonth - _firstDayInMonth + value;
      
      if(_currentMonth == 0) {
        month = 11;
        year = _currentYear - 1;
      }
      else
        month = _currentMonth - 1;
      
      prevMonth = true;
    }
    else if(value > _firstDayInMonth + _daysInMonth - 2) {
      // For a 31-day month starting on a Wednesday, the last day sits in cell 4 + 31 - 2 = 33, so
      // cell 34 shows 34 - 31 - 4 + 2 = 1.
      day = value - _daysInMonth - _firstDayInMonth + 2;
      if(_currentMonth == 11) {
        month = 0;
        year = _currentYear + 1;
      }
      else
        month = _currentMonth + 1;
      nextMonth = true;
    }
    else
      day = 2 + value - _firstDayInMonth;

    // Without a range every cell is clickable and none is marked as start or stop.
    if(!_usingValidRange)
      return new DayInfo(day, month, prevMonth, nextMonth, true, false, false);
    
    int key = dateKey(year, month, day);
    if(key < dateKey(_startYear, _startMonth, _startDay) ||
      key > dateKey(_stopYear, _stopMonth, _stopDay))
      return new DayInfo(day, month, prevMonth, nextMonth, false, false, false);
    
    // Start takes precedence when start and stop fall on the same day.
    if(_startDay == day && _startMonth == month && _startYear == year)
      return new DayInfo(day, month, prevMonth, nextMonth, true, true, false);
    else if(_stopDay == day && _stopMonth == month && _stopYear == year)
      return new DayInfo(day, month, prevMonth, nextMonth, true, false, true);
      
    return new DayInfo(day, month, prevMonth, nextMonth, true, false, false);
  }
  
  /** <p>Paint the calendar.</p>
   */
  public void paint(Graphics g) {
    Graphics2D g2 = SwingHelper.prepareGraphics(g);
    
    super.paint(g2);
    int width = getWidth();
    int height = getHeight();
    
    // Fill the background for the focused month/year label
    g.setColor(Color.lightGray);
    // Title row background; the month arrows and label are drawn on it.
    g.fillRect(0, 0, width, CELL_HEIGHT);
    String monthString = monthLabels[_currentMonth] + " " + 
      Integer.toString(_currentYear);
    
    // Label the month and year that we are representing data for.
    g.setColor(Color.black);
    
    Font titleFont = getFont().deriveFont(Font.BOLD, 11f);
    Font normalFont = getFont().deriveFont(Font.PLAIN, 11f);
    
    g.setFont(titleFont);
    FontMetrics titleFontMetrics = g.getFontMetrics(titleFont);
    g.drawString(monthString, width / 2 - titleFontMetrics.stringWidth(monthString) / 2, 
      CELL_HEIGHT - 4);
    
    g.setFont(normalFont);
    FontMetrics fontMetrics = g.getFontMetrics(normalFont);
    
    // Same centring offset as in mouseClicked and componentDragged.
    int xoffset = (width - CELL_WIDTH * 9) / 2;
    int yoffset = 0;
    
    // Draw the day labels
    g.setColor(Color.black);
    for(int i=0; i<7; i++) {
      // Label i is centred in layout column i + 1, the same column as grid column i.
      g.drawString(dayLabels[i], xoffset + (i+2) * CELL_WIDTH - CELL_WIDTH/2 - 
        fontMetrics.stringWidth(dayLabels[i])/2, 2 * CELL_HEIGHT - 4);
    }

    // Draw a line below the day labels
    g.setColor(Color.lightGray);
    g.drawLine(xoffset + CELL_WIDTH, 2*CELL_HEIGHT, 
      xoffset + 8*CELL_WIDTH, 2 * CELL_HEIGHT);
    
    g.setColor(Color.black);
    // Back-scroll polygon
    g.fillPolygon(new int[] {5, CELL_WIDTH-5, CELL_WIDTH-5},
                  new int[] {CELL_HEIGHT/2, 4, CELL_HEIGHT-4}, 3);
    
    // Forward scroll polygon
    g.fillPolygon(new int[] {width-5, width-CELL_WIDTH+5, width-CELL_WIDTH+5},
                  new int[] {CELL_HEIGHT/2, 4, CELL_HEIGHT-4}, 3);
    
    // Draw the day numbers for the selected month
    for(int i=0; i<6; i++) {
      for(int j=0; j<7; j++) {
        int x = xoffset + j * CELL_WIDTH;
        int y = yoffset + i * CELL_HEIGHT;
        
        DayInfo dayInfo = getDayInfo(j, i);
        
        if(_usingValidRange && dayInfo.valid) {
          // Draw a background for the entire day cell, we are between the start day and end day.
          g.setColor(Color.lightGray);
          // Cells inside the range get a grey background only while a range is in force.
          g.fillRect(x + CELL_WIDTH, y + 2 * CELL_HEIGHT, CELL_WIDTH, CELL_HEIGHT);
        }
        
        String dayString = Integer.toString(dayInfo.day);
        
        if(_selectedDay == dayInfo.day && _selectedMonth == dayInfo.month &&
          _selectedYear == dayInfoYear(dayInfo)) {
          
          // Draw the day selection marker
          g.setColor(Color.black);
          // The selected day is inverted: black cell with white text.
          g.fillRect(x + CELL_WIDTH, y + 2 * CELL_HEIGHT, CELL_WIDTH, CELL_HEIGHT);
            g.setColor(Color.white);
            
          g.drawString(dayString, 
            x + 2 * CELL_WIDTH - CELL_WIDTH/2 - 
              fontMetrics.stringWidth(dayString)/2, y + 3 * CELL_HEIGHT - 4);
          
        }
        else {
          // Spill-over days are drawn grey.
          if(dayInfo.nextMonth || dayInfo.prevMonth) 
            g.setColor(Color.lightGray);
          else
            g.setColor(Color.black);

          g.drawString(dayString, 
            x + 2 * CELL_WIDTH - CELL_WIDTH/2 - 
              fontMetrics.stringWidth(dayString)/2, y + 3 * CELL_HEIGHT - 4);
        }
      }
    }
     
    g.setColor(Color.gray);
    g.drawLine(getWidth()-1, 0, width-1, height-1);
    
    // Draw the current drop target, but only if one is specified!
    if(_targetCell != null) {
      // A double blue outline marks the cell a request would be dropped on.
      g.setColor(new Color(0, 0, 200));
      g.drawRect(xoffset + CELL_WIDTH + CELL_WIDTH * _targetCell.x,
                 2 * CELL_HEIGHT + CELL_HEIGHT * _targetCell.y,
                 CELL_WIDTH, CELL_HEIGHT);
      g.drawRect(xoffset + 1 + CELL_WIDTH + CELL_WIDTH * _targetCell.x, 
                 2 * CELL_HEIGHT + CELL_HEIGHT * _targetCell.y + 1,
                 CELL_WIDTH - 2, CELL_HEIGHT - 2);
    }
  }
  
  /* (non-Javadoc)
   * @see java.awt.Component#getMinimumSize()
   */
  public Dimension getMinimumSize() {
    // Nine columns (arrow margins plus seven days) by six week rows plus the title and label rows.
    return new Dimension(9 * CELL_WIDTH, 6 * CELL_HEIGHT + 2 * CELL_HEIGHT);
  }
  
  /* (non-Javadoc)
   * @see java.awt.Component#getPreferredSize()
   */
  public Dimension getPreferredSize() {
    return getMinimumSize();
  }

  /** <p>Add a new date selection listener.</p>
   * 
   * @param listener listener to add to the picker
   */
  public void addDateListener(DateSelectionListener listener) {
    _listeners.add(listener);
  }

  public void componentDragEnter(ComponentDragContainer dragContainer,
      Component component, Point p) {
    // Kept for componentDragged and componentDropped, which read the dragged component from it.
    _dragContainer = dragContainer;
  }

  public void componentDragLeave(ComponentDragContainer dragContainer,
      Component component, Point p) {
    _targetCell = null;
    repaint();
  }

  public void componentDragAbort(ComponentDragContainer dragContainer,
      Component component) {
    _targetCell = null;
    repaint();    
  }

  public void componentDragged(Point p) {
    
    // The dragged component is expected to be a GenericRequestDragComponent. Unassigned requests
    // never get a drop target.
    SpaceTimeRequestNode requestNode = ((GenericRequestDragComponent)
            _dragContainer.getDragComponent()).getRequestNode();
    
    // Just return for unassigned requests!
    if(!requestNode.isAssigned())
      return;
    
    int xoffset = (getWidth() - CELL_WIDTH * 9) / 2;
    
    int x = (p.x - xoffset) / CELL_WIDTH - 1;
    int y = p.y / CELL_HEIGHT - 2;
    
    Point newTarget = null;
    
    // Constrain the target to the calendar grid only!
    if(x >= 0 && x <= 6 && y >= 0 && y <= 5) {
      DayInfo dayInfo = getDayInfo(x, y);
      if(dayInfo.valid)
        newTarget = new Point(x, y);
    }
    
    if(newTarget != null) {
      if(!newTarget.equals(_targetCell)) {
        _targetCell = newTarget;
        repaint();
      }
    }
    else if(_targetCell != null) {
      if(!_targetCell.equals(newTarget)) {
        _targetCell = newTarget;
        repaint();
      }
    }
  }

  public boolean componentDropped(Point p) {
    // Without a target cell the drop is refused.
    if(_targetCell == null)
      return false;
    
    DayInfo dayInfo = getDayInfo(_targetCell.x, _targetCell.y);
    
    // Just keep the drop in the context of the month
    _calendar.set(Calendar.DAY_OF_MONTH, dayInfo.day);
    _calendar.set(Calendar.MONTH, dayInfo.month);
    _calendar.set(Calendar.YEAR, dayInfoYear(dayInfo));
    _targetCell = null;
    
    return componentDropped(_dragContainer.getDragComponent(), _calendar.getTime());
  }

  public void componentDropComplete(ComponentDragContainer dragContainer,
      Component component) {
  }
  
  /** <p>Drop the component onto the specific date.</p>
   * 
   * @param dragComponent component to drop
   * @param date date to drop onto
   * @return true if drop accepted, otherwise false
   */
  protected boolean componentDropped(Component dragComponent, Date date) {
    // Other component types are refused and nothing changes.
    if(!(dragComponent instanceof GenericRequestDragComponent))
      return false;
    
    // Obtain the source request node from the drop component
    SpaceTimeRequestNode requestNode = ((GenericRequestDragComponent) 
      dragComponent).getRequestNode();

    // Capture the initial time of day
    _calendar.setTime(requestNode.getStart());
    // The request keeps its hour and minute; only the date moves.
    int hour = _calendar.get(Calendar.HOUR_OF_DAY);
    int minute = _calendar.get(Calendar.MINUTE);
    
    // Now reset the date on the node.
    _calendar.setTime(date);
    _calendar.set(Calendar.HOUR_OF_DAY, hour);
    _calendar.set(Calendar.MINUTE, minute);
    
    // Capture the state of this operation as an undoable action
    WorkJournal.NodeStateCaptureItem changeEventDayAction = new WorkJournal.NodeStateCaptureItem( 
        _listModel, requestNode.getNode(), "change day");
    
    // Set the start date of the node.
    SpaceTimeDate spaceTimeDate = new SpaceTimeDate(_calendar.getTime());
    requestNode.setStart(spaceTimeDate);
    
    // Add the action item to the queue and update the log of the event.
    changeEventDayAction.captureState();
    Services.journal.addItem(changeEventDayAction);
    
    String dateString = DateFormat.getDateInstance(
      DateFormat.MEDIUM).format(new DateTime(date).getAsDate());
    changeEventDayAction.setLogDescription("dragged event '" +
      requestNode.getNode().getName() + "' to date '" + dateString +
      "' in the calendar");
    Services.logger.info(changeEventDayAction.log());
        
    return true;
  }

  public void setViewState(Object sender, Object selection, boolean show) {
  }

  public void setSelection(Object sender, Object selection, int type,
      boolean selected, boolean doubleClick) {
    
    // If a double-click has occurred, then change the focused selection date!
    if(type == SelectionManager.TYPE_EVENT && selection != null && doubleClick) {
      
      // Look up the request node for the selected id
      SpaceTimeNode selectionNode = _listModel.getDataAdapter().getNodeById(
        (String) selection);
      SpaceTimeRequestNode selectionRequestNode = new SpaceTimeRequestNode(
        selectionNode);
      
      // An unassigned request leaves the selection unchanged; the wrapper is disposed either way.
      if(selectionRequestNode.isAssigned())
        setSelectedDate(selectionRequestNode.getStart());
      
      selectionRequestNode.dispose();
    }
  }
}
