/*
 * Drives one animated koala model as a Karel-style robot on a grid of streets and avenues held by
 * a KarelWorld scene. Each command first checks the running flag. It then updates the integer
 * position, direction or beeper count and copies the change into a small key-to-value map. Last,
 * it asks the scene to animate the model at the current speed. Walls and beepers are found by
 * scanning every scene component of that class, so moves, picks and asserts read live scene state.
 * Walking into a wall, picking from an empty corner or putting with no beepers turns the robot off
 * and then throws.
 */
package alice.kareltherobot;

import edu.cmu.cs.dennisc.texture.BufferedImageTexture;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.imageio.ImageIO;

import org.syririx.apis.moveandturn.AbstractCamera;
import org.syririx.apis.moveandturn.Color;
import org.syririx.apis.moveandturn.Composite;
import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.MoveDirection;
import org.syririx.apis.moveandturn.PointOfView;
import org.syririx.apis.moveandturn.Position;
import org.syririx.apis.moveandturn.Quaternion;
import org.syririx.apis.moveandturn.TurnDirection;
import org.syririx.apis.moveandturn.event.MouseButtonEvent;
import org.syririx.apis.moveandturn.event.MouseButtonListener;
import org.syririx.apis.moveandturn.gallery.scifi.KoalaRobot;
import org.syririx.virtualmachine.DoTogether;

/**
 * This is a Robot. It can change its state by dint of asking an Alice world to
 * animate/update the visual representation. At least, that's the idea.
 * Constructing a KarelRobot causes a 3D robot to appear in the world that is
 * drawn in Alice; simply give the robot instructions and it will try to carry
 * them out. Note that the robot does nothing if it has been <code>turnOff</code>.
 * 
 * Don't send the robot off into a wall-- it will get mad. Lots of things can go
 * wrong, and so while we have been trying to catch as many of these as we can,
 * we are not able (yet) to detect them all. Getting this right, and becoming
 * good at it, is part of the challenge of the exercise.
 */
public class UrRobot extends KoalaRobot {
	/**
	 * Grid coordinates, both at least 1 from construction; street is used as the scene x
	 * coordinate and avenue as z.
	 */
	private int /* start at 1,1 */street, avenue;
	private Direction direction = Direction.WEST;
	/**
	 * Any negative count given to the constructor becomes -1, which putBeeper never decrements and
	 * pickBeeper never increments.
	 */
	private int beepers = 0; // -1 means infinite.	
	private boolean running = true;// running means "the robot has not turned itself off".
	/**
	 * Copies the fields under the one-letter keys s, a, d, r and b for value(String); each method
	 * that changes one of those fields also updates its key.
	 */
	private Map<String, Object> stateMap = new HashMap<String, Object>();
	private boolean tracing = false;
	/**
	 * Divisor for animation durations; setSpeed keeps it between 0.01 and 100.
	 */
	private double speed = 1.0;
	/**
	 * Head part, recolored at construction and blackened by turnOff.
	 */
	private Model colorPart = null;
	private Model trackedPart = null;
	public UrRobot( int street, int avenue, Direction d) {
		this(street, avenue, d, 0, null);
	}
	public UrRobot( int street, int avenue, Direction d, int numberOfBeepers) {
		this(street, avenue, d, numberOfBeepers, null);
	}

	public UrRobot( int street, int avenue, Direction d, int numberOfBeepers, Color color) {
		this.setName("UrRobot");
		// Streets and avenues below 1 are rejected before any state is stored.
		if (street < 1) throw new IllegalArgumentException("The street must be >= 1");
		if (avenue < 1) throw new IllegalArgumentException("The avenue must be >= 1");
		this.street = street;
		this.avenue = avenue;
		setProgrammedByCredit("Sam Placeholder and Lee Sample");
		stateMap.put("s",street);
		stateMap.put("a",avenue);
		direction = d;
		stateMap.put("d",direction);
		stateMap.put("r",running);
		// The model starts unrotated and is taken to face west, matching the field default, so
		// NORTH, EAST and SOUTH are reached by a quarter right, a half left or a quarter left
		// turn.
		setLocalPointOfView(new PointOfView(new Quaternion(0,0,0,1),new org.syririx.apis.moveandturn.Position(this.street,-0.1,this.avenue)));
		if (direction == Direction.NORTH) {
			turn(TurnDirection.RIGHT,new Double(0.25));
		} else if (direction == Direction.EAST) {
			turn(TurnDirection.LEFT,new Double(0.5));
		} else if (direction == Direction.SOUTH) {
			turn(TurnDirection.LEFT,new Double(0.25));
		}
		// Clicking the robot makes it say its corner, direction and beeper count, and prints its
		// state on standard output.
		addMouseButtonListener(new MouseButtonListener() {
			public void mouseButtonClicked(MouseButtonEvent e) {
				String what = "" + "at (" + UrRobot.this.street + ", " + UrRobot.this.avenue + ") facing " +
				direction.getClass().getSimpleName() + " with " + beepers + " beepers";
				say(what);
				System.out.println(currentState());
			}
		});

		// Any negative count means an unlimited supply, e.g. -5 is stored as -1.
		if (numberOfBeepers < 0) numberOfBeepers = -1;
		beepers = numberOfBeepers;
		stateMap.put("b",beepers);
        // Swaps the surface texture image for one read from a file in the working directory; if
        // reading fails, the default texture stays and construction continues.
        try {
            BufferedImage newImage = ImageIO.read(new File("koa2.png"));
            BufferedImageTexture currentTexture = getSurfaceTexture().getBufferedImageTexture();
            currentTexture.setBufferedImage(newImage);
        } catch(IOException e) {
            System.out.println("Couldn't modify robot image");
            e.printStackTrace();
        }
        colorPart = getPart("Body").getPart("Head");
        // With no color the head keeps its model colors; otherwise the head takes the color while
        // the ears are set white and the nose black.
        if (color!=null) {
        	colorPart.setColor(color);
        	colorPart.getPart("LeftEar").setColor(Color.WHITE);
        	colorPart.getPart("RightEar").setColor(Color.WHITE);
        	colorPart.getPart("Nose").setColor(Color.BLACK);
        	
        }
        // The camera is placed at this part in carryCamera.
        trackedPart =getPart("Body").getPart("Head");
       
	}
	
	/**
	 * Clamps before storing, because durations are computed as 1/speed; e.g. 0 becomes 0.01,
	 * giving a move duration of 100, and 500 becomes 100, giving 0.01.
	 */
	public void setSpeed(double s) {
		if (s < 0.01) s = 0.01;
		if (s > 100) s = 100;
		speed = s;
	}
	
	Model trackedPart() {
		return trackedPart;
	}
	
	
	/**
	 * Returns null when the scene is not a KarelWorld, since the failed cast is caught.
	 */
	public KarelWorld getWorld() {
		try {
			return (KarelWorld) getScene();
		} catch(Exception e) {
			return null;
		}
	}

	/**
	 * Does not check running, so a second call repeats the recolor and the trace.
	 */
	public void turnOff() {
		running = false;
		colorPart.setColor(Color.BLACK);
		stateMap.put("r",false);
		trace("turnOff.");
	}

	protected final UrRobot addToWorld(KarelWorld scene) {
		scene.addComponent(this);	
		return this;
	}

	/**
	 * Returns the first camera the scene lists, or null when it has none.
	 */
	@SuppressWarnings("unchecked")
	public AbstractCamera getCamera() {
		Iterator cameras =  this.getScene().findAllMatches(AbstractCamera.class).iterator();
		if(cameras.hasNext()) {
			Composite c =  (Composite) cameras.next(); 
			return (AbstractCamera) c;
		}
		return null;		
	}
	
	public void setTracing(boolean tracing) {
		this.tracing = tracing;
		if (this.tracing) {
			trace("starting trace.");
		}
	}
	
	/**
	 * Prints the state after the action, because every caller traces as its last step.
	 */
	private void trace(String s) {
		if (tracing) {
			System.out.println(currentState() + " action: " + s);
		}
	}

	public void move() {
		if (!running) return;
		final KarelWorld scene = (KarelWorld) getScene();
		// Within 10 of the outermost boundary the world is asked to push it out; e.g. with a
		// maximum of 20, any street or avenue above 10 triggers it.
		int max = scene.maximumBoundaryWall();
		if (street > max-10 || avenue > max-10) {
			scene.extendBoundaryWall();
		}
		// Position and map are updated before the animation, so state read during the move already
		// shows the target corner.
		if (frontIsClear()) {
			street = direction.deltaStreet() + street;
			avenue = direction.deltaAvenue() + avenue;
			stateMap.put("s",street);
			stateMap.put("a",avenue);
			// Runs the one-unit forward step and the scene's tracking together and returns once
			// both end; the step lasts 1/speed.
			DoTogether.invokeAndWait(new Runnable[] {new Runnable() {
				public void run() {
					
					move(MoveDirection.FORWARD, 1.0D, 1.0d / speed);
				}
			},new Runnable(){
				public void run() {			
					scene.track();
				}
				}});
			
		} else {
			// A blocked move shows a thought, turns the robot off and throws, so later commands
			// are ignored.
			think("Eeeks. I can't walk through a wall.",2);
			turnOff();
			throw new IllegalStateException("Can't walk through a wall.");
		}
				
		trace("move.");
	}


	public void turnLeft() {
		if (!running) return;
		// next() gives the direction after a left turn; the quarter turn lasts 0.25/speed.
		direction = direction.next();
		stateMap.put("d",direction);
		turn(TurnDirection.LEFT, new Double(0.25), 0.25d/speed);
		trace("turnLeft.");
	}

	public void pickBeeper() {
		if (!running) return;
		boolean found = false;
		@SuppressWarnings("unchecked")
		Iterator it = getScene().findAllMatches(Beeper.class).iterator();
		while(it.hasNext()) {
			Composite comp = (Composite) it.next();
			Beeper bp = (Beeper) comp;
			// Only a beeper on this exact corner counts, and the first match ends the search, so
			// one call takes at most one beeper.
			if (bp.street() != this.street || bp.avenue() != this.avenue) continue;
			// An InfiniteBeepers item stays in the scene, so the same corner can be picked from
			// again.
			if (!(comp instanceof InfiniteBeepers)) {
				getScene().removeComponent(bp);
			}
			found = true;
			break;
		}

		if (!found) {
			this.turnOff();
			think("Oh noes. There isn't a beeper here.",2);
			throw new IllegalStateException("No beeper here to pick.");
		} 

		// An unlimited supply (-1) stays -1.
		if (beepers != -1) {
			beepers++;
			stateMap.put("b",beepers);
		}
		trace("pickBeeper.");
	}

	public void putBeeper() {
		if (!running) return;
		// Both positive and unlimited supplies may put; the new Beeper is placed on the current
		// corner.
		if (beepers != 0) {
			getScene().addComponent(new Beeper(this.street,this.avenue));
			if (this.beepers != -1) {
				this.beepers--;
				stateMap.put("b",beepers);
			}
			trace("putBeeper.");
			return;
		} 
		this.turnOff();
		think("Egad, I don't have any beepers.",2);
		throw new IllegalStateException("No beepers to put.");
	}

	@SuppressWarnings("unchecked")
	private boolean frontIsClear() {
		Iterator it = getScene().findAllMatches(Wall.class).iterator();
		while(it.hasNext()) {
			Composite c = (Composite) it.next();
			Wall w = (Wall) c;
			if (w.xLocation() == street + direction.deltaStreet()*.5 && w.yLocation() == avenue + direction.deltaAvenue()*.5) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns null for a key that was never put.
	 */
	Object value(String s) {
		return stateMap.get(s);
	}

	/**
	 * The direction is shown by its class's simple name.
	 */
	public String currentState() {
		String dirAsString = direction == null? "unknown": direction.getClass().getSimpleName();
		return this.getClass().getSimpleName() + "["+
			"street= " + street + ", " +
			"avenue= " + avenue + ", " +
			"direction= " + dirAsString + ", " + 
			"beepers= " + beepers + "]";
	}	
					   
	/**
	 * Draws a 2D arrowhead: tip p1 0.3 ahead, notch p2 0.15 behind, and wings p3 and p4 0.3 behind
	 * and 0.15 to either side. Facing deltaStreet 1, deltaAvenue 0 from (2, 5) gives a tip at
	 * (2.3, 5) and wings at (1.7, 5.15) and (1.7, 4.85).
	 */
	protected void draw (Graphics2D g2) {
		// Draw the robot as an arrow head
		// where it's currently standing.
		int dS=direction.deltaStreet();
		int dA=direction.deltaAvenue();
		Point2D.Double p1 = new Point2D.Double(street + .3*dS,avenue + .3*dA);
		Point2D.Double p2 = new Point2D.Double(street - .15*dS,avenue - .15*dA);
		Point2D.Double p3 = new Point2D.Double(street + .15*dA -.3*dS, avenue - .3*dA + .15*dS);
		Point2D.Double p4 = new Point2D.Double(street - .15*dA -.3*dS, avenue - .3*dA - .15*dS);
		g2.setStroke(new java.awt.BasicStroke((float) .05));
		g2.draw(new Line2D.Double(p1,p3));
		g2.draw(new Line2D.Double(p2,p3));
		g2.draw(new Line2D.Double(p1,p4));
		g2.draw(new Line2D.Double(p2,p4));
	}
	// Utilities
	public void assertFacingEast() {if (direction != Direction.EAST) throw new RuntimeException("Robot is not facing East."); }
	public void assertFacingNorth() {if (direction != Direction.NORTH) throw new RuntimeException("Robot is not facing North."); }
	public void assertFacingSouth() {if (direction != Direction.SOUTH) throw new RuntimeException("Robot is not facing South."); }
	public void assertFacingWest() {if (direction != Direction.WEST) throw new RuntimeException("Robot is not facing West."); }
	public void assertFrontIsClear() {if (!frontIsClear()) throw new RuntimeException("Robot is blocked."); }
	public void assertFrontIsBlocked() {if (frontIsClear()) throw new RuntimeException("Robot is clear."); }
	/**
	 * An unlimited supply (-1) counts as having beepers.
	 */
	public void assertHasBeepers() {if (beepers == 0) throw new RuntimeException("Robot has no beepers."); }
	public void assertHasNoBeepers() {if (beepers != 0) throw new RuntimeException("Robot has some beepers."); }
	public void assertOnAvenue(int aa) {if (avenue != aa) throw new RuntimeException("Robot is not on avenue " + aa + "."); }
	public void assertOnStreet(int ss) {if (street != ss) throw new RuntimeException("Robot is not on street " + ss + "."); }
	@SuppressWarnings("unchecked")
	public void assertNextToABeeper() {
		Iterator it = getScene().findAllMatches(Beeper.class).iterator();
		while(it.hasNext()) {
			Composite c = (Composite) it.next();
			Beeper bp = (Beeper) c;
			if (bp.street() == street && bp.avenue() == avenue) return;
		}
		throw new RuntimeException("Robot is not next to a beepeer.");
	}

	@SuppressWarnings("unchecked")
	public void assertNextToARobot() {
		// Skips this robot itself, which always shares its own corner.
		Iterator it = getScene().findAllMatches(UrRobot.class).iterator();
		while(it.hasNext()) {
			Composite c = (Composite) it.next();
			UrRobot rb = (UrRobot) c;
			if (rb != this && rb.street == street && rb.avenue == avenue) return;
		}
		throw new RuntimeException("Robot is not next to another robot.");		
	}
	
	/**
	 * Needs getWorld to return a KarelWorld. Sets speed to 0.5, so each move then lasts 2, puts
	 * the camera at the head, and makes this robot the camera's vehicle so it rides along.
	 */
	public void carryCamera() {
		 AbstractCamera camera = this.getWorld().getCamera();
		 this.setSpeed(.5);
		 camera.moveAndOrientTo(trackedPart);
		 camera.setVehicle(this);

	}
}
