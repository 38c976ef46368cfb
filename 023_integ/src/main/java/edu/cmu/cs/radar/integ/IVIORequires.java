/*
 * Reports a finished task with its state, and asks for a URL to be opened on behalf of a caller.
 */
package edu.cmu.cs.radar.integ;

public interface IVIORequires extends IAnythingRequires{
	
	public void taskDone( String taskURL, String taskstate);
	public void invokeWbE( String caller, String URL);
}
