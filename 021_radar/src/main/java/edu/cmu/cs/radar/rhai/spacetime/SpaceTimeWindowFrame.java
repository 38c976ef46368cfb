/*
 * Builds the main scheduling window around one RequestListModel over the session's data adapter
 * and one SelectionManager, both handed to the date picker, room picker, grid, event list and
 * details panels, with date and room choices wired into the grid. Menu items start backend
 * operations on the session and then open a status dialog; the backend's done events reach
 * BackendEventListener, which marks that dialog complete and, after an optimize, records a journal
 * item and refreshes the model. A listener on the shared work journal keeps the undo and redo
 * items current.
 */
package edu.cmu.cs.radar.rhai.spacetime;

import edu.cmu.cs.radar.integ.IRadarServices;
import edu.cmu.cs.radar.stp.cachingdatamodel.EventAdapter;
import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeDataAdapter;
import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeNode;
import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeSession;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;

/**
 * The main window: the date picker and room tree on the left, the room grid in the middle, the
 * event lists and the details panels on the right, all inside one ComponentDragContainer so that
 * events can be dragged between them.
 */
public class SpaceTimeWindowFrame extends JFrame
{
	private static final long serialVersionUID = 1L;

	/** The open window; dialogs use it as their owner. */
	public static SpaceTimeWindowFrame s_singleton;

	private SpaceTimeSession _stmSession;
	private IRadarServices _radarServices;
	private SpaceTimeDataAdapter _dataAdapter;
	private RequestListModel _listModel;
	private SelectionManager _selectionManager;
	private SelectionState _selectionState;
	private SpaceTimeItemList _itemList;
	private CalendarGrid _calendarGrid;
	private RoomPicker _roomPicker;
	private DatePicker _datePicker;
	private RequestDetailsPanel _requestDetailsPanel;
	private RoomDetailsPanel _roomDetailsPanel;
	/**
	 * Kept as fields so updateUndoRedo can relabel them; createMenus must set them before
	 * updateUndoRedo first runs.
	 */
	private JMenuItem _undoItem;
	private JMenuItem _redoItem;
	/**
	 * The most recently opened status dialog; each operation replaces it, and operationComplete
	 * marks whichever one is current.
	 */
	private GenericStatusDialog _statusDialog;
	/**
	 * Set when Optimize starts and cleared once optimizationDone records it; while null, a
	 * finished optimization adds no journal item.
	 */
	private WorkJournal.WorldStateCaptureItem _optimizeAction;

	public SpaceTimeWindowFrame(SpaceTimeSession stmSession, IRadarServices radarServices)
	{
		super("Space-Time Scheduling");
		// Each new frame replaces this static reference, so only the last frame constructed is
		// kept.
		s_singleton = this;
		_stmSession = stmSession;
		_radarServices = radarServices;
		_dataAdapter = stmSession.getDataAdapter();
		// Without RADAR services the frame runs on its own and closing it exits the program; with
		// them it only hides.
		setDefaultCloseOperation(radarServices == null ? JFrame.EXIT_ON_CLOSE : JFrame.HIDE_ON_CLOSE);

		_listModel = new RequestListModel(_dataAdapter);
		_selectionManager = new SelectionManager();

		_datePicker = new DatePicker(_listModel);
		_selectionManager.addListener(_datePicker);
		_roomPicker = new RoomPicker(_listModel, _selectionManager);
		_calendarGrid = new CalendarGrid(_listModel);
		_calendarGrid.setSelectionManager(_selectionManager);
		// The grid listens to both the room picker and the date picker, so room and date choices
		// each reach it.
		_roomPicker.addScheduleListListener(_calendarGrid);
		_datePicker.addDateListener(_calendarGrid);
		_itemList = new SpaceTimeItemList(_listModel);
		_itemList.setSelectionManager(_selectionManager);
		_requestDetailsPanel = new RequestDetailsPanel(_dataAdapter, _selectionManager);
		_roomDetailsPanel = new RoomDetailsPanel(_dataAdapter, _selectionManager);
		_selectionState = new SelectionState(_selectionManager, _listModel);

		TitlePane requestPane = new TitlePane("Event Details", TitlePane.NORTH, _requestDetailsPanel);
		// Each details panel is given the title pane that wraps it.
		_requestDetailsPanel.setTitlePane(requestPane);
		TitlePane roomPane = new TitlePane("Room Details", TitlePane.NORTH, _roomDetailsPanel);
		_roomDetailsPanel.setTitlePane(roomPane);

		JPanel left = new JPanel(new BorderLayout());
		left.add(_datePicker, BorderLayout.NORTH);
		left.add(new TitlePane("Rooms", TitlePane.NORTH, _roomPicker), BorderLayout.CENTER);
		left.setPreferredSize(new Dimension(230, 600));
		JSplitPane details = new JSplitPane(JSplitPane.VERTICAL_SPLIT, requestPane, roomPane);
		// Extra height splits evenly between the two details panes and 60 to 40 between the list
		// and the details; at 1.0 all extra width goes to the grid and none to the right column.
		details.setResizeWeight(0.5);
		JSplitPane right = new JSplitPane(JSplitPane.VERTICAL_SPLIT, _itemList, details);
		right.setResizeWeight(0.6);
		right.setPreferredSize(new Dimension(320, 600));
		JSplitPane centerAndRight = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, _calendarGrid, right);
		centerAndRight.setResizeWeight(1.0);
		JSplitPane main = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, left, centerAndRight);
		// Wrapping the whole split in one ComponentDragContainer lets a drag that starts in one
		// panel drop in any other.
		setContentPane(new ComponentDragContainer(main));

		setJMenuBar(createMenus());
		Services.journal.addListener(new WorkJournal.Listener() {
			public void workJournalChanged()
			{
				updateUndoRedo();
			}
		});
		// Done events of backend operations arrive here; see BackendEventListener.
		_dataAdapter.addEventListener(new BackendEventListener());

		// load the data: the scenario's days, the grid's hours, then every panel from the model
		SpaceTimeDate start = new SpaceTimeDate(_dataAdapter.getScenarioStart());
		// One less than the stop, so the last valid date is the day just before the stop value; a
		// stop exactly at the start of a day does not bring that day into range.
		SpaceTimeDate stop = new SpaceTimeDate(_dataAdapter.getScenarioStop() - 1);
		_calendarGrid.setStartHour(start.getHourOfDay());
		_datePicker.setValidDateRange(start, stop);
		_datePicker.setSelectedDate(start);
		_listModel.updateData();
		// Sets the menu items' first labels; the journal listener only runs on later changes.
		updateUndoRedo();

		setSize(1200, 800);
		setLocationRelativeTo(null);
	}

	public SpaceTimeSession getStmSession()
	{
		return _stmSession;
	}

	private JMenuBar createMenus()
	{
		JMenuBar menuBar = new JMenuBar();

		JMenu fileMenu = new JMenu("File");
		fileMenu.add(item("Commit Schedule", new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				Services.logger.info("The user committed the schedule");
				// Commits the session's current schedule; schedulePublished later reports the
				// published file.
				_stmSession.commit();
			}
		}));
		menuBar.add(fileMenu);

		JMenu editMenu = new JMenu("Edit");
		_undoItem = item("Undo", new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				Services.journal.undo();
			}
		});
		_undoItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, java.awt.Event.CTRL_MASK));
		editMenu.add(_undoItem);
		_redoItem = item("Redo", new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				Services.journal.redo();
			}
		});
		_redoItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, java.awt.Event.CTRL_MASK));
		editMenu.add(_redoItem);
		editMenu.addSeparator();
		editMenu.add(item("Conference Properties...", new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				// Without a node with id conference the item does nothing.
				SpaceTimeNode conference = _dataAdapter.getNodeById("conference");
				if (conference == null) {
					return;
				}
				EditConferencePropertiesDialog dialog = new EditConferencePropertiesDialog("Conference Properties",
						conference);
				dialog.setVisible(true);
				dialog.dispose();
			}
		}));
		menuBar.add(editMenu);

		JMenu scheduleMenu = new JMenu("Schedule");
		scheduleMenu.add(item("Optimize", new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				// Created before runOptimizer and finished by captureState in optimizationDone, so
				// one journal item spans the whole optimize run.
				_optimizeAction = new WorkJournal.WorldStateCaptureItem(_listModel, "optimize");
				_stmSession.runOptimizer();
				// Not cancellable, and -1 passes no time estimate.
				showStatus("Optimizing", "Placing the unscheduled events into free rooms.", false, -1);
			}
		}));
		scheduleMenu.add(item("Run Elicitation", new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				_stmSession.runElicitation();
				showStatus("Elicitation", "Collecting the events to ask about.", false, -1);
			}
		}));
		scheduleMenu.add(item("Batch Learning", new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				// The estimate is read before learning starts and passed to the dialog as seconds.
				int estimate = _stmSession.getBatchLearningTimeEstimate();
				_stmSession.startBatchLearning();
				showStatus("Batch Learning", "Learning from the schedule.", true, estimate);
				// Runs after the status dialog returns; only a dialog the user cancelled
				// interrupts the learning, while one completed by batchLearningDone leaves it
				// alone.
				if (_statusDialog != null && _statusDialog.isCancelled()) {
					_stmSession.interruptBatchLearning();
				}
			}
		}));
		scheduleMenu.addSeparator();
		scheduleMenu.add(item("Vendor Optimizer", new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				_stmSession.runVendorOptimizer();
				showStatus("Vendor Optimizer", "Choosing the vendors.", false, -1);
			}
		}));
		scheduleMenu.add(item("Vendor Elicitor", new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				_stmSession.runVendorElicitor();
				showStatus("Vendor Elicitor", "Collecting the vendor questions.", false, -1);
			}
		}));
		menuBar.add(scheduleMenu);

		JMenu viewMenu = new JMenu("View");
		// Scores and graphs start on and debug starts off; each item toggles the matching view of
		// the event list.
		final JCheckBoxMenuItem scoresItem = new JCheckBoxMenuItem("Show Scores", true);
		scoresItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				_itemList.showScores(scoresItem.isSelected());
			}
		});
		viewMenu.add(scoresItem);
		final JCheckBoxMenuItem graphsItem = new JCheckBoxMenuItem("Show Graphs", true);
		graphsItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				_itemList.showGraphs(graphsItem.isSelected());
			}
		});
		viewMenu.add(graphsItem);
		final JCheckBoxMenuItem debugItem = new JCheckBoxMenuItem("Debug Details");
		debugItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				// Debug mode and the details pane switch on and off together.
				_itemList.setDebug(debugItem.isSelected());
				_itemList.showDetailsPane(debugItem.isSelected());
			}
		});
		viewMenu.add(debugItem);
		menuBar.add(viewMenu);
		return menuBar;
	}

	private static JMenuItem item(String title, ActionListener listener)
	{
		JMenuItem item = new JMenuItem(title);
		item.addActionListener(listener);
		return item;
	}

	private void updateUndoRedo()
	{
		_undoItem.setEnabled(Services.journal.isUndoAvailable());
		// With an undo title of move the item reads Undo move; with nothing to undo it reads plain
		// Undo and is disabled, and redo works the same way.
		_undoItem.setText(Services.journal.isUndoAvailable() ? "Undo " + Services.journal.getUndoTitle() : "Undo");
		_redoItem.setEnabled(Services.journal.isRedoAvailable());
		_redoItem.setText(Services.journal.isRedoAvailable() ? "Redo " + Services.journal.getRedoTitle() : "Redo");
	}

	/**
	 * Shows the modal status dialog of a backend operation; the backend's done event completes it.
	 */
	private void showStatus(String title, String message, boolean cancellable, int estimateInSeconds)
	{
		// A new dialog each time, so the completion of an earlier operation cannot mark this one.
		_statusDialog = new GenericStatusDialog(this, title, message, cancellable, estimateInSeconds);
		// The dialog is modal, so this call blocks until it closes; dispose then releases it, and
		// the done event must complete it while it is open.
		_statusDialog.setVisible(true);
		_statusDialog.dispose();
	}

	private void operationComplete()
	{
		// Does nothing when no status dialog has been opened yet.
		if (_statusDialog != null) {
			_statusDialog.setOperationComplete();
		}
	}

	/**
	 * The backend's done events, called on the Swing thread.
	 */
	private class BackendEventListener extends EventAdapter
	{
		public void optimizationDone()
		{
			// Only an optimize started from the menu adds a journal item; clearing the field
			// afterwards keeps a second done event from adding it again.
			if (_optimizeAction != null) {
				_optimizeAction.captureState();
				Services.journal.addItem(_optimizeAction);
				Services.logger.info("The user optimized the schedule");
				_optimizeAction = null;
			}
			// Refreshes every panel from the model after the optimizer has moved events.
			_listModel.updateData();
			operationComplete();
		}

		public void elicitationDone(String outputFile)
		{
			// Elicitation only logs its output file and then closes the dialog.
			Services.logger.info("elicitation written to " + outputFile);
			operationComplete();
		}

		public void batchLearningDone()
		{
			operationComplete();
		}

		public void vendorOptimizerDone()
		{
			operationComplete();
		}

		public void vendorElicitorDone(String outputFile)
		{
			operationComplete();
		}

		public void schedulePublished(String wbeFile)
		{
			Services.logger.info("schedule published to " + wbeFile);
			// Inside RADAR the published file goes to invokeWbE; running alone, the user gets a
			// message naming the file instead.
			if (_radarServices != null) {
				_radarServices.invokeWbE(wbeFile);
			} else {
				JOptionPane.showMessageDialog(SpaceTimeWindowFrame.this, "The schedule was committed to " + wbeFile,
						"Schedule committed", JOptionPane.INFORMATION_MESSAGE);
			}
		}
	}
}
