package alice.kareltherobot;

/**
 * Anything at a street, avenue.
 */
public interface KarelWorldItem {
	/**
	 * Street maps to the scene's x axis.
	 */
	int street(); // x
	/**
	 * Avenue maps to the scene's z axis.
	 */
	int avenue(); // z
}
