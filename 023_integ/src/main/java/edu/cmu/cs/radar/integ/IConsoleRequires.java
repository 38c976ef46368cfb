package edu.cmu.cs.radar.integ;

/**
 * Services the console invokes on the integrating side.
 */
public interface IConsoleRequires extends IAnythingRequires {

	/**
	 * Called from console when user presses Bulletin Area Scone button in project browser
	 */
	public void showBA( String sender);

	/**
	 * Called from console to force Integrated to display the Scone Area
	 * @param url
	 */
	public void explore( String url);
}
