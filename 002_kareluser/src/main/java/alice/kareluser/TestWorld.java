/*
 * Prepares a Karel scene: places a robot, moves the camera and loads the beeper world file; run
 * does nothing.
 */
package alice.kareluser;

import alice.kareltherobot.Direction;
import alice.kareltherobot.KarelWorld;
import alice.kareltherobot.Robot;

public class TestWorld extends KarelWorld{

	private Robot karel = new Robot(1, 1, Direction.NORTH, -1);
	
	@Override
	public void run() {
	}
 
	@Override
	public void setTheStage() {
		this.getCamera();
		moveCameraTo(5, 5, 0.3);
		this.readWorld("manybeepers.kwld");
	}
}
