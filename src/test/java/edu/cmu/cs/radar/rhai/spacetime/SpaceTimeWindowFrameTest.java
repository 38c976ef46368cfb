/*
 * Exercises the main space-time window end to end. Each test opens a fresh StmFixture session and
 * shows a SpaceTimeWindowFrame on it. It then acts through menus, actions, drag and drop or
 * dialogs, and checks both the window's list and grid and the node data. Backend work completes
 * asynchronously, so tests poll with StmFixture.await and read Swing state only through onEdt.
 * Actions that may open blocking dialogs are posted with invokeLater, so the polling loop can find
 * and drive those dialogs. After each test every window is disposed, then the session and backend
 * are closed.
 */
package edu.cmu.cs.radar.rhai.spacetime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeDataAdapter;

import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The window against the backend stand-in's scenario: rooms WEH5409 (8-18), WEH7500 (9-17) and
 * NSH1305 (8-20) on 2 and 3 June 2008; keynote and lunch scheduled, panel, posters and workshop
 * not.
 */
public class SpaceTimeWindowFrameTest
{
	private StmFixture _stm;
	private SpaceTimeWindowFrame _frame;
	private SpaceTimeDataAdapter _adapter;

	@Before
	public void open() throws Exception
	{
		// The adapter is kept because most checks read node data through it.
		_stm = new StmFixture();
		_adapter = _stm.session.getDataAdapter();
		_frame = StmFixture.onEdt(() -> {
			SpaceTimeWindowFrame frame = new SpaceTimeWindowFrame(_stm.session, null);
			frame.setVisible(true);
			return frame;
		});
	}

	@After
	public void close() throws Exception
	{
		StmFixture.onEdt(() -> {
			// Disposes every window, including dialogs a test opened, so none carry over into the
			// next test.
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
			return null;
		});
		_stm.close();
	}

	private <T extends Component> T find(Class<T> type)
	{
		// Takes the first match in depth-first order. It throws IndexOutOfBoundsException when
		// there is none.
		return StmFixture.find(_frame.getContentPane(), type).get(0);
	}

	private List<String> itemsIn(String category)
	{
		// Returns the object ids of items in the given category, sorted, so assertions compare
		// against a fixed string whatever the list order.
		SpaceTimeItemList list = find(SpaceTimeItemList.class);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getItemCount(); i++) {
			if (list.getItemAtIndex(i).getCategory().equals(category)) {
				names.add(list.getItemAtIndex(i).getObjectId());
			}
		}
		names.sort(null);
		return names;
	}

	private int visibleEntries()
	{
		int shown = 0;
		// Only entries that are visible count; hidden entries still in the grid panel are ignored.
		for (CalendarGridEntry entry : StmFixture.find(find(CalendarGrid.class)._gridPanel, CalendarGridEntry.class)) {
			shown += entry.isVisible() ? 1 : 0;
		}
		return shown;
	}

	private JMenuItem menuItem(String prefix)
	{
		// Searches the menus in bar order and returns the first item whose text starts with the
		// prefix, so "Undo" also matches "Undo optimize".
		for (int m = 0; m < _frame.getJMenuBar().getMenuCount(); m++) {
			for (Component item : _frame.getJMenuBar().getMenu(m).getMenuComponents()) {
				if (item instanceof JMenuItem && ((JMenuItem) item).getText().startsWith(prefix)) {
					return (JMenuItem) item;
				}
			}
		}
		throw new AssertionError("no menu item " + prefix);
	}

	/** Where the request is, as "room hh:mm", or "unscheduled". */
	private String placeOf(String request)
	{
		SpaceTimeRequestNode node = new SpaceTimeRequestNode(_adapter.getNodeById(request));
		try {
			return node.isAssigned() ? node.getRoom() + " " + node.getStart().toString("HH:mm") : "unscheduled";
		} finally {
			node.dispose();
		}
	}

	@Test
	public void showsTheScenariosRoomsAndEvents() throws Exception
	{
		StmFixture.onEdt(() -> {
			List<String> rooms = new ArrayList<String>();
			// Room ids come from the grid's schedules and are sorted, so the check doesn't depend
			// on column order.
			for (ScheduleInfo info : find(CalendarGrid.class)._schedules) {
				rooms.add(info.id);
			}
			rooms.sort(null);
			assertEquals("[NSH1305, WEH5409, WEH7500]", rooms.toString());
			assertEquals("[keynote, lunch]", itemsIn(SpaceTimeItemList.CATEGORY_SCHEDULED).toString());
			assertEquals("[panel, posters, workshop]", itemsIn(SpaceTimeItemList.CATEGORY_UNSCHEDULED).toString());
			// The two visible entries are the scheduled events, keynote and lunch.
			assertEquals(2, visibleEntries());
			return null;
		});
	}

	@Test
	public void unscheduledEventComesBackWithUndo() throws Exception
	{
		StmFixture.onEdt(() -> {
			// Unassigns keynote through its grid entry's own action, as a click in the grid would.
			find(CalendarGrid.class).getEntryFromObjectId("keynote").getUnassignAction().actionPerformed(null);
			return null;
		});
		// Both conditions are polled together, so the wait ends only once the list and the grid
		// agree.
		StmFixture.await("keynote unscheduled", () -> itemsIn(SpaceTimeItemList.CATEGORY_UNSCHEDULED).contains("keynote")
				&& visibleEntries() == 1);
		assertEquals("unscheduled", StmFixture.onEdt(() -> placeOf("keynote")));

		StmFixture.onEdt(() -> {
			menuItem("Undo").doClick();
			return null;
		});
		StmFixture.await("keynote scheduled again", () -> itemsIn(SpaceTimeItemList.CATEGORY_SCHEDULED).contains("keynote")
				&& visibleEntries() == 2);
		// Undo puts keynote back at its first place, WEH7500 at 09:00, and leaves Redo enabled.
		assertEquals("WEH7500 09:00", StmFixture.onEdt(() -> placeOf("keynote")));
		assertTrue(StmFixture.onEdt(() -> menuItem("Redo").isEnabled()));
	}

	@Test
	public void roomCountRepaintedWhenItsLastEventLeaves() throws Exception
	{
		RoomPicker picker = StmFixture.onEdt(() -> find(RoomPicker.class));
		javax.swing.JTree tree = StmFixture.find(picker, javax.swing.JTree.class).get(0);
		// The list is synchronized because repaint requests can be posted from any thread.
		List<Component> repainted = java.util.Collections.synchronizedList(new ArrayList<Component>());
		StmFixture.onEdt(() -> {
			// This RepaintManager records every component asked to repaint before passing the
			// request on. That shows whether the room picker was repainted when keynote left
			// WEH7500.
			javax.swing.RepaintManager.setCurrentManager(new javax.swing.RepaintManager() {
				@Override
				public void addDirtyRegion(javax.swing.JComponent c, int x, int y, int w, int h)
				{
					repainted.add(c);
					super.addDirtyRegion(c, x, y, w, h);
				}
			});
			find(CalendarGrid.class).getEntryFromObjectId("keynote").getUnassignAction().actionPerformed(null);
			return null;
		});
		try {
			StmFixture.await("room picker repainted", () -> repainted.contains(picker));
		} finally {
			// Passing null makes Swing fall back to a default manager, even if the wait timed out.
			javax.swing.RepaintManager.setCurrentManager(null);
		}
		StmFixture.onEdt(() -> {
			List<String> labels = new ArrayList<String>();
			for (int row = 0; row < tree.getRowCount(); row++) {
				Object node = tree.getPathForRow(row).getLastPathComponent();
				// Each row is rendered as the tree would render it, because the event count only
				// appears in the rendered checkbox label.
				Component cell = tree.getCellRenderer().getTreeCellRendererComponent(tree, node, false, true, true, row, false);
				labels.add(StmFixture.find((java.awt.Container) cell, javax.swing.JCheckBox.class).get(0).getText());
			}
			// WEH7500 held only keynote, so its label must now read 0 events.
			assertTrue(labels.toString(), labels.contains("<html><b>Wean 7500</b> \u2013 0 events</html>"));
			return null;
		});
	}

	@Test
	public void debugDetailsShowTheDetailsPane() throws Exception
	{
		StmFixture.onEdt(() -> {
			// Debug Details must make the bottom pane of the item list's split pane visible.
			menuItem("Debug Details").doClick();
			Component details = StmFixture.find(find(SpaceTimeItemList.class), javax.swing.JSplitPane.class).get(0)
					.getBottomComponent();
			assertTrue(details != null && details.isShowing());
			return null;
		});
	}

	/** Closes the status dialog once its operation is complete; false while there is none. */
	private static boolean closeCompletedStatusDialog()
	{
		for (Window window : Window.getWindows()) {
			if (window instanceof GenericStatusDialog && window.isVisible()) {
				for (JButton button : StmFixture.find((GenericStatusDialog) window, JButton.class)) {
					// A disabled Close button means the operation is still running. In that case
					// the dialog stays open and polling goes on.
					if (button.getText().equals("Close") && button.isEnabled()) {
						button.doClick();
						return true;
					}
				}
			}
		}
		return false;
	}

	@Test
	public void backendOperationsCompleteTheirStatusDialogs() throws Exception
	{
		// each dialog stays open until the backend's done event of its operation arrives
		for (String operation : new String[] { "Run Elicitation", "Batch Learning", "Vendor Optimizer", "Vendor Elicitor" }) {
			// invokeLater is used here, not onEdt, because the action may open a modal dialog that
			// blocks the event call, and onEdt would then time out.
			SwingUtilities.invokeLater(() -> menuItem(operation).doClick());
			// Each dialog is closed before the next operation starts, so at most one of these
			// dialogs is visible at a time.
			StmFixture.await(operation + " done", SpaceTimeWindowFrameTest::closeCompletedStatusDialog);
		}
	}

	@Test
	public void conferencePropertiesEditedFromTheMenu() throws Exception
	{
		SwingUtilities.invokeLater(() -> menuItem("Conference Properties").doClick());
		List<Object> fields = new ArrayList<Object>();
		// The polling condition fills in and saves the dialog the first time it finds it visible,
		// then returns true. The fields list records each field's label in dialog order.
		StmFixture.await("the budget saved", () -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof EditConferencePropertiesDialog && window.isVisible()) {
					EditConferencePropertiesDialog dialog = (EditConferencePropertiesDialog) window;
					for (JFormattedTextField field : StmFixture.find(dialog, JFormattedTextField.class)) {
						fields.add(field.getClientProperty("label"));
						if ("totalBudget".equals(field.getClientProperty("label"))) {
							// typed, as the field takes keystrokes in any locale
							field.selectAll();
							field.replaceSelection("6000");
							// commitEdit turns the typed text into the field's value. It throws
							// ParseException if the text doesn't parse.
							field.commitEdit();
						}
					}
					for (JButton button : StmFixture.find(dialog, JButton.class)) {
						if (button.getText().equals("Save")) {
							button.doClick();
						}
					}
					return true;
				}
			}
			return false;
		});
		// the budget in the conference's own order, not by label
		assertEquals("[attendees, totalInitialCost, crisisBudget, totalBudget]", fields.toString());
		// An exact comparison works because 6000 is exactly representable as a double.
		StmFixture.await("the backend's budget", () -> _adapter.getNodeById("conference").getProperty("totalBudget")
				.getMoneyValue() == 6000.0);
	}

	@Test
	public void optimizePlacesTheUnscheduledEvents() throws Exception
	{
		SwingUtilities.invokeLater(() -> menuItem("Optimize").doClick());
		// The status dialog is closed first. After that, all five events are expected in the grid
		// and none in the unscheduled list.
		StmFixture.await("optimization done", SpaceTimeWindowFrameTest::closeCompletedStatusDialog);
		StmFixture.await("all scheduled", () -> itemsIn(SpaceTimeItemList.CATEGORY_UNSCHEDULED).isEmpty()
				&& visibleEntries() == 5);
		// The Undo label names the last operation.
		assertEquals("Undo optimize", StmFixture.onEdt(() -> menuItem("Undo").getText()));
	}

	@Test
	public void eventDraggedFromTheListToARoomHour() throws Exception
	{
		StmFixture.onEdt(() -> {
			CalendarGrid grid = find(CalendarGrid.class);
			SpaceTimeItemList list = find(SpaceTimeItemList.class);
			int column = 0;
			// Finds the column index of WEH5409. If the room is missing, the loop runs past the
			// end and throws IndexOutOfBoundsException.
			while (!grid._schedules.get(column).id.equals("WEH5409")) {
				column++;
			}
			int width = grid._gridPanel.getCategoryWidth();
			// 8:00 is the grid's first hour, 60 pixels an hour: 14:00 is 6 hours down
			Point target = SwingUtilities.convertPoint(grid._gridPanel, new Point(column * width + width / 2, 6 * 60 + 5), list);
			RequestDetailsListItem item = (RequestDetailsListItem) list.getItemFromObjectId("panel");
			// The drag is driven directly on the drag container rather than with mouse events:
			// start, one move to the target, then drop.
			Component dragComponent = new GenericRequestDragComponent(item.getRequestNode(), list);
			dragComponent.setBounds(0, 0, 100, 18);
			ComponentDragContainer container = ComponentDragContainer.findDragContainer(list);
			container.startDrag(list, dragComponent, new Point(5, 5));
			container.dragMouseMove(target);
			container.dragMouseDrop(target);
			assertTrue(!container.isDragging());
			return null;
		});
		StmFixture.await("panel scheduled", () -> itemsIn(SpaceTimeItemList.CATEGORY_SCHEDULED).contains("panel"));
		assertEquals("WEH5409 14:00", StmFixture.onEdt(() -> placeOf("panel")));
		assertEquals("Undo assign", StmFixture.onEdt(() -> menuItem("Undo").getText()));
	}

	@Test
	public void roomPropertyEditedInItsDialog() throws Exception
	{
		// Posted with invokeLater, since the edit dialog may block the event thread.
		SwingUtilities.invokeLater(() -> new EditRoomAction(_adapter.getNodeById("WEH5409")).actionPerformed(null));
		StmFixture.await("the capacity saved", () -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof EditNodePropertiesDialog && window.isVisible()) {
					EditNodePropertiesDialog dialog = (EditNodePropertiesDialog) window;
					for (JFormattedTextField field : StmFixture.find(dialog, JFormattedTextField.class)) {
						if ("capacity".equals(field.getClientProperty("label"))) {
							// The scenario's starting capacity for WEH5409 is 40.
							assertEquals(40, field.getValue());
							field.setValue(55);
						}
					}
					for (JButton button : StmFixture.find(dialog, JButton.class)) {
						if (button.getText().equals("Save")) {
							button.doClick();
							return true;
						}
					}
				}
			}
			return false;
		});
		// as the backend holds it
		assertTrue(StmFixture.onEdt(() -> _adapter.getNodeXml("WEH5409")).contains("type=\"capacity\" value=\"55\""));
	}

	@Test
	public void eventDroppedOnADayKeepsItsTime() throws Exception
	{
		StmFixture.onEdt(() -> {
			SpaceTimeItemList list = find(SpaceTimeItemList.class);
			DatePicker picker = find(DatePicker.class);
			// June 2008 starts on a Sunday: the 3rd is the third cell of the first row (16-pixel
			// cells, one column and two rows of headers)
			Point day = new Point((picker.getWidth() - 16 * 9) / 2 + 3 * 16 + 8, 2 * 16 + 8);
			Point target = SwingUtilities.convertPoint(picker, day, list);
			RequestDetailsListItem item = (RequestDetailsListItem) list.getItemFromObjectId("lunch");
			Component dragComponent = new GenericRequestDragComponent(item.getRequestNode(), list);
			dragComponent.setBounds(0, 0, 100, 18);
			ComponentDragContainer container = ComponentDragContainer.findDragContainer(list);
			container.startDrag(list, dragComponent, new Point(5, 5));
			container.dragMouseMove(target);
			container.dragMouseDrop(target);
			return null;
		});
		// Dropping on a day changes only the date. Lunch keeps 12:00 and WEH5409.
		assertEquals("2008-06-03 12:00 WEH5409", StmFixture.onEdt(() -> {
			SpaceTimeRequestNode lunch = new SpaceTimeRequestNode(_adapter.getNodeById("lunch"));
			String place = lunch.getStart().toString("yyyy-MM-dd HH:mm") + " " + lunch.getRoom();
			lunch.dispose();
			return place;
		}));
		assertEquals("Undo change day", StmFixture.onEdt(() -> menuItem("Undo").getText()));
	}

	@Test
	public void roomHiddenFromItsColumnMenu() throws Exception
	{
		StmFixture.onEdt(() -> {
			CalendarGrid grid = find(CalendarGrid.class);
			CalendarGrid.CalendarTitle title = StmFixture.find(grid, CalendarGrid.CalendarTitle.class).get(0);
			int column = 0;
			while (!grid._schedules.get(column).id.equals("WEH7500")) {
				column++;
			}
			int width = grid._gridPanel.getCategoryWidth();
			// This is a right-click (BUTTON3, popup trigger true) in the middle of WEH7500's
			// column header, offset by 40 pixels, at y 45.
			title.dispatchEvent(new java.awt.event.MouseEvent(title, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0,
					40 + column * width + width / 2, 45, 1, true, java.awt.event.MouseEvent.BUTTON3));
			// Every window is searched because the popup may sit in its own window. Only a Hide
			// Room item that is showing gets clicked.
			for (Window window : Window.getWindows()) {
				for (JMenuItem item : StmFixture.find(window, JMenuItem.class)) {
					if (item.getText().equals("Hide Room") && item.isShowing()) {
						item.doClick();
					}
				}
			}
			return null;
		});
		// Three rooms minus the hidden one leaves two columns.
		StmFixture.await("two columns", () -> find(CalendarGrid.class)._schedules.size() == 2);
		StmFixture.onEdt(() -> {
			for (ScheduleInfo info : find(CalendarGrid.class)._schedules) {
				assertTrue(!info.id.equals("WEH7500"));
			}
			// the keynote's column is gone
			assertEquals(1, visibleEntries());
			return null;
		});
	}

	/**
	 * Flattens a two-level tree into category/child strings using each node's toString. Deeper
	 * levels are ignored, and a null root gives an empty list.
	 */
	private static List<String> treeText(javax.swing.JTree tree)
	{
		List<String> lines = new ArrayList<String>();
		javax.swing.tree.TreeNode root = (javax.swing.tree.TreeNode) tree.getModel().getRoot();
		for (int i = 0; root != null && i < root.getChildCount(); i++) {
			javax.swing.tree.TreeNode category = root.getChildAt(i);
			for (int j = 0; j < category.getChildCount(); j++) {
				lines.add(category + "/" + category.getChildAt(j));
			}
		}
		return lines;
	}

	@Test
	public void selectedEventAndRoomShowTheirDetails() throws Exception
	{
		StmFixture.onEdt(() -> {
			SpaceTimeItemList list = find(SpaceTimeItemList.class);
			// Selecting keynote in the list fills the request details tree.
			list.changeSelection(list.getItemFromObjectId("keynote"), false);
			List<String> event = treeText(StmFixture.find(find(RequestDetailsPanel.class), javax.swing.JTree.class).get(0));
			assertEquals("[Assignment/Room: Wean 7500, Assignment/Building: Wean, Assignment/Time: 9:00 AM\u201310:30 AM, "
					+ "Assignment/Day: Monday, June 2, 2008, Event/Description: Opening Keynote, Event/Importance: 5]",
					event.toString());
			// Selects room NSH1305 through the grid's selection manager, and the room details
			// panel is expected to show it.
			find(CalendarGrid.class)._selectionManager.notifySelection(this, "NSH1305", SelectionManager.TYPE_ROOM, true,
					true, false);
			List<String> room = treeText(StmFixture.find(find(RoomDetailsPanel.class), javax.swing.JTree.class).get(0));
			assertTrue(room.toString(), room.contains("Location/Building: Newell-Simon"));
			assertTrue(room.toString(), room.contains("Capacity/capacity: 60"));
			return null;
		});
	}
}
