/*
 * Represents one wall segment on the edge between two adjacent corners, both as a semi-transparent
 * 3D panel and as a 2D rectangle. The direction code picks the orientation: NORTH_SOUTH walls sit
 * at avenue+0.5 on their street, and all others at street+0.5 on their avenue. xLocation and
 * yLocation return that same midpoint, which UrRobot compares against when deciding whether its
 * front is clear. Clicking a wall moves the world's camera above it.
 */
package alice.kareltherobot;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import org.syririx.apis.moveandturn.AbstractCamera;
import org.syririx.apis.moveandturn.Color;
import org.syririx.apis.moveandturn.PointOfView;
import org.syririx.apis.moveandturn.Position;
import org.syririx.apis.moveandturn.Quaternion;
import org.syririx.apis.moveandturn.event.MouseButtonEvent;
import org.syririx.apis.moveandturn.event.MouseButtonListener;
import org.syririx.apis.moveandturn.gallery.shapes.Square;

/**
 * This is an internal part of a KarelWorld and normally you shouldn't even think about it.
 */
public class Wall extends Square implements KarelWorldItem {

    /**
     * Orientation codes; any value other than NORTH_SOUTH is placed and drawn like EAST_WEST.
     */
    static final int NORTH_SOUTH = 1;
    static final int EAST_WEST = 2;    
    /**
     * Half a grid unit, the offset from a corner to the edge the wall sits on; also used as the
     * panel's vertical position.
     */
    private final double wallDelta = 0.5;
    private boolean isBoundary;

    private int street, avenue, direction;
    /**
     * Delegates the placement, then overrides the false boundary flag the other constructor sets.
     */
    Wall(int street,int avenue, int direction, boolean isBoundary) {
    	this(street, avenue, direction);
    	this.isBoundary = isBoundary;
    }
    
    public boolean isBoundary() { return this.isBoundary;}
    
    Wall(int street,int avenue, int direction) {
    	this.direction = direction;
    	isBoundary = false;
        this.setHeight(2);
        this.setWidth(.9);
        this.setColor(org.syririx.apis.moveandturn.Color.BLACK);//black
        this.setOpacity(0.55);
		this.setProgrammedByCredit("Lee Sample");
		if (direction == NORTH_SOUTH) {
    	this.street = street;
    	this.avenue = avenue;
        Quaternion q = new Quaternion(0,0,0,1);
        this.setLocalPointOfView(new PointOfView(q,new org.syririx.apis.moveandturn.Position(this.street,wallDelta,this.avenue+wallDelta)));
    	} else {
    	this.street = street;
        this.avenue = avenue;
        // Turns the panel a quarter turn about the vertical axis so it spans the other kind of
        // edge.
        Quaternion q = new Quaternion(0,Math.sqrt(.5),0,Math.sqrt(.5));
        this.setLocalPointOfView(new PointOfView(q,new org.syririx.apis.moveandturn.Position(this.street+wallDelta,wallDelta,this.avenue)		));
    	}
		addMouseButtonListener(new MouseButtonListener() {
			public void mouseButtonClicked(MouseButtonEvent e) {
				KarelWorld world = (KarelWorld)getScene();
		        // Ignored when the wall is not in a world or the world denies action.
		        if (world == null || !world.permissionToAct() ) { return; }

				AbstractCamera camera = world.getCamera();
				// A temporary zero-height marker 3 units above the wall's corner gives the camera
				// a target. The camera moves its whole distance toward it, then the marker is
				// removed and the world refocuses.
				Square dummy = new Square();
				dummy.setHeight(0);
				dummy.setLocalPointOfView(new PointOfView(new Quaternion(0,0,0,1),new org.syririx.apis.moveandturn.Position(street,3,avenue)));
				world.addComponent(dummy);
				camera.moveToward(camera.getDistanceTo(dummy),dummy,0);
				world.removeComponent(dummy);
				world.refocusCamera();		
				
			}
		});
    }

	public KarelWorld getWorld() {
		try {
			return (KarelWorld) getScene();
		} catch(Exception e) {
			return null;
		}
	}

    /**
     * E.g. a NORTH_SOUTH wall at street 3, avenue 4 reports (3.0, 4.5); an EAST_WEST one there
     * reports (3.5, 4.0).
     */
    double xLocation() { return (direction == NORTH_SOUTH ? (double) street : street + wallDelta); }
    double yLocation() { return (direction == EAST_WEST ? (double) avenue : avenue + wallDelta); }
    int getDirection() { return direction; }
    public int street() { return street; }
    public int avenue() { return avenue; }
    
    protected void draw( Graphics2D g2 ) {
    	// draw a rectangle. Let the definition of this class deal with orienting this to where it is.
    	// Since wall is 1 long and 0.1 thick, use a little bigger to avoid gap problems. 
    	final double THICKNESS = 0.1;
    	// A NORTH_SOUTH wall at street 3, avenue 4 fills x from 2.5 to 3.55 and y from 4.45 to
    	// 4.55, centered on its yLocation.
    	if (direction == NORTH_SOUTH) {
    		// East side is street+0.5. West side is street-0.5
    		g2.fill(new Rectangle2D.Double(street - 0.5, avenue + 0.5 - THICKNESS/2, 1.05, THICKNESS));
    	} else {
    		// North is a+0.5, South is a-0.5
    		g2.fill(new Rectangle2D.Double(street + 0.5 - THICKNESS/2, avenue-0.5, THICKNESS, 1.05));
    	}
    }


}
