/*
 * Tests UrRobot on a TestWorld with one robot at street 1, avenue 1, facing north with no beepers.
 * The tests cover errors that turn the robot off, the assert methods, constructor checks, tracing
 * output and the carried camera. The robot's running flag and direction are read through value
 * with the keys "r" and "d". Standard output is captured so that traced lines can be checked.
 */
package alice.kareltherobot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import alice.kareluser.TestWorld;

public class UrRobotTest {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;
	private KarelWorld world;
	private UrRobot karel;

	@Before
	public void setUp() {
		world = new TestWorld();
		karel = world.addRobot(new UrRobot(1, 1, Direction.NORTH, 0));
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void restore() {
		System.setOut(stdout);
	}

	/**
	 * Passes on any RuntimeException, so it does not pin down which kind an assert method throws.
	 */
	private static void assertFails(Runnable r) {
		try {
			r.run();
		} catch (RuntimeException expected) {
			return;
		}
		fail("expected a RuntimeException");
	}

	@Test
	public void hittingAWallTurnsTheRobotOff() {
		world.placeWallNorthOf(1, 1);
		try {
			karel.move();
			fail("walked through a wall");
		} catch (IllegalStateException expected) {
		}
		assertFalse((boolean) karel.value("r"));
		// A robot that is off is expected to ignore turnLeft, so its direction stays north.
		karel.turnLeft();
		assertEquals(Direction.NORTH, karel.value("d"));
	}

	@Test
	public void pickingOrPuttingWithNothingThereTurnsTheRobotOff() {
		assertFails(karel::pickBeeper);
		assertFalse((boolean) karel.value("r"));
		// A second robot with no beepers shows that putBeeper fails the same way and leaves
		// nothing on the corner.
		UrRobot empty = world.addRobot(new UrRobot(2, 2, Direction.EAST, 0));
		assertFails(empty::putBeeper);
		assertFalse((boolean) empty.value("r"));
		assertTrue(world.findAllMatches(Beeper.class).isEmpty());
	}

	@Test
	public void assertNextToARobotDoesNotCountTheRobotItself() {
		assertFails(karel::assertNextToARobot);
		// Another robot on the same corner makes the check pass, while karel alone does not count.
		world.addRobot(new UrRobot(1, 1, Direction.EAST, 0));
		karel.assertNextToARobot();
	}

	@Test
	public void assertChecks() {
		karel.assertFacingNorth();
		assertFails(karel::assertFacingEast);
		karel.assertOnStreet(1);
		assertFails(() -> karel.assertOnAvenue(2));
		karel.assertHasNoBeepers();
		assertFails(karel::assertHasBeepers);
		// A negative beeper count still passes assertHasBeepers.
		new UrRobot(1, 1, Direction.NORTH, -5).assertHasBeepers();
		assertFails(karel::assertNextToABeeper);
		world.placeBeepers(1, 1, 1);
		karel.assertNextToABeeper();
		karel.assertFrontIsClear();
		karel.turnLeft();
		// After the turn the robot faces west on avenue 1, which is expected to be blocked.
		karel.assertFrontIsBlocked();
	}

	@Test(expected = IllegalArgumentException.class)
	public void streetsStartAtOne() {
		new UrRobot(0, 1, Direction.NORTH, 0);
	}

	@Test
	public void tracingPrintsEachCommandWithTheState() {
		karel.setTracing(true);
		karel.move();
		// The traced line shows the state after the move, so the street is already 2.
		assertTrue(out.toString().contains(
				"UrRobot[street= 2, avenue= 1, direction= KarelNorth, beepers= 0] action: move."));
	}

	@Test
	public void carriedCameraRidesAlong() {
		karel.carryCamera();
		karel.move();
		karel.move();
		assertEquals(0, world.getCamera().getDistanceTo(karel), 1e-9);
	}
}
