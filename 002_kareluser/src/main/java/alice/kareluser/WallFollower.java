/*
 * Drives a robot until it stands next to a beeper, turning left where the front is blocked and
 * turning right where the right side is open. followWallRight loops on step, which builds
 * turnRight from three left turns and probes the right side with rightIsClear.
 */
package alice.kareluser;

import alice.kareltherobot.Direction;
import alice.kareltherobot.Robot;

import org.syririx.apis.moveandturn.Color;

/**
 * A robot that follows the wall on its right until it
 * finds a beeper.
 */
public class WallFollower extends Robot {

	public WallFollower( int street, int ave, Direction dir ) {
		super(street, ave, dir );
	}

	public WallFollower( int street, int ave, Direction dir, int numBeepers ){
		super(street, ave, dir, numBeepers );
	}

	public WallFollower( int street, int ave, Direction dir, 
		int numBeepers, Color color ){
		super( street, ave, dir, numBeepers, color );
	}

	public void turnRight() {
		turnLeft();
		turnLeft();
		turnLeft();
	} 
	
	/**
	 * Turns right to test the front, then turns back left, so the robot's facing ends unchanged.
	 */
	public boolean rightIsClear() {
		turnRight();
		if( frontIsClear() ) {
			say("Right is clear");
			turnLeft();  
			return true;
		} else {
			turnLeft();  
			return false;
		}
		
	}

	public void followWallRight() {
		while( !this.nextToABeeper() ){   
			step();
			if( nextToABeeper() )
				think("Free at last.", 2);  
		}
		
		
	}  
	public void step() {
		if ( !frontIsClear()){
			this.turnLeft();
		} else {
			move();
			if (nextToABeeper()) return;
			if (rightIsClear()) { 
				turnRight(); 
				move();
				// Stops here so the robot does not walk past the beeper.
				if (nextToABeeper()) return;
				if (rightIsClear()) {
					turnRight(); 
					move();
				}
			} 
		}
	}
}
