package edu.cmu.cs.radar.integ;

import java.util.Date;

/**
 * A client builds a test rig in order to run the tests. The test rig takes
 * operations from the test controller and wraps them up so that they look like
 * normal user inputs.
 */
public interface ITestRigProvides
{
	public void setTestState( TestState state );

	public TestState getTestState();

	/**
	 * Listeners that are told about test state changes.
	 */
	public void addTestStateListener( ITestStateListener l );

	public void removeTestStateListener( ITestStateListener l );
	
	public long getElapsedTestTime();
	/**
	 * Maps a date into test time.
	 */
	public Date translateToTestTime( Date st );
}
