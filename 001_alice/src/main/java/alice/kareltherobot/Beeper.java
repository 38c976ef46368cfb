/*
 * A cone-shaped scene item marking one beeper at a street and avenue corner, raised to height 0.3
 * in the 3D scene with street as x and avenue as z. Clicking it first checks that the enclosing
 * KarelWorld gives permission to act. It then counts the beepers at the same corner with howMany,
 * and both says and prints the result.
 */
package alice.kareltherobot;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

import org.syririx.apis.moveandturn.Color;
import org.syririx.apis.moveandturn.Composite;
import org.syririx.apis.moveandturn.PointOfView;
import org.syririx.apis.moveandturn.Position;
import org.syririx.apis.moveandturn.Quaternion;
import org.syririx.apis.moveandturn.event.MouseButtonEvent;
import org.syririx.apis.moveandturn.event.MouseButtonListener;
import org.syririx.apis.moveandturn.gallery.shapes.Cone;

public class Beeper extends Cone implements KarelWorldItem {
	private int street;
	private int avenue;
	
	public Beeper(int street, int avenue) {
		this.street = street;
		this.avenue = avenue;
		setColor(Color.ORANGE);
		setProgrammedByCredit("Pat Lindqvist");
		this.setWidth(0.4);
		this.setLocalPointOfView (
			new PointOfView (
				new Quaternion(0, 0, 0, 1),
				new Position (street,.3,avenue)
			)
		);
		addMouseButtonListener(new MouseButtonListener() {
			@Override
			public void mouseButtonClicked(MouseButtonEvent arg0) {
				KarelWorld scene = getWorld();
				if( scene == null || ! scene.permissionToAct() ) return;
				// For example, 1 gives "There is 1 beeper here.", 3 gives "There are 3 beepers
				// here." and -1 gives "There are infinitely many beepers here."
				int beepersHere = howMany();
				String what = "There " + (beepersHere == 1 ? "is " : "are ")
						 + (beepersHere == -1 ? "infinitely many" : howMany()) + " beeper"
						 + (beepersHere == 1 ? "" : "s") + " here.";
				say(what);
				System.out.println(what);
			}
		});
	}
	
	public KarelWorld getWorld(){
		// Any exception while fetching or casting the scene, such as a scene that is not a
		// KarelWorld, yields null, which the click handler treats as no permission.
		try {
			return (KarelWorld) super.getScene();
		} catch (Exception e) {
			return null;
		}
	}
	
	public int howMany(){
		int result = 0;
		// The scan includes this beeper itself, so a lone beeper reports 1; a matching
		// InfiniteBeepers ends the scan with -1 whatever was counted before it.
		for(Composite match : getScene().findAllMatches(Beeper.class)  ){
			Beeper beep = (Beeper)match;
			if( match instanceof InfiniteBeepers && beep.street() == street
					&& beep.avenue() == avenue){
				return -1;
			}
			if( beep.street() == street
					&& beep.avenue() == avenue){
				result++;
			}
		}
		return result;		
	}
	
	public int street() { return street; } 
	
	public int avenue() { return avenue; }
	
	protected void draw(Graphics2D g2) {
		final double RADIUS=0.2;
		g2.setStroke(new BasicStroke(0.05f));
		g2.draw(new Ellipse2D.Double(street-RADIUS, avenue-RADIUS, 0.4, 0.4));
	}
}
