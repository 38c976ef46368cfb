package edu.cmu.cs.radar.integ;

/**
 * State of the test rig, passed to ITestStateListener
 */
public class TestState
{
}
