/*
 * JUnit tests that build a fresh TestWorld with two robots before each test, drive them through
 * moves, turns and beeper actions, and check their state through value with keys "s", "a", "b",
 * "d" and "r" (street, avenue, beeper count, direction, and whether the robot is on). The helpers
 * beepersAt and robotsAt count items at a corner by scanning every component of the world, with -1
 * standing for an infinite beeper pile.
 */
package alice.kareltherobot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import alice.kareluser.TestWorld;

import org.syririx.apis.moveandturn.Composite;
import org.junit.Before;
import org.junit.Test;

public class KarelTest{
	KarelWorld world;
	UrRobot karel; // starts at 1,1, facing north, no beepers
	Robot karl; // starts at 5,2, facing north, no beepers

	@Before
	public void setUp() throws Exception {
		world = new TestWorld( );
		karel = new UrRobot(1,1,Direction.NORTH,0);
		karl = new Robot(5,2,Direction.NORTH,0);
		world.addComponent(karel);
		world.addComponent(karl);
	}
	
	/**
	 * Three picks from an infinite pile leave it at -1 and the bag at 3; moving to 3,1 and putting
	 * two leaves the bag at 1 and two beepers there, while 2,1 stays infinite.
	 */
	@Test public void testPickInfinite(){
		world.placeBeepers(2,1, KarelWorld.INFINITE);
		karel.move();
		karel.pickBeeper();
		karel.pickBeeper();
		karel.pickBeeper();
		// The L suffix selects assertEquals(long, long), widening the int from beepersAt; value
		// returns an Object, so the other asserts compare boxed values.
		assertEquals(-1L, beepersAt(2,1));
		assertEquals(3, karel.value("b") );
		karel.move();
		karel.putBeeper();
		karel.putBeeper();
		assertEquals(1, karel.value("b"));
		assertEquals(2L, beepersAt(3,1));
		assertEquals(-1L, beepersAt(2,1));
		assertEquals(0L, beepersAt(1,1));
	}
	
	@Test public void testPutInfinite(){
		// A bag of -1 is infinite: three puts and two picks leave it at -1 while the corner goes
		// from 0 to 3, then 1.
		UrRobot carol = new UrRobot(1,1,Direction.NORTH,-1); 
		world.addComponent(carol);
		carol.putBeeper();
		carol.putBeeper();
		carol.putBeeper();
		assertEquals(-1, carol.value("b"));
		assertEquals(3L, beepersAt(1,1));
		carol.pickBeeper();
		carol.pickBeeper();
		assertEquals(-1, carol.value("b"));
		assertEquals(1L, beepersAt(1,1));
	}	
	
	@Test public void testState(){
		assertEquals(1L, robotsAt(1,1));
		// original state -- see setUp
		assertEquals( 1, karel.value("s") );
		assertEquals( 1, karel.value("a") );
		assertEquals( 0, karel.value("b") );
		assertEquals( Direction.NORTH, karel.value("d") );
		assertTrue( (boolean) karel.value("r") );
		
		// move 2,1
		karel.move();
		assertEquals( 2, karel.value("s") );
		assertEquals( 1, karel.value("a") );
		assertEquals( 0, karel.value("b") );
		assertEquals( Direction.NORTH, karel.value("d") );
		assertTrue( (boolean) karel.value("r") );
		
		// turn west
		karel.turnLeft();
		assertEquals( 2, karel.value("s") );
		assertEquals( 1, karel.value("a") );
		assertEquals( 0, karel.value("b") );
		assertEquals( Direction.WEST, karel.value("d") );
		assertTrue( (boolean) karel.value("r") );
		
		// turn south
		karel.turnLeft();
		assertEquals( 2, karel.value("s") );
		assertEquals( 1, karel.value("a") );
		assertEquals( 0, karel.value("b") );
		assertEquals( Direction.SOUTH, karel.value("d") );
		assertTrue( (boolean) karel.value("r") );
		
		// turn east
		karel.turnLeft();
		assertEquals( 2, karel.value("s") );
		assertEquals( 1, karel.value("a") );
		assertEquals( 0, karel.value("b") );
		assertEquals( Direction.EAST, karel.value("d") );
		assertTrue( (boolean) karel.value("r") );
		
		// move 2,2
		karel.move();
		assertEquals( 2, karel.value("s") );
		assertEquals( 2, karel.value("a") );
		assertEquals( 0, karel.value("b") );
		assertEquals( Direction.EAST, karel.value("d") );
		assertTrue( (boolean) karel.value("r") );
		assertEquals(0L, beepersAt(2,2));
		
		world.placeBeepers(2, 2, 1);
        assertEquals(1L, beepersAt(2,2));
        
        // pick beeper
        karel.pickBeeper();
        assertEquals(0L, beepersAt(2,2));
        assertEquals( 2, karel.value("s") );
		assertEquals( 2, karel.value("a") );
		assertEquals( 1, karel.value("b") );
		assertEquals( Direction.EAST, karel.value("d") );
		assertTrue( (boolean) karel.value("r") );
		assertEquals(0L, beepersAt(2,2));
        
        // move, put beeper
        karel.move();
        karel.putBeeper();
        assertEquals( 2, karel.value("s") );
		assertEquals( 3, karel.value("a") );
		assertEquals( 0, karel.value("b") );
		assertEquals( Direction.EAST, karel.value("d") );
		assertTrue( (boolean) karel.value("r") );
		assertEquals(0L, beepersAt(2,2));
		assertEquals(1L, beepersAt(2,3));
        
		// turn off
        karel.turnOff();
        assertEquals( 2, karel.value("s") );
		assertEquals( 3, karel.value("a") );
		assertEquals( 0, karel.value("b") );
		assertEquals( Direction.EAST, karel.value("d") );
		assertFalse( (boolean) karel.value("r") );
		assertEquals(0L, beepersAt(2,2));
		assertEquals(1L, beepersAt(2,3));
		
		// move, pick beeper, put beeper, turn left
		karel.move(); // off, so does nothing
		karel.pickBeeper();
		karel.putBeeper();
		karel.turnLeft();
		assertEquals( 2, karel.value("s") );
		assertEquals( 3, karel.value("a") );
		assertEquals( 0, karel.value("b") );
		assertEquals( Direction.EAST, karel.value("d") );
		assertFalse( (boolean) karel.value("r") );
		assertEquals(0L, beepersAt(2,2));
		assertEquals(1L, beepersAt(2,3));
		
		// add a robot 2,3 -- note it has a negative number of beepers
		UrRobot carol = new UrRobot(2,3,Direction.NORTH,-1);
		world.addComponent(carol);
		assertEquals(2L, robotsAt(2,3));
		
	}
	
	@Test public void testRobot(){
		assertTrue( karl.facingNorth() );
		assertFalse( karl.nextToARobot() );
		assertTrue( karl.frontIsClear() );
		
		// The wall sits half a block north of 5,2, which is where frontIsClear looks when facing
		// north.
		world.placeWallNorthOf(5,2);
		assertFalse( karl.frontIsClear() );

		assertFalse( karl.anyBeepersInBeeperBag() );
		world.placeBeepers(5, 2, 1);
		karl.pickBeeper();
		assertTrue( karl.anyBeepersInBeeperBag() );
		karl.putBeeper();
		assertFalse( karl.anyBeepersInBeeperBag() );
		
		karl.turnLeft();
		assertTrue(karl.facingWest());
		
		// The test expects karl at 5,1 facing west to see a blocked front.
		karl.move();
		assertFalse( karl.frontIsClear() );
		karl.turnLeft();
		assertTrue( karl.facingSouth() );
		karl.turnLeft();
		assertTrue( karl.facingEast() );
		// mary starts on karl's corner 5,1, so nextToARobot is true; after karl moves east to 5,2
		// it is false, showing it checks the same corner, not neighbours.
		UrRobot mary = new UrRobot(5,1,Direction.EAST,0);
		world.addComponent(mary);
		assertTrue( karl.nextToARobot() );
		karl.move();
		assertFalse(karl.nextToARobot());
	}
	
	/**
	 * karel at 1,1 is turned west, and moving is expected to throw a RuntimeException.
	 */
	@Test(expected=RuntimeException.class)public void testWalkThroughWall(){
		karel.turnLeft();
		karel.move(); // cannot do
	}
	
	/**
	 * An InfiniteBeepers at the corner returns -1 at once; otherwise every Beeper there is
	 * counted, so three placed beepers give 3.
	 */
	public int beepersAt(int street, int avenue){
		int result = 0;
		for(Composite match : world.findAllMatches(  )){
			// infinite beepers count as -1
			if( match instanceof InfiniteBeepers){
				Beeper beep = (Beeper)match;
				if( beep.street() == street && beep.avenue() == avenue){
					return -1;
				}
			}
			if( match instanceof Beeper){
				Beeper beep = (Beeper)match;
				if( beep.street() == street && beep.avenue() == avenue){
					result++;
				}
			}
		}
		return result;
	}
	
	/**
	 * Counts every UrRobot, Robot included since it extends UrRobot, whose s and a values match
	 * the corner.
	 */
	public int robotsAt(int street, int avenue){
		int result = 0;
		for(Composite match : world.findAllMatches(  )){
			if( match instanceof UrRobot){
				UrRobot robot = (UrRobot)match;
				if( (int)robot.value("s") == street && (int)robot.value("a") == avenue){
					result++;
				}
			}
		}
		return result;
	}

}
