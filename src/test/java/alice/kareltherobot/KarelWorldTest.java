/*
 * Tests KarelWorld through a TestWorld holding one Robot at street 1, avenue 1, facing north with
 * no beepers. The tests cover placing and clearing beepers and walls, reset, writing and reading
 * world files, key and click events sent through SceneRunner.deliver, and camera moves. Standard
 * output is swapped for an in-memory buffer before each test and put back after, so the messages
 * printed on clicks can be checked. Positions are checked through count, which tallies the items
 * of one class on a given corner.
 */
package alice.kareltherobot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.syririx.apis.moveandturn.Composite;
import org.syririx.apis.moveandturn.SceneRunner;
import org.syririx.apis.moveandturn.gallery.fantasy.Dragon;
import org.syririx.apis.moveandturn.gallery.objects.Compass;

import alice.kareluser.TestWorld;

public class KarelWorldTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Captured when the test object is built, before setUp redirects System.out, so restore can
	 * hand back the real stream.
	 */
	private final PrintStream stdout = System.out;
	private KarelWorld world;
	private Robot karel;

	@Before
	public void setUp() {
		world = new TestWorld();
		karel = (Robot) world.addRobot(new Robot(1, 1, Direction.NORTH, 0));
		// Redirection comes after the world and robot are built, so only output from the test body
		// is captured; autoflush puts each printed line in the buffer at once.
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void restore() {
		System.setOut(stdout);
	}

	/**
	 * Every class asked for must be a KarelWorldItem, because each match is cast to one to read
	 * its corner.
	 */
	private int count(Class<?> cls, int street, int avenue) {
		int n = 0;
		for (Composite c : world.findAllMatches(cls)) {
			KarelWorldItem item = (KarelWorldItem) c;
			if (item.street() == street && item.avenue() == avenue) n++;
		}
		return n;
	}

	@Test
	public void beepersAndWalls() {
		world.placeBeepers(2, 2, 3);
		// A negative count is expected to give a single InfiniteBeepers item rather than beepers.
		world.placeBeepers(3, 3, -7);
		assertEquals(3, count(Beeper.class, 2, 2));
		assertEquals(1, count(InfiniteBeepers.class, 3, 3));
		world.clearBeepers(2, 2);
		assertEquals(0, count(Beeper.class, 2, 2));

		world.placeWallEastOf(1, 1);
		// Three left turns from north leave the robot facing east, toward the new wall.
		karel.turnLeft();
		karel.turnLeft();
		karel.turnLeft();
		assertFalse(karel.frontIsClear());
		world.removeWallEastOf(1, 1);
		assertTrue(karel.frontIsClear());
		world.placeWallNorthOf(1, 1);
		world.removeWallNorthOf(0, 1); // the boundary stays
		// Facing north now, the robot is blocked by the wall placed north of (1, 1).
		karel.turnLeft();
		assertFalse(karel.frontIsClear());

		world.reset();
		assertTrue(karel.frontIsClear());
		assertTrue(world.findAllMatches(Beeper.class).isEmpty());
		// Reset keeps 60 walls, the same base the other tests add their own walls to.
		assertEquals(60, world.findAllMatches(Wall.class).size());
		assertEquals(1, world.findAllMatches(Robot.class).size());
	}

	@Test
	public void worldFileIsSavedAndReadBack() throws Exception {
		world.placeBeepers(2, 3, 2);
		// KarelWorld.INFINITE is expected to read back as one InfiniteBeepers item.
		world.placeBeepers(4, 4, KarelWorld.INFINITE);
		world.placeWallNorthOf(3, 2);
		world.placeWallEastOf(5, 1);
		world.saveWorld(tmp.getRoot().getPath(), "saved.kwld");

		KarelWorld copy = new TestWorld();
		copy.readWorld(tmp.getRoot().getPath(), "saved.kwld");
		world = copy;
		assertEquals(2, count(Beeper.class, 2, 3));
		assertEquals(1, count(InfiniteBeepers.class, 4, 4));
		assertEquals(1, count(Wall.class, 3, 2));
		assertEquals(1, count(Wall.class, 5, 1));
		assertEquals(62, world.findAllMatches(Wall.class).size());
	}

	@Test
	public void worldFileRangesAndBadTokens() throws Exception {
		File f = tmp.newFile("w.kwld");
		// The assertions below expect these lines to be read as follows. The line with x is
		// skipped. The upper-case BEEPERS line still places 2 beepers. The first eastwestwalls
		// line adds 4 walls on street 3 (avenues 2 to 5), and northsouthwalls adds 3 on avenue 4
		// (streets 1 to 3). The last line, whose range runs backwards, adds none, which gives 60 +
		// 4 + 3.
		Files.writeString(f.toPath(), "KarelWorld\nbeepers 2 x 1\nBEEPERS 2 2 2\n"
				+ "eastwestwalls 3 2 5\nnorthsouthwalls 4 1 3\neastwestwalls 6 5 4\n");
		world.readWorld(tmp.getRoot().getPath(), "w.kwld");
		assertEquals(2, count(Beeper.class, 2, 2));
		assertEquals(60 + 4 + 3, world.findAllMatches(Wall.class).size());
		assertEquals(1, count(Wall.class, 3, 5));
		assertEquals(1, count(Wall.class, 1, 4));
	}

	@Test
	public void arrowKeysChangeTheSpeedAndMoveTheCamera() {
		SceneRunner.deliver(world, "key UP");
		SceneRunner.deliver(world, "key UP");
		// Two UPs give 4 and one DOWN gives 2; ten more UPs are expected to stop at 100 rather
		// than keep growing.
		assertEquals(4, world.defaultSpeed(), 0);
		SceneRunner.deliver(world, "key DOWN");
		assertEquals(2, world.defaultSpeed(), 0);
		for (int i = 0; i < 10; i++) SceneRunner.deliver(world, "key UP");
		assertEquals(100, world.defaultSpeed(), 0);

		world.moveCameraTo(5, 5, 0.3);
		InvisibleCameraTarget there = new InvisibleCameraTarget(5, 5, 0.3);
		assertEquals(0, world.getCamera().getDistanceTo(there), 1e-9);
		SceneRunner.deliver(world, "key LEFT");
		// LEFT is expected to move the camera 0.5 away from the spot it was sent to, and RIGHT to
		// bring it back.
		assertEquals(0.5, world.getCamera().getDistanceTo(there), 1e-9);
		SceneRunner.deliver(world, "key RIGHT");
		assertEquals(0, world.getCamera().getDistanceTo(there), 1e-9);
	}

	@Test
	public void clicksSayWhatWasClicked() {
		world.placeBeepers(2, 2, 2);
		world.placeBeepers(3, 3, -1);
		SceneRunner.deliver(world, "click 2 2");
		SceneRunner.deliver(world, "click 3 3");
		SceneRunner.deliver(world, "click 1 1");
		String said = out.toString();
		assertTrue(said.contains("There are 2 beepers here."));
		assertTrue(said.contains("There are infinitely many beepers here."));
		// Clicking the robot's corner prints the robot's description in its toString form.
		assertTrue(said.contains("Robot[street= 1, avenue= 1, direction= KarelNorth, beepers= 0]"));

		world.placeWallEastOf(4, 2);
		// 2.5 falls between avenues 2 and 3, where the wall east of avenue 2 sits; the click is
		// expected to move the camera to the point that InvisibleCameraTarget(4, 2, 3) marks.
		SceneRunner.deliver(world, "click 4 2.5");
		assertEquals(0, world.getCamera().getDistanceTo(new InvisibleCameraTarget(4, 2, 3)), 1e-9);
	}

	@Test
	public void followingCameraKeepsPointingAtTheRobot() {
		world.cameraFollow(karel);
		karel.move();
		karel.move();
		// Measured after the moves, so the 0.5 drop checked below comes only from the key press.
		double before = world.getCamera().getDistanceTo(karel);
		SceneRunner.deliver(world, "key RIGHT"); // a step forward, towards what it points at
		assertEquals(before - 0.5, world.getCamera().getDistanceTo(karel), 1e-9);
	}

	@Test
	public void cameraStaysFocusedAndDecorationsAreAdded() {
		world.cameraStayFocusedOn(3, 3);
		world.cameraStayFocusedOn(4, 4, 1);
		// Each focus call is expected to add its own InvisibleCameraTarget to the world.
		assertEquals(2, world.findAllMatches(InvisibleCameraTarget.class).size());
		world.addDecorations();
		List<Composite> all = world.findAllMatches();
		assertTrue(all.stream().anyMatch(c -> c instanceof Dragon));
		assertTrue(all.stream().anyMatch(c -> c instanceof Compass));
	}
}
