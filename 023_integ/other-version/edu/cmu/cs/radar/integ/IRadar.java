package edu.cmu.cs.radar.integ;

public interface IRadar {

	/**
	 * Key whose value selects a test condition; each int code below has a matching text form.
	 */
	public final static String RADAR_TEST_CONDITION = "radar.test.condition";
	/**
	 * -1 lies outside the 0-3 range of real conditions, so it cannot clash with one.
	 */
	public final static int RADAR_TEST_UNDEFINED = -1;
	public final static int RADAR_TEST_CONTROL = 0;
	public final static int RADAR_TEST_MINUSL = 1;
	public final static int RADAR_TEST_PLUSL = 2;
	public final static int RADAR_TEST_COTSPLUSA = 3;
	public final static String RADAR_TEST_CONTROL_STRING = "cots";
	public final static String RADAR_TEST_MINUSL_STRING = "radarminusl";
	public final static String RADAR_TEST_PLUSL_STRING = "radarplusl";
	public final static String RADAR_TEST_COTSPLUSA_STRING = "cots+a";

	/**
	 * Each state's text equals its constant's suffix. Compare with equals(), not ==, since equal
	 * text may be a different String instance.
	 */
	public final static String	RADAR_TASKSTATE_UNKNOWN		= "UNKNOWN";
	public final static String	RADAR_TASKSTATE_SUSPENDED	= "SUSPENDED";
	public final static String	RADAR_TASKSTATE_RUNNING 	= "RUNNING";
	public final static String	RADAR_TASKSTATE_READY		= "READY";
	public final static String	RADAR_TASKSTATE_FAILED		= "FAILED";
	public final static String	RADAR_TASKSTATE_ERROR		= "ERROR";
	public final static String	RADAR_TASKSTATE_DELETED		= "DELETED";
	public final static String	RADAR_TASKSTATE_CREATED		= "CREATED";
	public final static String	RADAR_TASKSTATE_COMPLETED	= "COMPLETED";
	public final static String	RADAR_TASKSTATE_CANCELED	= "CANCELED";
	public final static String	RADAR_TASKSTATE_ASSIGNED	= "ASSIGNED";

	// Properties
	// foreign entities
	public final static String ADB_HOST = "adb.host";
	// user name
	public final static String ADB_NAME = "adb.user";
	/**
	 * This and the other password constants are property key names, not the passwords themselves.
	 */
	public final static String ADB_PASSWORD = "adb.password";
	public final static String ADB_DATABASE = "adb.database";
	public final static String ADB_DRIVER = "adb.driver";
	/**
	 * User-level key under the "user." prefix like the IMAP keys, not an adb or radar setting.
	 */
	public final static String USER_CODE = "user.code";
	// log file level
	public final static String RADAR_VERBOSE = "radar.verbose";	
	// VIO's database driver
	public final static String RADAR_VIO_DBDRIVER = "radar.vio.dbdriver";
	// VIO's db string with database name
	public final static String RADAR_VIO_DBSTRING = "radar.vio.dbstring";
	// user of the VIO database
	public final static String RADAR_VIO_DBUSER = "radar.vio.dbuser";
	// password for this user
	public final static String RADAR_VIO_DBPASSWORD = "radar.vio.dbpassword";
	public final static String RADAR_VIO_WEBPATH = "radar.vio.webpath";
	public final static String RADAR_VIO_APPPATH = "radar.vio.apppath";
	public final static String RADAR_VENDORS_DBDRIVER = "radar.vendors.dbdriver";
	public final static String RADAR_VENDORS_DBSTRING = "radar.vendors.dbstring";
	public final static String RADAR_VENDORS_DBUSER = "radar.vendors.dbuser";
	public final static String RADAR_VENDORS_DBPASSWORD = "radar.vendors.dbpassword";
	// boolean asking for IAMTM to be bypassed
	public final static String RADAR_SKIP_TM = "radar.skip.tm";
	public final static String RADAR_SUMMARY_FILE = "radar.summary.file";
	// date of the conference in yyyymmdd format
	public final static String RADAR_COUNTDOWN_DATE = "radar.countdown.date";
	// first and last hour of each conference day
	public final static String RADAR_CONFERENCE_STARTHOUR = "radar.conference.starthour";
	// first and last hour of each conference day
	public final static String RADAR_CONFERENCE_ENDHOUR = "radar.conference.endhour";
	public final static String RADAR_COMPONENTS_FILE = "radar.components.file";
	public final static String RADAR_SHUTDOWN_SEMAPHORE = "radar.shutdown.semaphore";
	public final static String RADAR_READY_SEMAPHORE = "radar.ready.semaphore";
	public final static String RADAR_DATA_DIR = "radar.data.dir";
	public final static String RADAR_USE_BETA = "radar.use.beta";
	public final static String RADAR_CMRADAR_WRAPPER = "radar.cmradar.wrapper";
	// weight to apply to tasks at their creation when the worker has not provided a weight
	public final static String RADAR_STP_IMPORTANCE_DEFAULT = "radar.stp.importance.default";
	public final static String RADAR_STP_ELICITATION_LIMIT = "radar.stp.elicitation.limit";
	public final static String RADAR_STP_POPUP_LIMIT = "radar.stp.popup.limit";
	public final static String RADAR_STP_WEIGHT_CAPACITY = "radar.stp.weight.capacity";
	public final static String RADAR_STP_IMPORTANCE_USER = "radar.stp.importance.user";
	public final static String RADAR_STP_EDITING = "radar.stp.editing";
	/**
	 * Expected values are RADAR_MODE_TRAINING or RADAR_MODE_TEST.
	 */
	public final static String RADAR_MODE = "radar.mode";
	public final static String RADAR_MODE_TRAINING = "training";
	public final static String RADAR_MODE_TEST = "test";
	public final static String RADAR_BA_MODE = "radar.ba.mode";
	public final static String RADAR_BA_DEFAULT_RECIPIENT = "radar.ba.default.recipient";
	public final static String RADAR_BA_MAX_EMAILS = "radar.ba.max.emails";
	public final static String RADAR_BA_ALL_TASKS = "radar.ba.all.tasks";
	public final static String RADAR_BA_MARKBRIEFEDMESSAGES = "radar.ba.markBriefedMessages";

	// user access to Scone
	public final static String RADAR_URL_WBE = "radar.url.wbe";
	public final static String RADAR_URL_VIO = "radar.url.vio";

	// user's name, usually comes from java environment
	public final static String USER_NAME = "user.name";
	
	// user account on imap server
	public final static String IMAP_USER = "user.imap.name";
	/**
	 * IMAP keys share the "user.imap." prefix rather than "radar.", so they group with the user
	 * settings.
	 */
	public final static String IMAP_SERVER = "user.imap.server";
	public final static String IMAP_HOSTNAME = "user.imap.hostname";
	// folder under user's mailbox
	public final static String IMAP_FEEDBACK_FOLDER = "user.imap.folder.feedback";
	public final static String IMAP_PORT = "user.imap.port";
	public final static String IMAP_PASSWORD = "user.imap.password";
	/**
	 * "user.home" and "user.name" are also standard Java system property names, so
	 * System.getProperty answers them too.
	 */
	public final static String USER_HOME = "user.home";

	// all radars can determine their version from the arguments with which they were started
	boolean condIsPlusL();
	boolean condIsMinusL();
	boolean condIsNotRadar();
}
