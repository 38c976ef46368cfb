/*
 * Four singleton compass directions, each giving the one-block change in street and avenue, plus
 * next(), which turns left through a fixed map: north to west, west to south, south to east, east
 * to north.
 */
package alice.kareltherobot;

import java.util.HashMap;
import java.util.Map;

public abstract class Direction {
	
	Direction(){} // lets us provide specific subclasses here
	
	public static final Direction NORTH = new KarelNorth();
	public static final Direction SOUTH = new KarelSouth();
	public static final Direction WEST = new KarelWest();
	public static final Direction EAST = new KarelEast();
	/**
	 * Declared after the constants, so the static block below fills it with non-null keys; lookups
	 * match by identity since equals is not overridden.
	 */
	private static final Map<Direction,Direction> nextDirection = new HashMap<>();
	static { // takes place after initialization of the constants
		nextDirection.put(NORTH, WEST);
		nextDirection.put(WEST, SOUTH);
		nextDirection.put(SOUTH, EAST);
		nextDirection.put(EAST, NORTH);
	}
	
	Direction next(){ return nextDirection.get(this); }
		
	abstract int deltaStreet();
	abstract int deltaAvenue();
		
	static class KarelNorth extends Direction {
		private KarelNorth(){}
		int deltaStreet() { return 1;}
		int deltaAvenue() { return 0; }
	}
	static class KarelWest extends Direction {
		private KarelWest(){}
		int deltaStreet() { return 0; }
		int deltaAvenue() { return -1; }
	} 
	static class KarelSouth extends Direction {
		private KarelSouth(){}
		int deltaStreet() { return -1; }
		int deltaAvenue() { return 0; }
	}
	static class KarelEast extends Direction {
		private KarelEast(){}
		int deltaStreet() { return 0; }
		int deltaAvenue() { return 1; }
	}
}
