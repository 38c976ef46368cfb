/*
 * Mirrors the task calls of IAnythingRequires, except that setTaskContents takes an extra key
 * argument, and adds the test-rig calls.
 */
package edu.cmu.cs.radar.integ;

import java.util.Set;

/**
 * Offered by TM to RADAR
 */
public interface ITMProvides extends IAnythingProvides, ITestRigProvides
{
	public void setTaskKVP( String task, String key, String value );
	public void setTaskContents( String task, String key, String contents );
	public void setTaskState( String task, String state );

	public Integer ensureActiveTaskExists( String taskName );
	public Integer getActiveTask( String taskName, Set<String> propNames );
}
