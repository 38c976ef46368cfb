package edu.cmu.cs.radar.integ;

/**
 * Forms report completion here by task id, not by URL.
 */
public interface IFormsRequires extends IAnythingRequires {

	/**
	 * Signal from Forms to STP that they're finished
	 */
	public void setFormComplete( String taskID);
	
}
