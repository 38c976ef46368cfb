/*
 * Updates a task, identified by its URL, with a key-value pair, typed contents or a state string.
 */
package edu.cmu.cs.radar.integ;

public interface ITMProvides extends IAnythingProvides {
	
	public  void setTaskKVP( String url, String key, String value);
	public  void setTaskContents( String url, String mediatype, String contents);
	public  void setTaskState( String url, String state);
}
