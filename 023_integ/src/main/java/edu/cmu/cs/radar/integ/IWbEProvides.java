package edu.cmu.cs.radar.integ;

public interface IWbEProvides extends IAnythingProvides {
	public void invoke( String taskURL, String caller);  // user presses button in STP
	/**
	 * Same as invoke, but also passes a selections URL.
	 */
	public void invokeTask( String taskURL, String selectionsURL, String caller);
}
