package edu.cmu.cs.radar.integ;

/**
 * The set of constant properties for tasks
 */
public interface TaskConstants
{
	// URIs
	public static final String TASK_PREFIX = "urn:edu.cmu.cs.radar.task.";

	/**
	 * Resolves to "urn:edu.cmu.cs.radar.task.property.key.". This is not the same value as
	 * MCAConstants.TPK_PREFIX.
	 */
	public static final String TPK_PREFIX = TASK_PREFIX + "property.key.";
	public static final String TPK_TYPE = TPK_PREFIX + "type";				
	public static final String TPK_USER_CREATABLE = TPK_PREFIX + "user-creatable";
	public static final String TPK_ONLY_ONE_ACTIVE = TPK_PREFIX + "only-one-active"; // True if rejecting second Active
	public static final String TPK_FORM = TPK_PREFIX + "form"; // Name of the form
	public static final String TPK_ITASK_PROTOTYPE = TPK_PREFIX + "itask-prototype"; // Name of prototype iTask doc
    public static final String TPK_CREATOR = TPK_PREFIX + "creator"; // Creator 
    /**
     * The values used for TPK_CREATOR.
     */
    public static final String CREATOR_RADAR = "RADAR";
    public static final String CREATOR_USER = "USER";
    public static final String TPK_DESCRIPTION_HTML = TPK_PREFIX + "description-html";
    public static final String TPK_USER_MODIFIED_TIME = TPK_PREFIX + "user-modified-time"; // Time when user modified
}
