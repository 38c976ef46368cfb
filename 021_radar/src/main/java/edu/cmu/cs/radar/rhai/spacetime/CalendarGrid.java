/*
 * Shows one day of room schedules as a grid: a title band with the date and one labelled column
 * per room, a strip of hour labels on the left, and a scrollable panel where each allocated
 * request appears as a CalendarGridEntry placed by its start time, duration and room. CalendarGrid
 * holds the shared state (date, visible hour range, the schedule list and its parallel
 * availability list), and most code that reads or writes it synchronizes on the CalendarGrid
 * instance. Entries are added to GridPanel, whose CalendarGridLayoutManager records them, groups
 * them per room column on each layout pass, and turns mouse moves and resizes into changes on each
 * entry's allocation. Selection passes both ways through a SelectionManager. Drags to or from
 * other components go through a ComponentDragContainer, and drops or in-grid drags that changed a
 * node are recorded as journal items.
 */
package edu.cmu.cs.radar.rhai.spacetime;

import SpaceTime.DataModel.NodeChangeSummary;

import edu.cmu.cs.radar.stp.cachingdatamodel.GlobalChangeListener;
import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeDataAdapter;
import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeNode;
import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeProperty;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager2;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * _schedules and _availabilities are index-aligned, one element per displayed room column, and
 * only showSchedule rebuilds them, always together. The nested panels reach into these
 * package-visible fields directly rather than through accessors.
 */
public class CalendarGrid extends JPanel implements ScheduleListListener, DateSelectionListener, SelectionListener {
	private static final long serialVersionUID = 0;
	private static final int LEFT_MARGIN = 40;
	/**
	 * Quarter-hour steps per hour; with HOUR_HEIGHT of 60 pixels each step is 15 pixels, so the
	 * 15-pixel and 15-minute increments used by the drag and date conversions below coincide.
	 */
	private static final int HOUR_DIVIDER = 4;
	private static final int VBUFFER = 0;
	/**
	 * Pixels per hour in the grid and the time strip; every time-to-y conversion multiplies whole
	 * hours by this and scales minutes by HOUR_HEIGHT / 60.
	 */
	private static final int HOUR_HEIGHT = 60;
	private SpaceTimeDate _date;
	private int _startHour;
	private int _stopHour;
	List<ScheduleInfo> _schedules;
	private List<Boolean> _availabilities;
	private JScrollPane _scrollPane;
	GridPanel _gridPanel;
	private CalendarTitle _titlePanel;
	private TimeStrip _timeStrip;
	RequestListModel _listModel;
	SelectionManager _selectionManager;
	/**
	 * The adapter that already has this grid's change listener, so repopulating for the same
	 * adapter does not register a second listener.
	 */
	private SpaceTimeDataAdapter _listenedAdapter;

	/**
	 * The grid panel must exist before populateData runs because that method adds entries to it;
	 * the title and time strip share the LEFT_MARGIN width so their columns and rows line up with
	 * the scrolled grid.
	 */
	public CalendarGrid( RequestListModel model ) {
		super();
		_listModel = model;
		setBackground( Color.white );
		setLayout( new BorderLayout() );
		_schedules = new ArrayList<ScheduleInfo>();
		_availabilities = new ArrayList<Boolean>();
		_date = new SpaceTimeDate();
		_startHour = 7;
		_stopHour = 21;
		_gridPanel = new GridPanel( this );
		_scrollPane = new JScrollPane( _gridPanel );
		_scrollPane.setBorder( null );
		// With HOUR_HEIGHT 60, one unit scroll moves 30 pixels (half an hour) and one block scroll
		// moves 240 pixels (four hours).
		_scrollPane.getVerticalScrollBar().setUnitIncrement( HOUR_HEIGHT / 2 );
		_scrollPane.getVerticalScrollBar().setBlockIncrement( HOUR_HEIGHT * 4 );
		_scrollPane.getHorizontalScrollBar().setUnitIncrement( 100 );
		_scrollPane.getHorizontalScrollBar().setBlockIncrement( 400 );
		_titlePanel = new CalendarTitle( this );
		_titlePanel.setTitle( _date.toString( "EEEE, MMMM d, yyyy" ) );
		_timeStrip = new TimeStrip( this );
		_timeStrip.setPreferredSize( new Dimension( LEFT_MARGIN, 100 ) );
		add( _timeStrip, BorderLayout.WEST );
		add( _titlePanel, BorderLayout.NORTH );
		add( _scrollPane, BorderLayout.CENTER );
		populateData();
		// Column width is derived from the scroll pane's width, so a resize has to recompute the
		// grid panel's width and lay entries out again.
		_scrollPane.addComponentListener( new ComponentListener() {
			public void componentResized( ComponentEvent e ) {
				_gridPanel.recomputeLayout();
			}

			public void componentMoved( ComponentEvent e ) {
			}

			public void componentHidden( ComponentEvent e ) {
			}

			public void componentShown( ComponentEvent e ) {
			}
		} );
		_listModel.addListDataListener( new ListDataListener() {
			public void contentsChanged( ListDataEvent e ) {
				// removeAll routes each removal through the layout manager's
				// removeLayoutComponent, which drops the entry from its control list and lays out
				// again; populateData then re-adds one entry per allocated request.
				_gridPanel.removeAll();
				populateData();
				_gridPanel.recomputeLayout();
				repaint();
			}

			public void intervalAdded( ListDataEvent e ) {
			}

			public void intervalRemoved( ListDataEvent e ) {
			}
		} );
		// The time strip and title sit outside the scroll pane, so they follow the vertical and
		// horizontal scroll values by drawing with these offsets.
		_scrollPane.getVerticalScrollBar().addAdjustmentListener( new AdjustmentListener() {
			public void adjustmentValueChanged( AdjustmentEvent e ) {
				_timeStrip.setScrollOffset( _scrollPane.getVerticalScrollBar().getValue() );
			}
		} );
		_scrollPane.getHorizontalScrollBar().addAdjustmentListener( new AdjustmentListener() {
			public void adjustmentValueChanged( AdjustmentEvent e ) {
				_titlePanel.setScrollOffset( _scrollPane.getHorizontalScrollBar().getValue() );
			}
		} );
	}

	/**
	 * Event selections pick the matching grid entry by node name; room selections clear any event
	 * selection, so at most one kind is highlighted at a time.
	 */
	@Override
    public void setSelection( Object sender, Object selection, int selectionType,
			boolean selected, boolean makeVisibleIfNeeded ) {
		if ( selectionType == SelectionManager.TYPE_EVENT ) {
			// A null event selection deselects whatever entry was selected.
			if ( selection == null ) {
				_gridPanel._layoutManager.entrySelected( null );
				return;
			}
			// The selection's string form is compared against each entry's object id; an unknown
			// id leaves the current entry selection unchanged.
			CalendarGridEntry gridEntry = getEntryFromObjectId( selection.toString() );
			if ( gridEntry == null ) {
				return;
			}
			_gridPanel._layoutManager.entrySelected( gridEntry );
			if ( makeVisibleIfNeeded ) {
				// layoutGrid runs first so the entry's location and size reflect the current
				// allocation before scrolling; unlike layoutContainer it ignores the suppress
				// flag.
				_gridPanel._layoutManager.layoutGrid();
				_gridPanel.scrollRectToVisible( new Rectangle( gridEntry.getLocation(), gridEntry.getSize() ) );
			}
		}
		else if ( selectionType == SelectionManager.TYPE_ROOM ) {
			_gridPanel._layoutManager.entrySelected( null );
		}
	}

	@Override
	public void setViewState( Object sender, Object selection, boolean visible ) {
	}

	/**
	 * Linear search over the layout manager's controls; returns the first match or null, and id
	 * must be non-null because equals is called on it.
	 */
	public CalendarGridEntry getEntryFromObjectId( String id ) {
		for ( CalendarGridEntry gridEntry : _gridPanel._layoutManager._controls ) {
			if ( id.equals( gridEntry.getObjectId() ) ) {
				return gridEntry;
			}
		}
		return null;
	}

	/**
	 * Registers both this grid and its title with the manager; the title's click handler calls the
	 * manager without a null check, so this has to happen before the user clicks a room column.
	 */
	public void setSelectionManager( SelectionManager selectionManager ) {
		_selectionManager = selectionManager;
		_selectionManager.addListener( this );
		_selectionManager.addListener( _titlePanel );
	}

	/**
	 * Adds one entry for each request that has an allocation, then subscribes to node changes once
	 * per data adapter.
	 * With no data adapter nothing is added and no listener is registered.
	 */
	private void populateData() {
		SpaceTimeDataAdapter adapter = _listModel.getDataAdapter();
		if ( adapter == null ) {
			return;
		}
		// Requests without an allocation get no entry and their wrapper is disposed straight away;
		// for the others, the allocation goes into a new CalendarGridEntry added through the
		// layout manager.
		for ( final SpaceTimeNode node : adapter.getRequests() ) {
			SpaceTimeRequestNode requestNode = new SpaceTimeRequestNode( node );
			Allocation allocation = requestNode.getAllocation();
			if ( allocation == null ) {
				requestNode.dispose();
				continue;
			}
			CalendarGridEntry gridEntry = new CalendarGridEntry( _gridPanel, allocation );
			_gridPanel.add( gridEntry, null );
		}
		// contentsChanged calls this method again for each model change, and this comparison keeps
		// one change listener per adapter.
		if ( adapter == _listenedAdapter ) {
			return;
		}
		_listenedAdapter = adapter;
		GlobalChangeListener changeListener = new GlobalChangeListener() {
			@Override
            public void worldStateNodeChanged( String nodeId, NodeChangeSummary changes ) {
				// checkGridForAssignment may create and add an entry for a newly assigned node;
				// the layout is then recomputed so the entry takes its place.
				checkGridForAssignment( nodeId );
				_gridPanel.recomputeLayout();
				repaint();
			}

			@Override
            public void worldStateNodeAdded( String nodeId ) {
				checkGridForAssignment( nodeId );
				_gridPanel.recomputeLayout();
				repaint();
			}

			@Override
            public void worldStateGlobalScoreChanged( double score ) {
			}

			@Override
            public void worldStateNodeScoreChanged( String nodeId, double score ) {
				// findGridEntry creates and adds an entry when none exists for the node, so a
				// score change for a node not yet shown also adds an entry.
				CalendarGridEntry gridEntry = _gridPanel.findGridEntry( nodeId );
				if ( gridEntry != null ) {
					gridEntry.repaint();
				}
			}
		};
		_listModel.getDataAdapter().addGlobalChangeListener( changeListener );
	}

	/**
	 * Looks up the node, and if its request is assigned calls findGridEntry only for its side
	 * effect of creating and adding an entry when none exists; the temporary wrapper is always
	 * disposed.
	 */
	private void checkGridForAssignment( String nodeId ) {
		SpaceTimeNode node = _listModel.getDataAdapter().getNodeById( nodeId );
		SpaceTimeRequestNode requestNode = new SpaceTimeRequestNode( node );
		if ( requestNode.isAssigned() ) {
			_gridPanel.findGridEntry( nodeId );
		}
		requestNode.dispose();
	}

	/**
	 * These three setters only store the value; no layout or repaint follows, so callers must
	 * trigger one for the change to appear.
	 */
	public void setDate( SpaceTimeDate date ) {
		_date = date;
	}

	public void setStartHour( int hour ) {
		_startHour = hour;
	}

	public void setStopHour( int hour ) {
		_stopHour = hour;
	}

	public void suppressLayout( boolean suppressFlag ) {
		_gridPanel._layoutManager.suppressLayout( suppressFlag );
	}

	/**
	 * Synchronized on this instance, the same monitor that painting, layout and hit-testing take,
	 * so the two lists are never seen half rebuilt.
	 */
	@Override
	public synchronized void showSchedule( ScheduleList schedule ) {
		_schedules.clear();
		_availabilities.clear();
		for ( ScheduleInfo scheduleInfo : schedule ) {
			_schedules.add( scheduleInfo );
			// A room the adapter does not know is treated as unavailable; otherwise its usable
			// mark decides, and paintComponent later textures an unavailable column in full.
			SpaceTimeNode room = _listModel.getDataAdapter().getNodeById( scheduleInfo.id );
			if ( room == null ) {
				_availabilities.add( false );
			}
			else {
				if ( RoomNode.markedUsable( room ) ) {
					_availabilities.add( true );
				} else {
					_availabilities.add( false );
				}
			}
		}
		// Width, the title's selected-room index and the paint all depend on the new column list,
		// so they are refreshed in this order after both lists are complete.
		_gridPanel.recomputeLayout();
		_titlePanel.updateRooms();
		repaint();
	}

	/**
	 * Changing the date changes which allocations layoutGrid keeps visible, hence the relayout.
	 */
	public void selectDate( Date date ) {
		_date = new SpaceTimeDate( date );
		_titlePanel.setTitle( _date.toString( "EEEE, MMMM d, yyyy" ) );
		_gridPanel.recomputeLayout();
		repaint();
	}

	/**
	 * Returns the first column whose schedule id equals deviceName, or -1 for a null name or no
	 * match; layoutGrid uses -1 to hide entries for rooms not shown.
	 */
	protected int getScheduleIndex( List<ScheduleInfo> schedules, String deviceName ) {
		if ( deviceName == null ) {
			return -1;
		}
		for ( int index = 0; index < schedules.size(); index++ ) {
			ScheduleInfo scheduleInfo = schedules.get( index );
			if ( deviceName.equals( scheduleInfo.id ) ) {
				return index;
			}
		}
		return -1;
	}

	/**
	 * Draws the date title and the row of room column headers, handles room clicks and context
	 * menus, and supplies per-column HTML tooltips.
	 */
	static class CalendarTitle
			extends JComponent
			implements SelectionListener {
		private static final long serialVersionUID = 0;
		/**
		 * The date title occupies the top 35 pixels and the room headers the 32 pixels below;
		 * clicks and tooltips above TITLE_HEIGHT belong to no column.
		 */
		private static final int TITLE_HEIGHT = 35;
		private static final int CATEGORY_HEIGHT = 32;
		private String _label;
		CalendarGrid _calendarGrid;
		int _scrollOffset;
		/**
		 * _hoverIndex and _tooltip cache the last hovered column and its tooltip text so the HTML
		 * is only rebuilt when the pointer moves to a different column.
		 */
		private int _hoverIndex;
		/**
		 * Column index of the selected room, or -1; _selectedRoom keeps the node itself so
		 * updateRooms can find its new index after the schedule list changes.
		 */
		int _selectedIndex;
		SpaceTimeNode _selectedRoom;
		private String _tooltip = null;

		public CalendarTitle( CalendarGrid calendarGrid ) {
			super();
			setBackground( Color.white );
			_calendarGrid = calendarGrid;
			_label = "";
			_scrollOffset = 0;
			_hoverIndex = -1;
			_selectedIndex = -1;
			_selectedRoom = null;
			// A non-null tooltip text registers the component with Swing's tooltip manager, which
			// then asks getToolTipText(MouseEvent) for the per-column text.
			setToolTipText( "" );
			addMouseListener( new MouseListener() {
				public void mouseExited( MouseEvent e ) {
				}

				public void mouseEntered( MouseEvent e ) {
				}

				public void mousePressed( MouseEvent e ) {
				}

				public void mouseReleased( MouseEvent e ) {
				}

				public void mouseClicked( MouseEvent e ) {
					synchronized ( _calendarGrid ) {
						// Clicks in the date title band are ignored.
						if ( e.getPoint().y < TITLE_HEIGHT ) {
							return;
						}
						final int catWidth = _calendarGrid._gridPanel.getCategoryWidth();
						final int catCount = _calendarGrid._schedules.size();
						// Header x is shifted by the margin and the horizontal scroll; e.g. x 300,
						// scroll 0 and column width 201 give (300 - 40) / 201 = 1, the second
						// room.
						int index = ( e.getPoint().x - LEFT_MARGIN + _scrollOffset ) / catWidth;
						if ( index >= catCount ) {
							index = -1;
						}
						// Only a change of column updates selection and notifies; clicking past
						// the last column resets the local index and room and returns before the
						// grid panel or manager are told.
						if ( index != _selectedIndex ) {
							_selectedIndex = index;
							if ( _selectedIndex < 0 ) {
								_selectedRoom = null;
								return;
							}
							ScheduleInfo scheduleInfo = _calendarGrid._schedules.get( _selectedIndex );
							SpaceTimeNode device = _calendarGrid._listModel.getDataAdapter().getNodeById(
									scheduleInfo.id );
							_selectedRoom = device;
							// The grid panel tints the same column; the manager notification
							// carries the room id with TYPE_ROOM so other listeners, including
							// CalendarGrid, clear event selection.
							_calendarGrid._gridPanel.setSelectedRoom( _selectedIndex , false);
							_calendarGrid._selectionManager.notifySelection( this,  scheduleInfo.id,
									SelectionManager.TYPE_ROOM, true, false, false );
							Services.logger.info( "The user selected room '" + scheduleInfo.id
									+ "' in the schedule" );
							repaint();
						}
						// A right click still opens the menu after the selection update above, so
						// the menu always acts on the column just clicked.
						if ( e.getButton() == MouseEvent.BUTTON3 && _selectedIndex >= 0 ) {
							JPopupMenu menu = new JPopupMenu();
							ScheduleInfo scheduleInfo = _calendarGrid._schedules.get( _selectedIndex );
							SpaceTimeNode device = _calendarGrid._listModel.getDataAdapter().getNodeById(
									scheduleInfo.id );
							JMenuItem hideItem = new JMenuItem( "Hide Room" );
							hideItem.addActionListener( new ActionListener() {
								@Override
                                public void actionPerformed( ActionEvent e ) {
									// The hide action reads _selectedRoom when chosen, not when
									// the menu was built.
									_calendarGrid._selectionManager.notifyViewStateChange( CalendarTitle.this,
											_selectedRoom,
											false, false );
								}
							} );
							JMenuItem editItem = new JMenuItem( new EditRoomAction( device ) );
							menu.add( hideItem );
							menu.add( editItem );
							menu.show( CalendarTitle.this, e.getX(), e.getY() );
						}
					}
				}
			} );
		}

		/**
		 * Same column arithmetic as the click handler, returning -1 in the title band or past the
		 * last column.
		 */
		private int getColumnIndexAt( MouseEvent evt ) {
			synchronized ( _calendarGrid ) {
				if ( evt.getPoint().y < TITLE_HEIGHT ) {
					return -1;
				}
				final int catWidth = _calendarGrid._gridPanel.getCategoryWidth();
				final int catCount = _calendarGrid._schedules.size();
				int index = ( evt.getPoint().x - LEFT_MARGIN + _scrollOffset ) / catWidth;
				if ( index >= catCount ) {
					return -1;
				}
				return index;
			}
		}

		@Override
        public Point getToolTipLocation( MouseEvent evt ) {
			int index = getColumnIndexAt( evt );
			if ( index < 0 ) {
				return super.getToolTipLocation( evt );
			}
			final int catWidth = _calendarGrid._gridPanel.getCategoryWidth();
			Point pt = new Point();
			// Places the tooltip 10 pixels inside the column's left edge and just below the
			// headers; e.g. column 1 at width 201 and scroll 300 gives 40 + 201 + 10 - 300 = -49,
			// raised to 50 so it stays right of the time strip.
			pt.x = LEFT_MARGIN + catWidth * index + 10 - _scrollOffset;
			pt.x = Math.max( pt.x, LEFT_MARGIN + 10 );
			pt.y = TITLE_HEIGHT + CATEGORY_HEIGHT + 5;
			return pt;
		}

		@Override
        public String getToolTipText( MouseEvent evt ) {
			synchronized ( _calendarGrid ) {
				int index = getColumnIndexAt( evt );
				// Returning the cached text for an unchanged column avoids rebuilding the HTML on
				// every mouse move.
				if ( index == _hoverIndex ) {
					return _tooltip;
				}
				_hoverIndex = index;
				_tooltip = null;
				if ( _hoverIndex >= 0 ) {
					// A room the adapter cannot resolve gets no tooltip.
					ScheduleInfo scheduleInfo = _calendarGrid._schedules.get( _hoverIndex );
					SpaceTimeNode device = _calendarGrid._listModel.getDataAdapter().getNodeById( scheduleInfo.id );
					if ( device != null ) {
						_tooltip = createTooltip( device );
					}
				}
				return _tooltip;
			}
		}

		private String createTooltip( SpaceTimeNode device ) {
			// Builds an HTML tooltip: the room's display name, then each non-empty property
			// category in sorted order with its properties sorted and shown as bulleted lines.
			Map<String, List<SpaceTimeProperty>> categories = RoomDetailsPanel.collectCategories( device, true );
			// Populate page content
			String info = "<div><b>" + device.getDisplayName() + "</b></div>";
			List<String> keys = new ArrayList<String>( categories.keySet() );
			Collections.sort( keys );
			for ( String categoryTitle : keys ) {
				List<SpaceTimeProperty> propertyList = categories.get( categoryTitle );
				// Empty categories produce no heading.
				if ( propertyList.size() > 0 ) {
					// List properties alphabetically
					Collections.sort( propertyList, SpaceTimeProperty.sLabelAndDisplayStringComparator );
					info += "<div style='padding-top: 4px'>" + categoryTitle + "</div>";
					List<String> propertyHtmlStrings = new ArrayList<String>();
					for ( SpaceTimeProperty property : propertyList ) {
						propertyHtmlStrings.add( property.getDisplayLabelAndValueString() );
					}
                    for ( String propString : propertyHtmlStrings ) {
    					info += "<div style='padding-left: 12px'>"
    							+ "\u2022 " + propString
    							+ "</div>";
                    }
				}
			}
			// Wrapping in html tags makes Swing render the tooltip as HTML.
			info = "<html><body style='padding: 4px'>" + info + "</body></html>";
			return info;
		}

		/**
		 * Keeps the header highlight in step with selections made elsewhere: an event selection
		 * clears the room, and a room selection highlights its column if it is on the schedule.
		 */
		public void setSelection( Object sender, Object selection, int selectionType,
				boolean selected, boolean makeVisibleIfNeeded ) {
			synchronized ( _calendarGrid ) {
				if ( selectionType == SelectionManager.TYPE_EVENT ) {
					_selectedIndex = -1;
					_selectedRoom = null;
					_calendarGrid._gridPanel.setSelectedRoom( _selectedIndex, false );
					repaint();
				}
				else if ( selectionType == SelectionManager.TYPE_ROOM ) {
					if ( selection != null ) {
						// The room is matched by node name against schedule ids; when no column
						// matches, the code below clears the selection.
						SpaceTimeNode device = _calendarGrid._listModel.getDataAdapter().getNodeById(
								selection.toString() );
						for ( int i = 0; i < _calendarGrid._schedules.size(); i++ ) {
							ScheduleInfo scheduleInfo = _calendarGrid._schedules.get( i );
							if ( scheduleInfo.id.equals( device.getName() ) ) {
								_selectedIndex = i;
								_selectedRoom = device;
								_calendarGrid._gridPanel.setSelectedRoom( _selectedIndex, makeVisibleIfNeeded );
								repaint();
								return;
							}
						}
					}
					_selectedIndex = -1;
					_selectedRoom = null;
					_calendarGrid._gridPanel.setSelectedRoom( _selectedIndex, false );
					repaint();
				}
			}
		}

		@Override
        public void setViewState( Object sender, Object selection, boolean visible ) {
		}

		public void setTitle( String text ) {
			_label = text;
		}

		/**
		 * After the schedule list changes, re-finds the selected room's column by name so the
		 * highlight follows it, or clears the selection if the room is no longer listed.
		 */
		public void updateRooms() {
			synchronized ( _calendarGrid ) {
				if ( _selectedRoom != null ) {
					for ( int i = 0; i < _calendarGrid._schedules.size(); i++ ) {
						ScheduleInfo info = _calendarGrid._schedules.get( i );
						if ( _selectedRoom.getName().equals( info.id ) ) {
							_selectedIndex = i;
							_calendarGrid._gridPanel.setSelectedRoom( _selectedIndex, false );
							return;
						}
					}
					_selectedIndex = -1;
					_selectedRoom = null;
					_calendarGrid._gridPanel.setSelectedRoom( _selectedIndex, false );
				}
			}
		}

		/**
		 * A fixed height of 67 pixels; the width is left to the BorderLayout.
		 */
		public Dimension getPreferredSize() {
			return getMinimumSize();
		}

		public Dimension getMinimumSize() {
			return new Dimension( 100, TITLE_HEIGHT + CATEGORY_HEIGHT );
		}

		/**
		 * Painting holds the CalendarGrid monitor so the column list cannot change mid-paint; the
		 * clip keeps scrolled headers from drawing over the time strip area.
		 */
		protected void paintComponent( Graphics g ) {
			synchronized ( _calendarGrid ) {
				super.paintComponent( g );
				Graphics2D g2 = SwingHelper.prepareGraphics( g );
				// Paint title
				g2.setFont( getFont().deriveFont( Font.BOLD, 24f ) );
				g2.setColor( Color.gray );
				g2.drawString( _label, LEFT_MARGIN, 30 );
				// Set clipping rectangle
				g2.setClip( LEFT_MARGIN, 0, getWidth() - LEFT_MARGIN, getHeight() );
				// Paint vertical dividers
				if ( _calendarGrid._schedules.size() > 0 ) {
					// Each header is one category width wide and shifted left by the horizontal
					// scroll, matching the grid panel's columns underneath.
					int catWidth = _calendarGrid._gridPanel.getCategoryWidth();
					final int catCount = _calendarGrid._schedules.size();
					// Top separator line
					g2.drawLine( LEFT_MARGIN - _scrollOffset, TITLE_HEIGHT,
							LEFT_MARGIN + catWidth * catCount - _scrollOffset, TITLE_HEIGHT );
					// Category labels
					g2.setColor( Color.black );
					// The whole header row is filled black first; a selected column is then
					// overdrawn in blue and names are drawn in white on top.
					g2.fillRect( LEFT_MARGIN - _scrollOffset, TITLE_HEIGHT + 1, catWidth * catCount,
							CATEGORY_HEIGHT - 1 );
					Font fontBuildingName = getFont().deriveFont( Font.PLAIN, 11f );
					Font fontRoomName = getFont().deriveFont( Font.BOLD, 11f );
					g2.setFont( fontRoomName );
					FontMetrics fontMetricsBuildingName = g2.getFontMetrics( fontBuildingName );
					FontMetrics fontMetricsRoomName = g2.getFontMetrics( fontRoomName );
					// Main divider
					g2.setColor( Color.black );
					g2.drawLine( LEFT_MARGIN - _scrollOffset, TITLE_HEIGHT, LEFT_MARGIN - _scrollOffset,
							TITLE_HEIGHT + CATEGORY_HEIGHT );
					for ( int i = 0; i < catCount; i++ ) {
						// Selection
						if ( _selectedIndex == i ) {
							g2.setColor( new Color( 55, 104, 197 ) );
							g2.fillRect( LEFT_MARGIN - _scrollOffset + i * catWidth + 1,
									TITLE_HEIGHT,
									catWidth - 1, CATEGORY_HEIGHT );
						}
						// Get schedule
						ScheduleInfo scheduleInfo = _calendarGrid._schedules.get( i );
						// Draw building name
						String title = "in " + scheduleInfo.buildingName;
						// Names are trimmed to the column width less 4 pixels padding each side;
						// the building line sits 4 pixels above the bottom and the room name 14
						// pixels higher.
						title = WindowUtilities.trimString( title, fontMetricsBuildingName, catWidth - 8 );
						g2.setFont( fontBuildingName );
						g2.setColor( Color.white );
						g2.drawString( title, LEFT_MARGIN - _scrollOffset + i * catWidth + 4, TITLE_HEIGHT
								+ CATEGORY_HEIGHT - 4 );
						// Draw room name
						title = scheduleInfo.roomName;
						title = WindowUtilities.trimString( title, fontMetricsRoomName, catWidth - 8 );
						g2.setFont( fontRoomName );
						g2.setColor( Color.white );
						g2.drawString( title, LEFT_MARGIN - _scrollOffset + i * catWidth + 4,
								TITLE_HEIGHT + CATEGORY_HEIGHT - 18 );
						// Dividers
						g2.setColor( Color.white );
						// Each column gets a white divider at its right edge.
						g2.drawLine( LEFT_MARGIN - _scrollOffset + ( i + 1 ) * catWidth, TITLE_HEIGHT,
								LEFT_MARGIN - _scrollOffset + ( i + 1 ) * catWidth, TITLE_HEIGHT + CATEGORY_HEIGHT );
					}
				}
			}
		}

		/**
		 * Called from the horizontal scroll listener so the headers move with the grid.
		 */
		public void setScrollOffset( int offset ) {
			_scrollOffset = offset;
			repaint();
		}
	}

	/**
	 * Paints hour labels down the left side, offset by the grid's vertical scroll so each label
	 * stays beside its grid row.
	 */
	private static class TimeStrip
			extends JComponent {
		private static final long serialVersionUID = 0;
		private int _scrollOffset;
		private CalendarGrid _calendarGrid;

		public TimeStrip( CalendarGrid schedule ) {
			super();
			_calendarGrid = schedule;
			_scrollOffset = 0;
			setBackground( Color.white );
		}

		protected void paintComponent( Graphics g ) {
			super.paintComponent( g );
			Graphics2D g2 = SwingHelper.prepareGraphics( g );
			// Draw times on the left
			Font fontTimeLarge = getFont().deriveFont( Font.PLAIN, 18f );
			Font fontTimeSmall = getFont().deriveFont( Font.PLAIN, 10f );
			FontMetrics fontMetrics = g2.getFontMetrics( fontTimeLarge );
			// One label per hour from start to stop inclusive, so the default 7 to 21 draws 15
			// labels.
			for ( int i = 0; i <= ( _calendarGrid._stopHour - _calendarGrid._startHour ); i++ ) {
				int offset = VBUFFER - _scrollOffset + 8;
				g2.setFont( fontTimeLarge );
				g2.setColor( Color.black );
				// Draw hour
				String hourString = Integer.toString( ( i + _calendarGrid._startHour - 1 ) % 12 + 1 );
				// For start hour 7, i = 6 is hour 13: (6 + 7 - 1) % 12 + 1 gives "1", and 13 is at
				// least 12 so the suffix is "pm"; hour 12 shows "12 pm" and hour 24 shows "am".
				String amText = ( ( _calendarGrid._startHour + i ) >= 12 && ( _calendarGrid._startHour + i ) != 24 )
						? "pm"
						: "am";
				int hourWidth = fontMetrics.stringWidth( hourString );
				// Hour numbers are right-aligned against the minutes and suffix column 16 to 18
				// pixels from the margin.
				g2.drawString( hourString, LEFT_MARGIN - hourWidth - 18, i * HOUR_HEIGHT + offset + 7 );
				// Draw minutes and am/pm
				g2.setFont( fontTimeSmall );
				g2.drawString( "00", LEFT_MARGIN - 16, i * HOUR_HEIGHT + offset + 1 );
				g2.setColor( Color.darkGray );
				g2.drawString( amText, LEFT_MARGIN - 17, i * HOUR_HEIGHT + offset + 8 );
			}
			// Draw the divider line between the time strip and grid
			g2.setColor( Color.lightGray );
			// The divider runs only over the visible hour range's height, offset by the scroll.
			g2.drawLine( getWidth() - 1, VBUFFER - _scrollOffset, getWidth() - 1, VBUFFER
					+ ( _calendarGrid._stopHour - _calendarGrid._startHour ) * HOUR_HEIGHT - _scrollOffset );
		}

		public void setScrollOffset( int offset ) {
			_scrollOffset = offset;
			repaint();
		}
	}

	/**
	 * The scrollable grid that hosts entries, paints hour lines, unavailable times and the
	 * selected room tint, and accepts requests dragged in from other components.
	 */
	public static class GridPanel
			extends JPanel
			implements ComponentDragListener {
		private static final long serialVersionUID = 0;
		/**
		 * Columns never get narrower than 100 pixels; with many rooms the grid grows wider than
		 * the viewport and scrolls horizontally.
		 */
		private static final int MINCOLUMNWIDTH = 100;
		private CalendarGrid _calendarGrid;
		private CalendarGridLayoutManager _layoutManager;
		private boolean _isComponentDragging;
		private CalendarGridEntry _componentDragEntry;
		private GregorianCalendar _calendar;
		private int _width;
		/**
		 * Journal item capturing a dragged-in request's state before assignment; componentDropped
		 * records it after the drop.
		 */
		private WorkJournal.NodeStateCaptureItem _dragEventAction;
		private int _selectedIndex;
		/**
		 * Tiled pattern used for unavailable periods, loaded once when the class initializes.
		 */
		private static TexturePaint UNAVAILABLE_TEXTURE;

		static {
			// The image is drawn into an ARGB buffer so it can back a TexturePaint; the anchor
			// rectangle matches the image size, so the pattern repeats at its natural size from
			// the panel origin.
			ClassLoader loader = CalendarGridEntry.class.getClassLoader();
	      	ImageIcon icon = new ImageIcon( loader.getResource( "edu/cmu/cs/radar/rhai/media/unavailable.png" ) );
	      	BufferedImage bi = new BufferedImage( icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB );
	      	bi.createGraphics().drawImage( icon.getImage(), 0, 0, null );
			UNAVAILABLE_TEXTURE = new TexturePaint( bi, new Rectangle2D.Double( 0, 0, bi.getWidth(),
					bi.getHeight() ) );
		}

		public GridPanel( CalendarGrid calendarGrid ) {
			super();
			setBackground( Color.white );
			_calendarGrid = calendarGrid;
			_calendar = new GregorianCalendar();
			_layoutManager = new CalendarGridLayoutManager( this );
			_isComponentDragging = false;
			_width = MINCOLUMNWIDTH;
			_selectedIndex = -1;
			setLayout( _layoutManager );
			setAutoscrolls( true );
		}

		public RequestListModel getRequestListModel() {
			return _calendarGrid._listModel;
		}

		/**
		 * Preferred width is column width times room count, e.g. 201 × 4 = 804; revalidate then
		 * leads to layoutContainer placing the entries.
		 */
		protected void recomputeLayout() {
			synchronized ( _calendarGrid ) {
				_width = getCategoryWidth() * _calendarGrid._schedules.size();
				revalidate();
			}
		}

		public Dimension getPreferredSize() {
			return getMinimumSize();
		}

		/**
		 * Height covers the visible hours, e.g. (21 - 7) × 60 = 840 pixels.
		 */
		public Dimension getMinimumSize() {
			return new Dimension( _width, VBUFFER + ( _calendarGrid._stopHour - _calendarGrid._startHour ) * HOUR_HEIGHT );
		}

		/**
		 * Uses only hour and minute, so the date part is ignored; e.g. 9:30 with start hour 7
		 * gives 2 × 60 + 30 = 150.
		 */
		protected int getVerticalPosition( Date date ) {
			_calendar.setTime( date );
			int hour = _calendar.get( GregorianCalendar.HOUR_OF_DAY );
			int minute = _calendar.get( GregorianCalendar.MINUTE );
			return VBUFFER + ( hour - _calendarGrid._startHour ) * HOUR_HEIGHT
					+ ( minute * HOUR_HEIGHT / 60 );
		}

		/**
		 * Both visible bounds are the shown date at the start or stop hour on the hour; they share
		 * _calendar, so each result is read before the next call.
		 */
		protected Date getVisibleStartTime() {
			_calendar.setTime( _calendarGrid._date );
			_calendar.set( GregorianCalendar.HOUR_OF_DAY, _calendarGrid._startHour );
			_calendar.set( GregorianCalendar.MINUTE, 0 );
			return _calendar.getTime();
		}

		protected Date getVisibleStopTime() {
			_calendar.setTime( _calendarGrid._date );
			_calendar.set( GregorianCalendar.HOUR_OF_DAY, _calendarGrid._stopHour );
			_calendar.set( GregorianCalendar.MINUTE, 0 );
			return _calendar.getTime();
		}

		/**
		 * Only a non-negative index with makeVisibleIfNeeded scrolls; the 1-pixel-high rectangle
		 * scrolls horizontally to the column without moving vertically.
		 */
		public void setSelectedRoom( int index, boolean makeVisibleIfNeeded ) {
			_selectedIndex = index;
			if ( _selectedIndex >= 0 && makeVisibleIfNeeded ) {
				int catWidth = getCategoryWidth();
				scrollRectToVisible( new Rectangle( _selectedIndex * catWidth, 0, catWidth, 1 ) );
			}
			repaint();
		}

		protected void paintComponent( Graphics g ) {
			synchronized ( _calendarGrid ) {
				super.paintComponent( g );
				Graphics2D g2 = SwingHelper.prepareGraphics( g );
				// Compute columns
				int catWidth = getCategoryWidth();
				// Horizontal lines mark every hour in light gray and every half hour in a lighter
				// gray, only when there is at least one room.
				final int catCount = _calendarGrid._schedules.size();
				int scheduleCount = _calendarGrid._schedules.size();
				// Draw grid
				if ( scheduleCount > 0 ) {
					// Draw horizontal lines
					for ( int i = 0; i <= ( _calendarGrid._stopHour - _calendarGrid._startHour ); i++ ) {
						int offset = VBUFFER;
						g2.setColor( Color.lightGray );
						g2.drawLine( 0, i * HOUR_HEIGHT + offset, catWidth * catCount, i * HOUR_HEIGHT + offset );
						g2.setColor( new Color( 220, 220, 220 ) );
						g2.drawLine( 0, i * HOUR_HEIGHT + offset + ( HOUR_HEIGHT / 2 ),
								catWidth * catCount,
								i * HOUR_HEIGHT + offset + ( HOUR_HEIGHT / 2 ) );
					}
				}
				// Vertical coordinates
				int top = VBUFFER;
				int bottom = VBUFFER + ( _calendarGrid._stopHour - _calendarGrid._startHour ) * HOUR_HEIGHT;
				Date visibleStartTime = getVisibleStartTime();
				Date visibleStopTime = getVisibleStopTime();
				// Each column draws its right divider, then textures unavailable periods and tints
				// it if it is the selected room; columns whose room is unknown get neither.
				for ( int i = 0; i < scheduleCount; i++ ) {
					// Divider
					int x = ( i + 1 ) * catWidth;
					int y = top;
					g2.setColor( Color.darkGray );
					g2.drawLine( x, y, x, bottom );
					ScheduleInfo scheduleInfo = _calendarGrid._schedules.get( i );
					SpaceTimeNode device = null;
					device = _calendarGrid._listModel.getDataAdapter().getNodeById( scheduleInfo.id );
					if ( device != null ) {
						// Set unavailable texture
						g2.setPaint( UNAVAILABLE_TEXTURE );
						Boolean b = _calendarGrid._availabilities.get( i );
						// An available room textures the gaps: its time intervals are clipped to
						// the visible window and complemented, and each resulting interval is
						// filled; an unavailable room is textured over its full height.
						if ( !Boolean.FALSE.equals( b ) ) {
							SpaceTimeTimeIntervals notUnavailable = new SpaceTimeTimeIntervals( device );
							notUnavailable.intersect( visibleStartTime, visibleStopTime );
							notUnavailable.complement( visibleStartTime, visibleStopTime );
							// Draw unavailable times
							for ( SpaceTimeTimeIntervals.Interval interval : notUnavailable ) {
								int uy0 = getVerticalPosition( interval._start );
								int uy1 = getVerticalPosition( interval._stop );
								// The 1-pixel insets keep the texture clear of the grid lines and
								// the column divider.
								g2.fillRect( x - catWidth + 1, uy0 + 1, catWidth - 1, uy1 - uy0 - 1 );
							}
						}
						else {
							// Fill the category with texture
							g2.fillRect( ( i * catWidth ) + 1, y + 1, catWidth - 1, bottom - top - 1 );
						}
						if ( _selectedIndex == i ) {
							// A translucent blue over the whole column marks the room selected in
							// the title.
							g2.setColor( new Color( 55, 104, 197, 50 ) );
							g2.fillRect( ( i * catWidth ) + 1, y + 1, catWidth - 1, bottom - top - 1 );
						}
					}
				}
			}
		}

		/**
		 * Splits the viewport width, less a visible vertical scroll bar, across the rooms; e.g.
		 * 821 - 15 = 806 for 4 rooms gives (806 - 1) / 4 = 201, while 10 rooms give 80, raised to
		 * 100.
		 */
		final int getCategoryWidth() {
			synchronized ( _calendarGrid ) {
				int count = _calendarGrid._schedules.size();
				int width = _calendarGrid._scrollPane.getWidth();
				if ( _calendarGrid._scrollPane.getVerticalScrollBar().isVisible() ) {
					width -= _calendarGrid._scrollPane.getVerticalScrollBar().getWidth();
				}
				// Returns 1 with no rooms so callers that divide by the width cannot divide by
				// zero.
				if ( count == 0 ) {
					return 1;
				}
				return Math.max( MINCOLUMNWIDTH, ( width - 1 ) / count );
			}
		}

		/**
		 * Maps an x position to a room, clamping past the last column to the last one; e.g. x 900
		 * at width 201 with 4 rooms gives column 4, clamped to 3.
		 */
		private ScheduleInfo getScheduleInfoFromLocation( Point location ) {
			synchronized ( _calendarGrid ) {
				if ( _calendarGrid._schedules.size() == 0 ) {
					return null;
				}
				int catWidth = getCategoryWidth();
				int c = Math.min( _calendarGrid._schedules.size() - 1, location.x / catWidth );
				return _calendarGrid._schedules.get( c );
			}
		}

		/**
		 * Each 15-pixel step is a quarter hour; e.g. y 100 gives 6 steps, hour 7 + 1 and minute 2
		 * × 15, so 8:30 on the shown date.
		 */
		private SpaceTimeDate getDateFromLocation( Point location ) {
			int resolution = 15; // minutes
			int yincrements = ( location.y - VBUFFER );
			yincrements = yincrements / resolution; // whole 15-minute steps
			// Clamps to the visible range, so positions above the grid give the start hour and
			// below it the stop hour on the hour.
			yincrements = Math.min( Math.max( 0, yincrements ),
					( _calendarGrid._stopHour - _calendarGrid._startHour ) * HOUR_DIVIDER );
			SpaceTimeDate date = new SpaceTimeDate( _calendarGrid._date );
			date.setHourOfDay( _calendarGrid._startHour + ( yincrements / HOUR_DIVIDER ) );
			date.setMinute( ( yincrements % HOUR_DIVIDER ) * 15 );
			return date;
		}

		/**
		 * Matches entries by their request node's name; a node without an entry gets a new one
		 * with a fresh allocation, added through add so the layout manager records it.
		 */
		private CalendarGridEntry findGridEntry( String nodeId ) {
			// Reuse the entry for this node if there is one, otherwise create it.
			CalendarGridEntry gridEntry = null;
			boolean preexists = false;
			for ( CalendarGridEntry entry : _layoutManager._controls ) {
				SpaceTimeNode node = entry.getAllocation().getRequestNode().getNode();
				if ( !node.getName().equals( nodeId ) ) {
					continue;
				}
				gridEntry = entry;
				preexists = true;
				break;
			}
			if ( !preexists ) {
				SpaceTimeNode node = _calendarGrid._listModel.getDataAdapter().getNodeById( nodeId );
				gridEntry = new CalendarGridEntry( this, new Allocation( new SpaceTimeRequestNode( node ) ) );
				add( gridEntry, null );
			}
			return gridEntry;
		}

		/**
		 * lookup an existing control or create it, then set the controls dimensions to
		 * match the component represented by the request node
		 */
		public void componentDragEnter( ComponentDragContainer container, Component component, Point location ) {
			// Only request drag components from other sources are accepted, and at least one room
			// column must exist, since the drop position is mapped to a room below.
			synchronized ( _calendarGrid ) {
				if ( !( component instanceof GenericRequestDragComponent ) ) {
					return;
				}
				else if ( ( (GenericRequestDragComponent)component ).getSource() == this ) {
					return;
				}
				if ( _calendarGrid._schedules.size() == 0 ) {
					return;
				}
				// The journal item captures the node's state before the assignment so the drop can
				// be recorded and undone as one change.
				_isComponentDragging = true;
				GenericRequestDragComponent dragComponent = (GenericRequestDragComponent)component;
				container.captureDragControl();
				SpaceTimeRequestNode request = dragComponent.getRequestNode();
				_dragEventAction = new WorkJournal.NodeStateCaptureItem( _calendarGrid._listModel,
						request.getNode(), "assign" );
				_componentDragEntry = findGridEntry( request.getNode().getName() );
				_componentDragEntry.setVisible( true );
				ScheduleInfo scheduleInfo = getScheduleInfoFromLocation( location );
				SpaceTimeDuration duration = request.getDuration();
				// A missing or zero optimal duration is replaced by the request's computed optimal
				// duration before it is placed.
				if ( duration == null || duration.getOptDuration() == 0 ) {
					duration = request.calculateOptimalDuration();
				}
				// Assigns room and quarter-hour start from the pointer position, keeping the
				// request's locks.
				request.setParametersPreservingLocks( scheduleInfo.id, getDateFromLocation( location ), duration );
				_layoutManager.entrySelected( _componentDragEntry );
				_componentDragEntry.setSelected( true );
				// Set proper location and size
				final int deviceIndex = _calendarGrid.getScheduleIndex( _calendarGrid._schedules, scheduleInfo.id );
				// The entry is placed at full column width straight away, before the next layout
				// pass splits overlapping entries into side-by-side columns.
				_componentDragEntry.setLocation( _layoutManager.getEntryPosition( _componentDragEntry, deviceIndex ) );
				_componentDragEntry.setSize( _layoutManager.getEntrySize( _componentDragEntry ) );
				// Simulate a mouse press so the layout manager starts dragging the entry.
				Point locationInEntry = SwingUtilities.convertPoint( this, location, _componentDragEntry );
				// The synthetic press has the grid panel as its component, so mousePressed skips
				// its entry-specific branch; it sets the anchor and drag state that
				// componentDragged's events then use.
				_layoutManager.mousePressed( new MouseEvent( this, 0, 0,
						0, locationInEntry.x, locationInEntry.y, 1, false ) );
			}
		}

		/**
		 * Undoes a drag-in that leaves the panel: ends the layout manager's drag, removes the
		 * allocation and hides the entry; drags that started here are ignored.
		 */
		public void componentDragLeave( ComponentDragContainer container, Component component, Point location ) {
			if ( ( component instanceof GenericRequestDragComponent )
					&& ( ( (GenericRequestDragComponent)component ).getSource() == this ) ) {
				return;
			}
			if ( !_isComponentDragging ) {
				return;
			}
			_isComponentDragging = false;
			container.unCaptureDragControl();
			_layoutManager.mouseReleased( new MouseEvent( this, 0, 0,
					0, location.x, location.y, 1, false ) );
			Allocation allocation = _componentDragEntry.getAllocation();
			allocation.getRequestNode().removeAllocation();
			_componentDragEntry.setVisible( false );
			_componentDragEntry = null;
			repaint();
		}

		/**
		 * Only aborts when this panel started the drag; the aborted state makes further
		 * mouseDragged calls drop the journal item.
		 */
		public void componentDragAbort( ComponentDragContainer container, Component component ) {
			if ( container.getSourceComponent() == this ) {
				_layoutManager.abortDrag();
				componentDragLeave( container, component, new Point( 0, 0 ) );
				_dragEventAction = null;
			}
		}

		/**
		 * Pointer positions from the drag container are converted into the entry's coordinates and
		 * sent as drags from the entry, so mouseDragged's entry check passes and moveItem runs.
		 */
		public void componentDragged( Point mouse ) {
			if ( !_isComponentDragging ) {
				return;
			}
			if ( _componentDragEntry == null ) {
				return;
			}
			Point locationInEntry = SwingUtilities.convertPoint( this, mouse, _componentDragEntry );
			_layoutManager.mouseDragged( new MouseEvent( _componentDragEntry, 0,
					0, 0, locationInEntry.x, locationInEntry.y, 1, false ) );
		}

		public boolean componentDropped( Point mouse ) {
			if ( !_isComponentDragging ) {
				return false;
			}
			if ( _componentDragEntry == null ) {
				return false;
			}
			// The state is captured after the move so the journal item holds both the before and
			// after states.
			_dragEventAction.captureState();
			Services.journal.addItem( _dragEventAction );
			_dragEventAction.setLogDescription( "dragged an event from the event list to the schedule" );
			Services.logger.info( _dragEventAction.log() );
			_componentDragEntry.requestFocus();
			_isComponentDragging = false;
			_componentDragEntry = null;
			// Drag state is cleared before the synthetic release so later drag callbacks on this
			// panel return early.
			_layoutManager.mouseReleased( new MouseEvent( this, 0, 0,
					0, mouse.x, mouse.y, 1, false ) );
			return true;
		}

		/**
		 * Runs a final layout after the drop and clears the layout manager's journal item so a
		 * later release cannot record it again.
		 */
		public void componentDropComplete( ComponentDragContainer container, Component component ) {
			_layoutManager.layoutContainer( this );
			_layoutManager._dragEventAction = null;
			component.requestFocus();
		}
	}

	/**
	 * Tracks all entries, places them per room column on each layout pass, and turns presses,
	 * drags and releases on entries into moves, resizes or drags out to other components.
	 */
	private static class CalendarGridLayoutManager
			implements LayoutManager2, MouseListener, MouseMotionListener {
		/**
		 * Gap in pixels on each side of an entry inside its column slot.
		 */
		private static final int BUFFER = 3;
		private static final int DRAGSTATE_NONE = 0;
		private static final int DRAGSTATE_RESIZE = 1;
		private static final int DRAGSTATE_MOVE = 2;
		private static final int DRAGSTATE_ABORTED = 3;
		/**
		 * Press point within the entry; null whenever no button is held, which mouseMoved and
		 * mouseDragged use to tell hover from drag.
		 */
		private Point _mouseAnchor;
		private GridPanel _gridPanel;
		private List<CalendarGridEntry> _controls;
		/**
		 * One ranged list per room column, rebuilt each layout pass; it assigns each entry a
		 * column and column count so overlapping entries sit side by side.
		 */
		private List<RangedItemList> _rangedLists;
		private int _dragState;
		/**
		 * _dragFlag is set once any drag event arrives after a press; _dragNodeChanged is set only
		 * when a move or resize actually changed the allocation.
		 */
		private boolean _dragFlag;
		private boolean _dragNodeChanged;
		private ComponentDragContainer _dragContainer;
		/**
		 * Start and room at press time, written back when a move leaves the panel so the grid
		 * shows the original placement while the entry is dragged elsewhere.
		 */
		private SpaceTimeDate _restoreStartTime;
		private String _restoreRoom;
		private CalendarGridEntry _selectedEntry;
		private WorkJournal.NodeStateCaptureItem _dragEventAction;
		/**
		 * While set, layoutContainer does nothing, letting callers batch several changes into one
		 * layout.
		 */
		private boolean _suppressLayout;
		/**
		 * Press point in screen coordinates, kept until the pointer has moved 5 pixels so small
		 * jitters do not move an entry.
		 */
		private Point _mouseDownWRTScreen;

		public CalendarGridLayoutManager( GridPanel gridPanel ) {
			super();
			_gridPanel = gridPanel;
			_controls = new ArrayList<CalendarGridEntry>();
			_rangedLists = new ArrayList<RangedItemList>();
			_dragState = DRAGSTATE_NONE;
			_dragFlag = false;
			_suppressLayout = false;
		}

		public void addLayoutComponent( String s, Component component ) {
		}

		/**
		 * Revalidation and every move, resize or removal reach this method; with layout suppressed
		 * none of them repositions entries.
		 */
		public void layoutContainer( Container container ) {
			if ( _suppressLayout ) {
				return;
			}
			layoutGrid();
		}

		/**
		 * Rebuilds the per-column ranged lists from scratch and places each entry; entries that
		 * are unassigned, on another date or in a room not shown are hidden.
		 */
		private void layoutGrid() {
			synchronized ( _gridPanel._calendarGrid ) {
				// Create a ranged list for each category
				_rangedLists.clear();
				// Get device categories
				final List<ScheduleInfo> deviceCategoriesCopy = new ArrayList<ScheduleInfo>();
				for ( ScheduleInfo scheduleInfo : _gridPanel._calendarGrid._schedules ) {
					// The copy keeps the same order as the ranged lists, so a schedule index is
					// also a ranged-list index.
					_rangedLists.add( new RangedItemList() );
					deviceCategoriesCopy.add( scheduleInfo );
				}
				// Assign position and dimensions to components
				SpaceTimeDate currentDate = _gridPanel._calendarGrid._date;
				for ( CalendarGridEntry gridEntry : _controls ) {
					Allocation allocation = gridEntry.getAllocation();
					if ( !allocation.getRequestNode().isAssigned() ) {
						gridEntry.setVisible( false );
						continue;
					}
					SpaceTimeDate time = allocation.getStart();
					SpaceTimeDuration duration = allocation.getDuration();
					if ( !time.equalsDate( currentDate ) ) {
						gridEntry.setVisible( false );
						continue;
					}
					String room = allocation.getRoom();
					int categoryIndex = _gridPanel._calendarGrid.getScheduleIndex( deviceCategoriesCopy, room );
					if ( categoryIndex >= 0 ) {
						RangedItemList rangedList = _rangedLists.get( categoryIndex );
						// Items are keyed by the entry and ranged by start and start plus duration
						// in the allocation's time units.
						rangedList.addItem( gridEntry, time.getOptDate(), time.getOptDate() + duration.getOptDuration() );
					}
					else {
						gridEntry.setVisible( false );
					}
					gridEntry.repaint();
				}
				// Position and size are set only after all entries are in their lists, since
				// column counts depend on every overlapping entry.
				for ( int i = 0; i < _rangedLists.size(); i++ ) {
					arrangeCategory( i );
				}
			}
		}

		/**
		 * Fixed sizes; GridPanel overrides its own preferred and minimum sizes, so these do not
		 * decide its size there.
		 */
		public Dimension minimumLayoutSize( Container container ) {
			return new Dimension( 200, 200 );
		}

		public Dimension preferredLayoutSize( Container container ) {
			return new Dimension( 200, 200 );
		}

		/**
		 * Removing an entry lays the grid out again straight away unless layout is suppressed.
		 */
		public void removeLayoutComponent( Component component ) {
			_controls.remove( component );
			layoutContainer( _gridPanel );
		}

		/**
		 * Container.add with a constraint reaches this method because this is a LayoutManager2;
		 * only CalendarGridEntry components are tracked and get the mouse handlers.
		 */
		public void addLayoutComponent( Component component, Object constraints ) {
			if ( component instanceof CalendarGridEntry ) {
				component.addMouseListener( this );
				component.addMouseMotionListener( this );
				_controls.add( (CalendarGridEntry)component );
			}
		}

		/**
		 * optimization to prevent layout of the entries while *changes* are being
		 * effected in batch fashion.
		 */
		private void suppressLayout( boolean val ) {
			_suppressLayout = val;
			// Clearing the flag runs the deferred layout once.
			if ( !_suppressLayout ) {
				layoutContainer( _gridPanel );
			}
		}

		/**
		 * Selecting the already selected entry does nothing; otherwise the old entry is deselected
		 * first, and null simply deselects.
		 */
		public void entrySelected( CalendarGridEntry entry ) {
			if ( _selectedEntry == entry ) {
				return;
			}
			if ( _selectedEntry != null ) {
				_selectedEntry.setSelected( false );
			}
			if ( entry != null ) {
				entry.setSelected( true );
			}
			_selectedEntry = entry;
		}

		public void arrangeCategory( int categoryIndex ) {
			RangedItemList rangedList = _rangedLists.get( categoryIndex );
			RangedItemList.ItemInformation[] itemsInfo = rangedList.getAllItemInformation();
			for ( final RangedItemList.ItemInformation itemInfo : itemsInfo ) {
				CalendarGridEntry control = (CalendarGridEntry)itemInfo.getKey();
				setEntryDimensions( control, categoryIndex, itemInfo.getColumn(), itemInfo.getTotalColumns() );
			}
		}

		/**
		 * Durations are in seconds (resizeItem writes 900 per quarter hour); e.g. width 201 split
		 * in 2 gives 100; column 1 of room 2 has x = 3 + 402 + 100 = 505 and width 94; 9:15 with
		 * start 7 gives y = 135; 5400 s gives height 90.
		 */
		public void setEntryDimensions( CalendarGridEntry control, int categoryIndex, int column,
				int columnCount ) {
			Allocation allocation = control.getAllocation();
			SpaceTimeDate time = allocation.getStart();
			int categoryWidth = _gridPanel.getCategoryWidth();
			int columnWidth = categoryWidth / columnCount;
			// Set control position
			int x = BUFFER + ( categoryIndex * categoryWidth ) + column * columnWidth;
			int y = VBUFFER + ( time.getHourOfDay() - _gridPanel._calendarGrid._startHour ) * HOUR_HEIGHT
					+ ( ( time.getMinute() * HOUR_HEIGHT ) / 60 );
			SpaceTimeDuration duration = allocation.getDuration();
			// Set control size
			int width = columnWidth - BUFFER * 2;
			// The cast applies before the division, so the height is truncated to whole pixels.
			int height = (int)( duration.getOptDuration() * HOUR_HEIGHT ) / 3600;
			control.setLocation( x, y );
			control.setSize( width, height );
			control.setVisible( true );
		}

		/**
		 * Unlike setEntryDimensions this ignores overlap columns and uses the full column width;
		 * it waits on the allocation before reading its start.
		 */
		private Point getEntryPosition( CalendarGridEntry gridEntry, int categoryIndex ) {
			Allocation allocation = gridEntry.getAllocation();
			allocation.waitUntilAssignmentValid();
			SpaceTimeDate time = allocation.getStart();
			int x = BUFFER + ( categoryIndex * _gridPanel.getCategoryWidth() );
			int y = VBUFFER + ( time.getHourOfDay() - _gridPanel._calendarGrid._startHour ) * HOUR_HEIGHT
					+ ( ( time.getMinute() * HOUR_HEIGHT ) / 60 );
			return new Point( x, y );
		}

		private Dimension getEntrySize( CalendarGridEntry gridEntry ) {
			Allocation allocation = gridEntry.getAllocation();
			allocation.waitUntilAssignmentValid();
			SpaceTimeDuration duration = allocation.getDuration();
			int width = _gridPanel.getCategoryWidth() - BUFFER * 2;
			int height = (int)( duration.getOptDuration() * HOUR_HEIGHT ) / 3600;
			return new Dimension( width, height );
		}

		public float getLayoutAlignmentX( Container container ) {
			return 0;
		}

		public float getLayoutAlignmentY( Container container ) {
			return 0;
		}

		public void invalidateLayout( Container container ) {
		}

		public Dimension maximumLayoutSize( Container container ) {
			return null;
		}

		// ///////////////////////////////////////////////////////////////////////////////
		// Mouse handling for moving and resizing grid items
		// ///////////////////////////////////////////////////////////////////////////////
		private void abortDrag() {
			_dragState = DRAGSTATE_ABORTED;
		}

		public void mouseClicked( MouseEvent e ) {
		}

		public void mouseEntered( MouseEvent e ) {
		}

		public void mouseExited( MouseEvent e ) {
		}

		/**
		 * A press starts a resize within 4 pixels of the entry's bottom, otherwise a move; a drag
		 * already marked aborted keeps that state.
		 */
		public void mousePressed( MouseEvent e ) {
			_dragFlag = false;
			_dragNodeChanged = false;
			_mouseAnchor = e.getPoint();
			_mouseDownWRTScreen = new Point( e.getPoint() );
			SwingUtilities.convertPointToScreen( _mouseDownWRTScreen, e.getComponent() );
			if ( _dragState == DRAGSTATE_NONE ) {
				if ( testEdge( e, e.getComponent() ) ) {
					_dragState = DRAGSTATE_RESIZE;
				}
				else {
					_dragState = DRAGSTATE_MOVE;
				}
			}
			// Selection is updated on press: the previous entry is deselected and the pressed one
			// selected through the manager, which calls back into setSelection.
			if ( e.getComponent() instanceof CalendarGridEntry ) {
				CalendarGridEntry gridEntry = (CalendarGridEntry)e.getComponent();
				// notify the selection manager
				if ( _gridPanel._calendarGrid._selectionManager != null ) {
					if ( _selectedEntry != null ) {
						_gridPanel._calendarGrid._selectionManager.notifySelection( _gridPanel._calendarGrid,
								_selectedEntry.getAllocation().getRequestNode().getNode().getName(),
								SelectionManager.TYPE_EVENT, false, true, false );
					}
					_gridPanel._calendarGrid._selectionManager.notifySelection( _gridPanel._calendarGrid,
							gridEntry.getAllocation().getRequestNode().getNode().getName(),
							SelectionManager.TYPE_EVENT, true, true, false );
				}
				// Room-locked entries can still be selected but are never moved or resized, and no
				// restore point or journal item is set up.
				if ( gridEntry.getAllocation().getRequestNode().isLockedToRoom() ) {
					// entries locked to a room can't be dragged
					_dragState = DRAGSTATE_NONE;
					return;
				}
				// The journal item captures the state before the drag; mouseReleased records it
				// only if the drag changed the node.
				_dragEventAction = new WorkJournal.NodeStateCaptureItem( _gridPanel._calendarGrid._listModel,
						gridEntry.getAllocation().getRequestNode().getNode(), "drag" );
				_restoreStartTime = gridEntry.getAllocation().getRequestNode().getStart();
				_restoreRoom = gridEntry.getAllocation().getRoom();
			}
		}

		public void mouseReleased( MouseEvent e ) {
			_mouseAnchor = null;
			_mouseDownWRTScreen = null;
			// The drag container is looked up lazily from the panel's ancestors and then reused.
			if ( _dragContainer == null ) {
				_dragContainer = ComponentDragContainer.findDragContainer( _gridPanel );
			}
			// Releasing during a drag this panel started drops the dragged component at the
			// pointer, converted into panel coordinates.
			if ( _dragContainer.isDragging() ) {
				if ( _dragContainer.getSourceComponent() == _gridPanel ) {
					Point location = SwingUtilities.convertPoint( e.getComponent(), e
							.getPoint(),
							_gridPanel );
					_dragContainer.dragMouseDrop( location );
				}
			}
			if ( _dragFlag && ( _dragEventAction != null ) ) {
				// While the drag container is captured the journal item is not recorded here.
				if ( _dragNodeChanged && !_dragContainer.isCaptured() ) {
					_dragEventAction.captureState();
					Services.journal.addItem( _dragEventAction );
					_dragEventAction.setLogDescription( "dragged an event within schedule" );
					Services.logger.info( _dragEventAction.log() );
					_dragEventAction = null;
				}
			}
			// Drag state is reset on every release, whatever happened above.
			_dragState = DRAGSTATE_NONE;
			_dragFlag = false;
			_dragEventAction = null;
			// A right click on an entry opens a menu to unassign it or edit its event.
			if ( e.getButton() == MouseEvent.BUTTON3 ) {
				// Display a context menu.
				if ( !( e.getComponent() instanceof CalendarGridEntry ) ) {
					return;
				}
				CalendarGridEntry gridEntry = (CalendarGridEntry)e.getComponent();
				JPopupMenu menu = new JPopupMenu();
				JMenuItem unassignItem = new JMenuItem( gridEntry.getUnassignAction() );
				menu.add( unassignItem );
				JMenuItem editPreferenceItem = new JMenuItem( new EditEventAction( gridEntry.getAllocation().getRequestNode()
						.getNode() ) );
				menu.add( editPreferenceItem );
				Point location = e.getPoint();
				menu.show( e.getComponent(), location.x, location.y );
			}
		}

		/**
		 * Any drag event marks the press as a drag, even for components that are not entries.
		 */
		public void mouseDragged( MouseEvent e ) {
			_dragFlag = true;
			Component component = e.getComponent();
			if ( !( component instanceof CalendarGridEntry ) ) {
				return;
			}
			if ( _mouseAnchor == null ) {
				return;
			}
			// scroll
			MouseEvent mouseEvent = SwingUtilities.convertMouseEvent( component, e, _gridPanel );
			// Auto-scrolls the grid to keep the pointer visible while dragging.
			Rectangle r = new Rectangle( mouseEvent.getX(), mouseEvent.getY(), 1, 1 );
			_gridPanel.scrollRectToVisible( r );
			// DRAGSTATE_NONE, used for room-locked entries, falls through with no effect.
			switch ( _dragState ) {
				case DRAGSTATE_RESIZE:
					resizeItem( e, component );
					break;
				case DRAGSTATE_MOVE:
					moveItem( e, component );
					break;
				case DRAGSTATE_ABORTED:
					_dragEventAction = null;
					break;
			}
		}

		/**
		 * Hover feedback only: a resize cursor over the bottom edge of unlocked entries, otherwise
		 * the default cursor.
		 */
		public void mouseMoved( MouseEvent e ) {
			Component component = e.getComponent();
			if ( !( component instanceof CalendarGridEntry ) ) {
				return;
			}
			if ( _mouseAnchor != null ) {
				return;
			}
			CalendarGridEntry gridEntry = (CalendarGridEntry)component;
			if ( gridEntry.getAllocation().getRequestNode().isLockedToRoom() ) {
				component.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
			}
			else if ( testEdge( e, component ) ) {
				component.setCursor( new Cursor( Cursor.N_RESIZE_CURSOR ) );
			}
			else {
				component.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
			}
		}

		/**
		 * Snaps the entry to room columns and quarter hours, updates the ranged lists and
		 * allocation, and hands off to the drag container when the pointer leaves the panel.
		 */
		private void moveItem( MouseEvent e, Component component ) {
			synchronized ( _gridPanel._calendarGrid ) {
				// Only start moving once the mouse has travelled some minimum distance.
				if ( _mouseDownWRTScreen != null ) {
					// Until the pointer has moved 5 screen pixels from the press nothing moves;
					// after that the threshold is cleared for the rest of this drag.
					Point drag = new Point( e.getPoint() );
					SwingUtilities.convertPointToScreen( drag, e.getComponent() );
					if ( _mouseDownWRTScreen.distance( drag ) < 5 ) {
						return;
					}
					_mouseDownWRTScreen = null;
				}
				CalendarGridEntry gridEntry = (CalendarGridEntry)component;
				if ( _dragContainer == null ) {
					_dragContainer = ComponentDragContainer.findDragContainer( _gridPanel );
				}
				Point location = SwingUtilities.convertPoint( e.getComponent(), e
						.getPoint(),
						_gridPanel );
				// A pointer outside the panel either starts a drag of a stand-alone drag component
				// centred on the pointer or moves the one already being dragged.
				Rectangle bounds = new Rectangle( new Point( 0, 0 ), _gridPanel.getSize() );
				if ( !bounds.contains( location ) ) {
					// if not already dragging, begin the drag.
					if ( !_dragContainer.isDragging() ) {
						Component dragComponent = gridEntry.getDragComponent();
						Dimension size = gridEntry.getSize();
						dragComponent.setLocation( new Point( location.x - size.width / 2, location.y - size.height
								/ 2 ) );
						_dragContainer.startDrag( _gridPanel, dragComponent, location );
						// The original start and room go back into the allocation so the grid
						// shows the entry where it was while it is dragged elsewhere.
						gridEntry.getAllocation().setStart( _restoreStartTime );
						gridEntry.getAllocation().setRoom( _restoreRoom );
						layoutContainer( _gridPanel );
					}
					else {
						// if already dragging, update the dragging component's position.
						_dragContainer.dragMouseMove( location );
					}
					return;
				}
				// Coming back into the panel cancels the container drag this panel started and
				// resumes the in-grid move.
				if ( _dragContainer.isDragging() ) {
					if ( _dragContainer.getSourceComponent() == _gridPanel ) {
						_dragContainer.abortDrag();
						_dragState = DRAGSTATE_MOVE;
					}
				}
				int yincrements = 15; // minutes
				int xincrements = _gridPanel.getCategoryWidth();
				// Y and X increments
				Point p2 = SwingUtilities.convertPoint( gridEntry, e.getPoint(), _gridPanel );
				p2.y = p2.y - VBUFFER;
				// Subtracting the press point within the entry makes the entry's top, not the
				// pointer, snap to the quarter-hour row.
				p2.y -= _mouseAnchor.y; // adjusts for click point within the item.
				int yIncrementCount = p2.y / yincrements;
				yIncrementCount = Math.max( 0, yIncrementCount );
				// The start is kept early enough that the entry's end stays in view; e.g. 56
				// quarter-hour steps for 7 to 21 minus 90 / 15 = 6 leaves at most step 50, a start
				// of 19:30.
				yIncrementCount = Math.min( yIncrementCount,
						( _gridPanel._calendarGrid._stopHour - _gridPanel._calendarGrid._startHour )
								* HOUR_DIVIDER - ( component.getHeight() / yincrements ) );
				// The column is clamped to the existing room columns.
				int xIncrementCount = p2.x / xincrements;
				xIncrementCount = Math.max( 0, xIncrementCount );
				xIncrementCount = Math.min( xIncrementCount, _gridPanel._calendarGrid._schedules.size() - 1 );
				Allocation allocation = gridEntry.getAllocation();
				// startTime is the allocation's own start object, so setting its hour and minute
				// changes the start in place; prevStart is read first to detect a change.
				allocation.waitUntilAssignmentValid();
				long prevStart = allocation.getStart().getOptDate();
				SpaceTimeDate startTime = allocation.getStart();
				startTime.setHourOfDay( _gridPanel._calendarGrid._startHour + ( yIncrementCount / HOUR_DIVIDER ) );
				startTime.setMinute( ( yIncrementCount % HOUR_DIVIDER ) * 15 );
				ScheduleInfo scheduleInfo = _gridPanel._calendarGrid._schedules.get( xIncrementCount );
				// Dragging to a new time releases a start-time lock.
				if ( allocation.getRequestNode().isLockedToStartTime() ) {
					allocation.getRequestNode().setLockedToStartTime( false );
				}
				// The previous room column is taken from the entry's current x; when neither the
				// room column nor the start changed nothing is updated or laid out.
				int prevCategoryIndex = component.getX() / xincrements;
				if ( ( prevCategoryIndex == xIncrementCount ) && ( prevStart == startTime.getOptDate() ) ) {
					return;
				}
				long start = startTime.getOptDate();
				long duration = allocation.getDuration().getOptDuration();
				SpaceTimeDate newStartTime = new SpaceTimeDate( start );
				TimeSlot timeSlot = new TimeSlot( start, duration );
				// A new room moves the entry between ranged lists and updates the allocation's
				// room; a new start moves it within the target list and sets the start.
				if ( prevCategoryIndex != xIncrementCount ) {
					RangedItemList prevRangedList = _rangedLists.get( prevCategoryIndex );
					RangedItemList rangedList = _rangedLists.get( xIncrementCount );
					prevRangedList.removeItem( gridEntry );
					rangedList.addItem( gridEntry, timeSlot.start, timeSlot.start + timeSlot.duration );
					allocation.setRoom( scheduleInfo.id );
					_dragNodeChanged = true;
				}
				if ( prevStart != startTime.getOptDate() ) {
					RangedItemList rangedList = _rangedLists.get( xIncrementCount );
					rangedList.moveItem( gridEntry, timeSlot.start, timeSlot.start + timeSlot.duration );
					allocation.setStart( newStartTime );
					_dragNodeChanged = true;
				}
				if ( _dragNodeChanged ) {
					// Any change made by this drag sets the node's score to -101.
					allocation.getRequestNode().getNode().setScore( -101 );
				}
				layoutContainer( _gridPanel );
			}
		}

		/**
		 * Snaps the entry's end to the nearest quarter hour below the pointer, keeps at least one
		 * quarter hour and never runs past the stop hour.
		 */
		private void resizeItem( MouseEvent e, Component component ) {
			Point location = component.getLocation();
			Point delta = e.getPoint();
			int yincrements = 15; // minutes
			int yincrementsStart = ( location.y - VBUFFER ) / yincrements;
			// Adding half an increment rounds to the nearest step; e.g. top 135 and pointer y 88
			// give start step 9 and stop (135 + 88 + 7) / 15 = 15, so 6 steps or 5400 seconds.
			int yincrementsStop = ( location.y + delta.y + yincrements / 2 - VBUFFER ) / yincrements;
			yincrementsStop = Math.min( yincrementsStop,
					( _gridPanel._calendarGrid._stopHour - _gridPanel._calendarGrid._startHour ) * HOUR_DIVIDER );
			int yincrementsDiff = yincrementsStop - yincrementsStart;
			yincrementsDiff = Math.max( 1, yincrementsDiff );
			CalendarGridEntry control = (CalendarGridEntry)component;
			Allocation allocation = control.getAllocation();
			SpaceTimeDuration duration = allocation.getDuration();
			// The allocation only changes when the snapped duration differs, which is what marks
			// the drag as changed.
			if ( duration.getOptDuration() != ( yincrementsDiff * 900 ) ) {
				allocation.setDuration( new SpaceTimeDuration( yincrementsDiff * 900 ) );
				_dragNodeChanged = true;
			}
			if ( _dragNodeChanged ) {
				allocation.getRequestNode().getNode().setScore( -101 );
			}
			layoutContainer( _gridPanel );
		}

		/**
		 * True within the bottom 4 pixels; e.g. for a 90-pixel entry, y above 86 counts as its
		 * edge.
		 */
		private boolean testEdge( MouseEvent e, Component component ) {
			if ( e.getPoint().y > component.getHeight() - 4 ) {
				return true;
			}
			else {
				return false;
			}
		}

		/**
		 * Start and duration pair used to range an entry in the ranged lists during a move.
		 */
		private static class TimeSlot {
			public long start;
			public long duration;

			public TimeSlot( long start, long duration ) {
				this.start = start;
				this.duration = duration;
			}
		}
	}
}
