package edu.cmu.cs.radar.integ;

/**
 * listener for test rig state changes
 */
public interface ITestStateListener {
    /**
     * old is the state being left and newer is the state just entered.
     */
    public void testStateChanged (TestState old, TestState newer);
}
