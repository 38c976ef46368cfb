/*
 * Collects configuration property keys, mostly dotted names such as "adb.host", along with other
 * constants: test-condition codes in integer and string form, task-state names and run-mode
 * values. It also declares three test-condition predicates. The predicates are the only abstract
 * members, so implementers decide how each condition is answered.
 */
package edu.cmu.cs.radar.integ;

/**
 * Interface str codes that don't need the OSGi bundle context
 * 
 */
public interface IRadar
{
	// constants
    public static final String RADAR_TEST_CONDITION = "radar.test.condition";
    /**
     * RADAR_TEST_CONDITION is a key, while the integers are condition codes; UNDEFINED is -1,
     * outside the 0 to 3 range used by the four named conditions, so among these codes any value
     * of 0 or more is a defined condition.
     */
    public static final int RADAR_TEST_UNDEFINED  = -1;
    public static final int RADAR_TEST_CONTROL    = 0;
    public static final int RADAR_TEST_MINUSL     = 1;
    public static final int RADAR_TEST_PLUSL      = 2;
    public static final int RADAR_TEST_COTSPLUSA  = 3;
    /**
     * The string names are listed in the same order as codes 0 to 3, so code 2 sits beside
     * "radarplusl"; this interface declares no conversion between the two forms, so any mapping
     * must keep that pairing by hand.
     */
    public static final String RADAR_TEST_CONTROL_STRING    = "cots";
    public static final String RADAR_TEST_MINUSL_STRING     = "radarminusl";
    public static final String RADAR_TEST_PLUSL_STRING      = "radarplusl";
    public static final String RADAR_TEST_COTSPLUSA_STRING  = "cots+a";

    /**
     * Task states are plain upper-case strings equal to their constant's suffix, so values read
     * back from text must be compared with equals rather than ==.
     */
    public static final String RADAR_TASKSTATE_UNKNOWN      = "UNKNOWN";
    public static final String RADAR_TASKSTATE_SUSPENDED    = "SUSPENDED";
    public static final String RADAR_TASKSTATE_RUNNING      = "RUNNING";
    public static final String RADAR_TASKSTATE_READY        = "READY";
    public static final String RADAR_TASKSTATE_FAILED       = "FAILED";
    public static final String RADAR_TASKSTATE_ERROR        = "ERROR";
    public static final String RADAR_TASKSTATE_DELETED      = "DELETED";
    public static final String RADAR_TASKSTATE_CREATED      = "CREATED";
    public static final String RADAR_TASKSTATE_COMPLETED    = "COMPLETED";
    public static final String RADAR_TASKSTATE_CANCELED     = "CANCELED";
    public static final String RADAR_TASKSTATE_ASSIGNED     = "ASSIGNED";

	/**
	 * Database connection keys; ADB_NAME holds "adb.user", so properties must be written under
	 * that text and not "adb.name".
	 */
	public static final String ADB_HOST         = "adb.host";
	public static final String ADB_NAME         = "adb.user";
	public static final String ADB_PASSWORD     = "adb.password";
	public static final String ADB_DATABASE     = "adb.database";
	public static final String ADB_DRIVER       = "adb.driver";
	public static final String USER_CODE        = "user.code";

	// RADAR parameters...
	public static final String RADAR_MAIN = "radar.main";
	public static final String RADAR_VOT  = "radar.vot";
	/**
	 * DUCW_DELI_ATTRIB is a bare value with no dotted prefix, unlike the surrounding keys.
	 */
	public static final String DUCW_DELI_ATTRIB = "DUCW";

	public static final String RADAR_VERBOSE = "radar.verbose";

	/**
	 * The vio and vendors groups each have driver, connection string, user and password keys; only
	 * vio adds the two path keys.
	 */
	public static final String RADAR_VIO_DBDRIVER   = "radar.vio.dbdriver";
	public static final String RADAR_VIO_DBSTRING   = "radar.vio.dbstring";
	public static final String RADAR_VIO_DBUSER     = "radar.vio.dbuser";
	public static final String RADAR_VIO_DBPASSWORD = "radar.vio.dbpassword";
	public static final String RADAR_VIO_WEBPATH    = "radar.vio.webpath";
	public static final String RADAR_VIO_APPPATH    = "radar.vio.apppath";
	
    public static final String RADAR_VENDORS_DBDRIVER   = "radar.vendors.dbdriver";
    public static final String RADAR_VENDORS_DBSTRING   = "radar.vendors.dbstring";
    public static final String RADAR_VENDORS_DBUSER     = "radar.vendors.dbuser";
    public static final String RADAR_VENDORS_DBPASSWORD = "radar.vendors.dbpassword";
	
	public static final String RADAR_SKIP_TM = "radar.skip.tm";
	public static final String RADAR_SUMMARY_FILE = "radar.summary.file";
	public static final String RADAR_COUNTDOWN_DATE = "radar.countdown.date";
	public static final String RADAR_CONFERENCE_STARTHOUR = "radar.conference.starthour";
	public static final String RADAR_CONFERENCE_ENDHOUR = "radar.conference.endhour";
	public static final String RADAR_COMPONENTS_FILE = "radar.components.file";
	
    public static final String RADAR_SHUTDOWN_SEMAPHORE = "radar.shutdown.semaphore";
    public static final String RADAR_READY_SEMAPHORE = "radar.ready.semaphore";

    public static final String RADAR_DATA_DIR    = "radar.data.dir";
	
	public static final String RADAR_USE_BETA = "radar.use.beta";
	public static final String RADAR_CMRADAR_WRAPPER = "radar.cmradar.wrapper";
	
	public static final String RADAR_STP_IMPORTANCE_DEFAULT  = "radar.stp.importance.default";
	public static final String RADAR_STP_ELICITATION_LIMIT   = "radar.stp.elicitation.limit";
	public static final String RADAR_STP_POPUP_LIMIT         = "radar.stp.popup.limit";
	public static final String RADAR_STP_WEIGHT_CAPACITY     = "radar.stp.weight.capacity";
	public static final String RADAR_STP_IMPORTANCE_USER     = "radar.stp.importance.user";
	public static final String RADAR_STP_EDITING             = "radar.stp.editing";
	
	/**
	 * RADAR_MODE is a key, and RADAR_MODE_TRAINING and RADAR_MODE_TEST are the two values declared
	 * for it here.
	 */
	public static final String RADAR_MODE          = "radar.mode";
	public static final String RADAR_MODE_TRAINING = "training";
	public static final String RADAR_MODE_TEST     = "test";
	
	public static final String RADAR_BA_MODE = "radar.ba.mode";
	public static final String RADAR_BA_DEFAULT_RECIPIENT = "radar.ba.default.recipient";
	public static final String RADAR_BA_MAX_EMAILS = "radar.ba.max.emails";
	public static final String RADAR_BA_ALL_TASKS = "radar.ba.all.tasks";
	public static final String RADAR_BA_MARKBRIEFEDMESSAGES = "radar.ba.markBriefedMessages";
	
	public static final String RADAR_URL_WBE = "radar.url.wbe";
	public static final String RADAR_URL_VIO = "radar.url.vio";
	
	/**
	 * USER_NAME and USER_HOME use the same text as the standard Java system properties user.name
	 * and user.home, while the IMAP keys sit under a separate "user.imap." prefix.
	 */
	public static final String USER_NAME     = "user.name";
	public static final String IMAP_USER     = "user.imap.name";
	public static final String IMAP_SERVER   = "user.imap.server";
	public static final String IMAP_HOSTNAME = "user.imap.hostname";
	public static final String IMAP_FEEDBACK_FOLDER = "user.imap.folder.feedback";
    public static final String IMAP_PORT     = "user.imap.port";
	public static final String IMAP_PASSWORD = "user.imap.password";
	public static final String USER_HOME     = "user.home";

    /**
     * Nothing here ties these predicates to RADAR_TEST_CONDITION or the codes above, so each
     * implementer decides how they are computed.
     */
    public boolean condIsPlusL();
    public boolean condIsMinusL();
    public boolean condIsNotRadar();
}
