package edu.cmu.cs.radar.integ;

/**
 * Window control only; hiding leaves the component running.
 */
public interface IGUIProvides extends IAnythingProvides {
	
	/**
	 * Bring up the component's GUI as the topmost window and make it not iconified
	 */
	public void show();

	/**
	 * Remove component's GUI from display, iconified or otherwise.
	 * Note that removing a GUI does not stop the component.
	 */
	public void hide();

}
