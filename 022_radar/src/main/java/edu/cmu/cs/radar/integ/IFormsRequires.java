package edu.cmu.cs.radar.integ;

/**
 * The Forms bundle requires this from the blackboard
 */
public interface IFormsRequires extends IAnythingRequires
{
    
    /**
     * Reports the named task as done, along with its form.
     */
    public void taskDone(final String name, final String form);
    
}
