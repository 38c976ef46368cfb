/*
 * Builds URN keys by joining a shared prefix with a suffix, grouped into task properties, task
 * meta-properties, task relationships, phase properties and phase relationships. Every key is a
 * compile-time constant string, so it can be used in switch cases and is inlined into code that
 * reads it.
 */
package edu.cmu.cs.radar.integ;

/**
 * The MCA elements
 */
public interface MCAConstants
{
	// URIs
	public static final String MCA_PREFIX = "urn:edu.cmu.cs.radar.mca.";

	// Task properties
	public static final String TPK_PREFIX = MCA_PREFIX + "task.property.key.";
	/**
	 * For example, TPK_PLANNED_DURATION is
	 * "urn:edu.cmu.cs.radar.mca.task.property.key.planned-duration"; TaskConstants also declares a
	 * TPK_PREFIX with a different value, so a type implementing both must qualify the name.
	 */
	public static final String TPK_PLANNED_DURATION = TPK_PREFIX + "planned-duration";
    public static final String TPK_CRITICAL = TPK_PREFIX + "critical";
    public static final String TPK_EXPECTED_COUNT = TPK_PREFIX + "expected-count";
    public static final String TPK_NUMBER_TASKS_WILL_SPAWN = TPK_PREFIX + "number-tasks-will-spawn";

	public static final String TPK_PARTIAL_ORDER = TPK_PREFIX + "partial-order";
	public static final String TPK_SEQUENTIAL_ORDER = TPK_PREFIX + "sequential-order";
	public static final String TPK_SEQUENCE_POSITION = TPK_PREFIX + "sequence-position";
	public static final String TPK_PRIORITY = TPK_PREFIX + "priority";
	public static final String TPK_PLANNED_START_TIME = TPK_PREFIX + "planned-start-time";
	/**
	 * The trailing comments say these keys carry a true value once a task is shed or deferred.
	 */
	public static final String TPK_SHED = TPK_PREFIX + "shed"; // True if have been shed		
	public static final String TPK_DEFERRED = TPK_PREFIX + "deferred"; // True if have been deferred
	public static final String TPK_ACTUAL_DURATION = TPK_PREFIX + "actual-duration";
	
	public static final String TPK_KEY_PRESS_EVENTS = TPK_PREFIX + "key-press-events";
	public static final String TPK_MOUSE_BUTTON_PRESS_EVENTS = TPK_PREFIX + "mouse-button-press-events";
	public static final String TPK_MOUSE_MOVEMENT_EVENTS = TPK_PREFIX + "mouse-movement-events";
	public static final String TPK_RECOMMENDED = TPK_PREFIX + "recommended";
	public static final String TPK_EXPECTED = TPK_PREFIX + "expected";
	
	// Task meta-properties
	public static final String TMPK_PREFIX = MCA_PREFIX + "task.meta-property.key.";
	public static final String TMPK_MIN_VALUE = TMPK_PREFIX + "min-value";
    public static final String TMPK_MAX_VALUE = TMPK_PREFIX + "max-value";

	/**
	 * TRK_PREFIX, PPK_PREFIX and PRK_PREFIX are written out in full rather than built from
	 * MCA_PREFIX, although their text starts the same way, so changing MCA_PREFIX does not change
	 * them.
	 */
	public static final String TRK_PREFIX = "urn:edu.cmu.cs.radar.mca.task.relationship.key.";
	public static final String TRK_PHASE = TRK_PREFIX + "phase";

	/**
	 * TYPE_PHASE is a bare value, not a URN key.
	 */
	public static final String TYPE_PHASE = "PHASE";

	// Phase properties
	public static final String PPK_PREFIX = "urn:edu.cmu.cs.radar.mca.phase.property.key.";
	public static final String PPK_SEQUENCE_POSITION = PPK_PREFIX + "sequence-position";
	public static final String PPK_ACTIVE = PPK_PREFIX + "active";
	public static final String PPK_PLANNED_START_TIME = PPK_PREFIX + "planned-start-time";
	public static final String PPK_PLANNED_DURATION = PPK_PREFIX + "planned-duration";

	// Phase relationships
	public static final String PRK_PREFIX = "urn:edu.cmu.cs.radar.mca.phase.relationship.key.";
	/**
	 * PRK_TASKS resolves to "urn:edu.cmu.cs.radar.mca.phase.relationship.key.tasks".
	 */
	public static final String PRK_TASKS = PRK_PREFIX + "tasks";
}
