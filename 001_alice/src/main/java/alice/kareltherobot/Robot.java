/*
 * A robot that adds sensing queries to UrRobot: each reads its own state through value ("d", "s",
 * "a", "b") and, where needed, scans the scene for walls, beepers or other robots. The shorter
 * constructors fill in 0 beepers and a null color.
 */
package alice.kareltherobot;

import org.syririx.apis.moveandturn.Color;
import org.syririx.apis.moveandturn.Composite;

public class Robot extends UrRobot {
	public Robot(int street, int avenue, Direction direction) {
		this(street, avenue, direction, 0, null);
	}
	public Robot(int street, int avenue, Direction direction, int beepers) {
		this(street, avenue, direction, beepers, null);
	}
	public Robot(int street, int avenue, Direction direction, int beepers, Color color) {
		super(street, avenue, direction, beepers, color);
		setProgrammedByCredit("Pat Lindqvist");
	}
	/**
	 * For example, at 5,2 facing north the blocking wall would be at x 5.5, y 2.0; halves are
	 * exact in double, so == can match them.
	 */
	public boolean frontIsClear() {
		Direction direction = (Direction)value("d");
		int street = (Integer)value("s");
		int avenue = (Integer)value("a");
		for(Composite match : getScene().findAllMatches(Wall.class)  ){
			Wall w = (Wall)match;
			// a blocking wall sits half a block from the corner in the facing direction
			if( w.xLocation() == (street +  ( direction.deltaStreet() * 0.5 ))
					&& w.yLocation() == (avenue +  ( direction.deltaAvenue() * 0.5 ))){
				return false;
			}
		}
		return true;
	}

	/**
	 * True for any beeper at the corner, infinite piles included.
	 */
	public boolean nextToABeeper() {
		int street = (Integer)value("s");
		int avenue = (Integer)value("a");
		for(Composite match : getScene().findAllMatches(Beeper.class ) ){
			Beeper b = (Beeper)match;
			if( b.street() == street && b.avenue() == avenue){
				return true;
			}
		}
		return false;
	}
	/**
	 * Any nonzero count is true, so an infinite bag of -1 counts as having beepers.
	 */
	public boolean anyBeepersInBeeperBag() {
		int beepers = (Integer)value("b");
		if( beepers != 0 ) return true;
		return false;
	}
	public boolean facingNorth() {
		Direction direction = (Direction)value("d");
		if( direction == Direction.NORTH ) return true;
		return false;
	}
	public boolean facingSouth() {
		Direction direction = (Direction)value("d");
		if( direction == Direction.SOUTH ) return true;
		return false;
	}
	public boolean facingEast() {
		Direction direction = (Direction)value("d");
		if( direction == Direction.EAST )  return true;
		return false;
	}
	public boolean facingWest() {
		Direction direction = (Direction)value("d");
		if( direction == Direction.WEST )  return true;
		return false;
	}
	
	/**
	 * A robot counts only if it is on this same corner; b != this skips this robot, which the scan
	 * would otherwise find.
	 */
	public boolean nextToARobot(){
		int street = (Integer)value("s");
		int avenue = (Integer)value("a");
		for(Composite match : getScene().findAllMatches(UrRobot.class ) ){
			UrRobot b = (UrRobot)match;
			if(  
				(int)b.value("s") == street && (int)b.value("a") == avenue && b != this){
				return true;
			}
		}
		return false;

	}
}
