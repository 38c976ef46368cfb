/*
 * Builds TestWorld by class name through SceneRunner.start and checks that its world file gives 22
 * beepers. A WallFollower at street 1, avenue 1, facing east then follows the wall on its right.
 * It is expected to stop at street 4, avenue 6, facing north, and to print "Free at last.". Output
 * is restored in a finally block, and the ten-second limit ends a walk that never stops.
 */
package alice.kareluser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.syririx.apis.moveandturn.SceneRunner;

import alice.kareltherobot.Beeper;
import alice.kareltherobot.Direction;
import alice.kareltherobot.KarelWorld;

/**
 * Runs in 002_kareluser, the folder that holds manybeepers.kwld.
 */
public class WallFollowerTest {

	@Test
	public void testWorldReadsItsWorldFile() throws Exception {
		KarelWorld world = (KarelWorld) SceneRunner.start("alice.kareluser.TestWorld");
		assertEquals(22, world.findAllMatches(Beeper.class).size());
	}

	@Test(timeout = 10000)
	public void followsTheWallOnItsRightToABeeper() throws Exception {
		KarelWorld world = (KarelWorld) SceneRunner.start("alice.kareluser.TestWorld");
		WallFollower follower = new WallFollower(1, 1, Direction.EAST, 0);
		world.addRobot(follower);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			follower.followWallRight();
		} finally {
			System.setOut(stdout);
		}
		follower.assertOnStreet(4);
		follower.assertOnAvenue(6);
		follower.assertFacingNorth();
		assertTrue(out.toString().contains("Free at last."));
	}
}
