package edu.cmu.cs.radar.rhai.spacetime;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SpaceTimeWindowFrameTest
{
	private StmFixture _stm;
	private SpaceTimeWindowFrame _frame;

	@Before
	public void open() throws Exception
	{
		_stm = new StmFixture();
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
			_frame.dispose();
			return null;
		});
		_stm.close();
	}

	private List<String> itemsIn(SpaceTimeItemList list, String category)
	{
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getItemCount(); i++) {
			if (list.getItemAtIndex(i).getCategory().equals(category)) {
				names.add(list.getItemAtIndex(i).getObjectId());
			}
		}
		names.sort(null);
		return names;
	}

	@Test
	public void showsTheScenariosRoomsAndEvents() throws Exception
	{
		StmFixture.onEdt(() -> {
			CalendarGrid grid = StmFixture.find(_frame.getContentPane(), CalendarGrid.class).get(0);
			List<String> rooms = new ArrayList<String>();
			for (ScheduleInfo info : grid._schedules) {
				rooms.add(info.id);
			}
			rooms.sort(null);
			assertEquals("[NSH1305, WEH5409, WEH7500]", rooms.toString());
			SpaceTimeItemList list = StmFixture.find(_frame.getContentPane(), SpaceTimeItemList.class).get(0);
			assertEquals("[keynote, lunch]", itemsIn(list, SpaceTimeItemList.CATEGORY_SCHEDULED).toString());
			assertEquals("[panel, posters, workshop]", itemsIn(list, SpaceTimeItemList.CATEGORY_UNSCHEDULED).toString());
			int shown = 0;
			for (CalendarGridEntry entry : StmFixture.find(grid._gridPanel, CalendarGridEntry.class)) {
				shown += entry.isVisible() ? 1 : 0;
			}
			assertEquals(2, shown);
			return null;
		});
	}
}
