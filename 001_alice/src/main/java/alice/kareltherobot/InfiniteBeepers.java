package alice.kareltherobot;

/**
 * Stands for an unlimited supply on its corner.
 */
public class InfiniteBeepers extends Beeper {
	public InfiniteBeepers(int street, int avenue) {
		super(street, avenue);
	}
	/**
	 * Returning -1 makes a click on this beeper report "infinitely many".
	 */
	public int howMany(){ return -1; } //  serves as a marker
}
