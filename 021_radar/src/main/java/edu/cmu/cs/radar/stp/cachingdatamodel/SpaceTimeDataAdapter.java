/*
 * Wraps a CORBA data adapter from the scheduling backend and gives the client a local view of its
 * nodes, scores and events. The constructor uses reflection to find which method signatures the
 * backend offers, then activates two servants on the root POA and registers them with the backend.
 * Backend callbacks arrive on ORB threads and are handed to the AWT event thread with
 * invokeAndWait, where synchronized fire methods update the node caches and call the registered
 * local listeners. A Barrier counts node-change dispatches in progress, so an optimization-done
 * event is held back until they finish. Request and room nodes are wrapped in SpaceTimeNode and
 * cached by name; the other calls forward to the backend and turn GenericUserException into null,
 * false or a default value.
 */
package edu.cmu.cs.radar.stp.cachingdatamodel;

import Ch.Elca.Iiop.GenericUserException;

import SpaceTime.DataModel.ChangeListener;
import SpaceTime.DataModel.ChangeListenerHelper;
import SpaceTime.DataModel.ChangeListenerPOA;
import SpaceTime.DataModel.DMArrayList;
import SpaceTime.DataModel.EventListenerHelper;
import SpaceTime.DataModel.EventListenerPOA;
import SpaceTime.DataModel.NodeChangeSummary;
import SpaceTime.DataModel.Parameters;
import SpaceTime.DataModel.RoomRequest;
import SpaceTime.DataModel.RoomReservation;
import SpaceTime.DataModel.RoomReservationImpl;
import SpaceTime.DataModel.SpaceTimeEvent;
import SpaceTime.DataModel.SpaceTimeNodeHelper;
import SpaceTime.DataModel.TimeSlot;

import edu.cmu.cs.radar.integ.ICMRadarRequires;
import edu.cmu.cs.radar.rhai.spacetime.Services;

import java.awt.EventQueue;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import org.omg.PortableServer.POA;

/**
 * Wraps the backend data adapter, caches request and room nodes and relays backend change and event
 * notifications to local listeners on the AWT event thread.
 */
public class SpaceTimeDataAdapter {

    /**
     * Sentinel meaning the global score is not yet known; getGlobalScore asks the backend while
     * _globalScore still equals it, and -100 compares exactly as a float.
     */
    private static final int NOVALUE = -100;

    private SpaceTime.DataModel.SpaceTimeDataAdapter _dataAdapter;
    private POA _rootPOA;

    /**
     * Wrappers of request nodes, searched by name; getRequests adds a wrapper only when the lookup
     * misses, so a name appears here once.
     */
    private List<SpaceTimeNode> _requests;

    private List<SpaceTimeNode> _rooms;

    /**
     * Set by the first getRequests call, even if the backend threw; after that getRequests returns
     * _requests itself without contacting the backend.
     */
    private boolean _requestCacheComplete;

    private boolean _roomCacheComplete;
    private ChangeListener _changeListener;
    private ChangeListenerPOA _changeListenerPOA;
    private SpaceTime.DataModel.EventListener _eventListener;

    private EventListenerPOA _eventListenerPOA;

    private List<GlobalChangeListener> _globalListeners;

    private List<NodeListenerHolder> _nodeListeners;

    private List<EventListener> _eventListeners;

    /**
     * Last global score seen: set by backend updates, by notifyGlobalScorePending, or on demand by
     * getGlobalScore.
     */
    private float _globalScore;

    /**
     * The node named "room", looked up once in the constructor; its start and duration properties
     * give the scenario bounds. It stays null if an earlier registration step threw.
     */
    private SpaceTimeNode _roomNode;

    /**
     * Shared by the two servants: the change listener raises and lowers the count around each
     * node-change dispatch, and the event listener waits on it before reporting that optimization
     * is done.
     */
    private Barrier _optimizationDoneBarrier;

    /**
     * Found by reflection in the constructor; the arguments getScheduleAsXml passes to it depend
     * on _backendVersion.
     */
    private Method _SaveAsString;

    private Method _GetNodeXml;

    /**
     * Chooses how getScheduleAsXml and getNodeXml call the reflected methods; while it is unknown,
     * both return null.
     */
    private int _backendVersion;

    private static final int BACKEND_VERSION_UNKNOWN = 0;

    private static final int BACKEND_VERSION_EXPERIMENTAL = 1;

    private static final int BACKEND_VERSION_TEST = 2;

    public SpaceTimeDataAdapter(SpaceTime.DataModel.SpaceTimeDataAdapter dataAdapter, POA rootPOA) {

        _dataAdapter = dataAdapter;
        _rootPOA = rootPOA;
        _requests = new ArrayList<SpaceTimeNode>();
        _rooms = new ArrayList<SpaceTimeNode>();
        _requestCacheComplete = false;
        _roomCacheComplete = false;

        _globalListeners = new ArrayList<GlobalChangeListener>();
        _nodeListeners = new ArrayList<NodeListenerHolder>();
        _eventListeners = new ArrayList<EventListener>();

        _globalScore = NOVALUE;

        _optimizationDoneBarrier = new Barrier();

        // Find appropriate version of DataModel.jar
        Class[] aBoolBool = new Class[2];
        aBoolBool[0] = boolean.class;
        aBoolBool[1] = boolean.class;
        Class[] aBoolBoolBool = new Class[3];
        aBoolBoolBool[0] = boolean.class;
        aBoolBoolBool[1] = boolean.class;
        aBoolBoolBool[2] = boolean.class;
        Class[] aString = new Class[1];
        aString[0] = String.class;
        Class[] aStringBool = new Class[2];
        aStringBool[0] = String.class;
        aStringBool[1] = boolean.class;
        // Starts as unknown; each probe below sets the version only after both of its getMethod
        // lookups succeed, and a missing method throws an exception that is swallowed.
        _backendVersion = BACKEND_VERSION_UNKNOWN;
        // Try experimental version
        try {
            // Experimental signatures: SaveAsString takes three booleans and GetNodeXml takes a
            // string and a boolean.
            _SaveAsString = _dataAdapter.getClass().getMethod("SaveAsString", aBoolBoolBool);
            _GetNodeXml = _dataAdapter.getClass().getMethod("GetNodeXml", aStringBool);

            _backendVersion = BACKEND_VERSION_EXPERIMENTAL;
        } catch (Exception e) { // Do nothing
        }
        // Try test version; a match here takes precedence
        try {
            // Test signatures drop the trailing boolean of each experimental one.
            _SaveAsString = _dataAdapter.getClass().getMethod("SaveAsString", aBoolBool);
            _GetNodeXml = _dataAdapter.getClass().getMethod("GetNodeXml", aString);
            _backendVersion = BACKEND_VERSION_TEST;
        } catch (Exception e) { // Do nothing
        }
        // Neither probe matched; the adapter is still built, but the XML methods will return null.
        if (_backendVersion == BACKEND_VERSION_UNKNOWN) {
            Services.logger.error("Inconsistent datamodel.jar");
        }
        _changeListenerPOA = new ChangeListenerPOA() {

            // Runs on an ORB thread. The count goes up before dispatch and down in finally, so it
            // returns to its prior value even when invokeAndWait throws; because invokeAndWait
            // blocks until the event thread finishes, the count stays raised for the whole
            // listener dispatch.
            public void WorldStateNodeChanged(final SpaceTime.DataModel.SpaceTimeNode node,
                    final NodeChangeSummary changes) {

                Services.logger.trace("WorldStateNodeChanged");
                // hold back optimization-done notifications while this change is being dispatched
                _optimizationDoneBarrier.up();
                try {
                    Thread.yield();
                    EventQueue.invokeAndWait(new Runnable() {
                        public void run() {
                            fireWorldStateNodeChanged(node, changes);
                        }
                    });
                } catch (InterruptedException ex) {
                    Services.logger.error("", ex);
                } catch (InvocationTargetException ex) {
                    Services.logger.error("", ex);
                } finally {
                    _optimizationDoneBarrier.down();
                }
            }

            // Unlike node changes, these handlers leave the barrier alone; they block the ORB
            // thread until the event-thread run completes, and log an interruption or a listener
            // exception instead of passing it back to the backend.
            public void WorldStateNodeAdded(final SpaceTime.DataModel.SpaceTimeNode node) {

                Services.logger.trace("WorldStateNodeAdded");
                try {
                    EventQueue.invokeAndWait(new Runnable() {
                        public void run() {
                            fireWorldStateNodeAdded(node);
                        }
                    });
                } catch (InterruptedException ex) {
                    Services.logger.error("", ex);
                } catch (InvocationTargetException ex) {
                    Services.logger.error("", ex);
                }
            }

            public void WorldStateNodeScoreUpdated(final String nodeId, final double score) {

                Services.logger.trace("WorldStateNodeScoreUpdated");
                try {
                    EventQueue.invokeAndWait(new Runnable() {
                        public void run() {
                            fireWorldStateNodeScoreUpdated(nodeId, score);
                        }
                    });
                } catch (InterruptedException ex) {
                    Services.logger.error("", ex);
                } catch (InvocationTargetException ex) {
                    Services.logger.error("", ex);
                }
            }

            public void WorldStateGlobalScoreUpdated(final double score) {

                Services.logger.trace("WorldStateGlobalScoreUpdated");
                try {
                    EventQueue.invokeAndWait(new Runnable() {
                        public void run() {
                            fireWorldStateGlobalScoreUpdated(score);
                        }
                    });
                } catch (InterruptedException ex) {
                    Services.logger.error("", ex);
                } catch (InvocationTargetException ex) {
                    Services.logger.error("", ex);
                }
            }

        };

        _eventListenerPOA = new EventListenerPOA() {

            // Event 4 calls pass before posting to the event thread, so fireOptimizationDone runs
            // only after node-change dispatches already in progress have returned. For example,
            // with two changes being dispatched the count is 2 and pass blocks until both downs
            // bring it to 0.
            public void Notify(final SpaceTimeEvent stEvent) {

                Services.logger.trace("Notify: enter: " + stEvent._eventID + " " + stEvent._value);
                // optimization done: wait until pending node changes have been dispatched
                if (stEvent._eventID == 4) {
                    Services.logger.trace("_optimizationDoneBarrier.pass(): before");
                    _optimizationDoneBarrier.pass();
                    Services.logger.trace("_optimizationDoneBarrier.pass(): after");
                }
                try {
                    EventQueue.invokeAndWait(new Runnable() {
                        public void run() {
                            // Event IDs not listed here, such as 3 or 10, reach the empty default
                            // and no listener is called. For event 2, Boolean.valueOf yields true
                            // only for the string "true" in any case, and false for any other
                            // value.
                            switch (stEvent._eventID) {
                            case 6:
                                fireEndOfBatchLearning();
                                break;
                            case 5:
                                fireElicitationDone(stEvent._value);
                                break;
                            case 2:
                                fireOptimizationRecommended(Boolean.valueOf(stEvent._value));
                                break;
                            case 4:
                                Services.logger.trace("calling fireOptimizationDone");
                                fireOptimizationDone();
                                break;
                            case 1:
                                fireSchedulePublished(stEvent._value);
                                break;
                            case 9:
                                fireRoomsRequested();
                                break;
                            case 8:
                                fireVendorElicitorDone(stEvent._value);
                                break;
                            case 7:
                                fireVendorOptimizerDone();
                                break;
                            case 11:
                                fireVendorOrdersPlaced();
                                break;
                            case 12:
                                fireVendorOrdersConfirmed();
                                break;
                            default:
                            }
                        }
                    });
                } catch (InterruptedException ex) {
                    Services.logger.error("", ex);
                } catch (InvocationTargetException ex) {
                    Services.logger.error("", ex);
                }
                Services.logger.trace("Notify: exit: " + stEvent._eventID + " " + stEvent._value);
            }

        };

        // The servant is activated, its reference narrowed, and only then registered with the
        // backend. If any step throws, the later steps are skipped, the error is logged and _roomNode
        // may stay null.
        try {
            _rootPOA.activate_object(_changeListenerPOA);

            _changeListener = ChangeListenerHelper.narrow(rootPOA.servant_to_reference(_changeListenerPOA));
            _dataAdapter.AddGlobalChangeListener(_changeListener);
            _rootPOA.activate_object(_eventListenerPOA);
            _eventListener = EventListenerHelper.narrow(rootPOA.servant_to_reference(_eventListenerPOA));
            _dataAdapter.AddEventListener(_eventListener);
            // Done after both registrations while the caches are still empty, so this is a fresh
            // wrapper that is not kept in _rooms.
            _roomNode = getNodeById("room");
        } catch (Exception ex) {
            Services.logger.error("SpaceTimeDataAdapter: registering the listeners", ex);
        }

    }

    /**
     * Unregisters both listeners from the backend; any exception is swallowed, including one
     * caused by a registration the constructor never completed.
     */
    public void dispose() {

        try {
            _dataAdapter.RemoveGlobalChangeListener(_changeListener);
            _dataAdapter.RemoveEventListener(_eventListener);
        } catch (Exception ex) {
        }
    }

    /**
     * Runs on the event thread. A cached wrapper is flushed only for the listed changes when a
     * summary is given, and fully when the summary is null; if the node is not cached, nothing is
     * flushed but listeners are still told. Being synchronized, it shares a monitor with the add
     * and remove methods, so a registration from another thread waits until the loops end.
     */
    protected synchronized void fireWorldStateNodeChanged(SpaceTime.DataModel.SpaceTimeNode node,
            NodeChangeSummary changes) {

        Services.logger.trace("fireWorldStateNodeChanged: enter ");
        String nodeName = node.Name();
        Services.logger.trace("fireWorldStateNodeChanged: " + nodeName + ", " + (changes != null));
        SpaceTimeNode cachedNode = getNodeFromCache(node.Name());
        if (cachedNode != null) {
            if (changes != null) {
                cachedNode.flushCache(changes);
            } else {
                cachedNode.flushCache();
            }
        }
        // notify individual node listeners first
        for (int i = 0; i < _nodeListeners.size(); i++) {
            NodeListenerHolder listener = _nodeListeners.get(i);
            if (nodeName.equals(listener.getNodeName())) {
                listener.getListener().nodeChanged(nodeName, changes);
            }
        }
        // notify global listeners second
        for (int i = 0; i < _globalListeners.size(); i++) {
            GlobalChangeListener listener = _globalListeners.get(i);
            listener.worldStateNodeChanged(nodeName, changes);
        }

    }

    /**
     * Tells global listeners only and does not add the new node to either cache.
     */
    private synchronized void fireWorldStateNodeAdded(SpaceTime.DataModel.SpaceTimeNode node) {

        String nodeName = node.Name();
        Services.logger.trace("fireWorldStateNodeAdded: " + nodeName);
        for (int i = 0; i < _globalListeners.size(); i++) {
            GlobalChangeListener listener = _globalListeners.get(i);
            listener.worldStateNodeAdded(nodeName);
        }
    }

    /**
     * Only a wrapper in the request cache gets the new score; global listeners are told whether or
     * not one was found.
     */
    private synchronized void fireWorldStateNodeScoreUpdated(String nodeId, double score) {

        Services.logger.trace("fireWorldStateNodeScoreUpdated: " + nodeId + ", " + score);
        SpaceTimeNode node = getRequestNodeFromCache(nodeId);
        if (node != null) {
            node.updateCachedScore(score);
        }
        for (int i = 0; i < _globalListeners.size(); i++) {
            GlobalChangeListener listener = _globalListeners.get(i);
            listener.worldStateNodeScoreChanged(nodeId, score);
        }
    }

    /**
     * Stored as a float, so later getGlobalScore calls return it without asking the backend.
     */
    private synchronized void fireWorldStateGlobalScoreUpdated(double score) {

        Services.logger.trace("fireWorldStateGlobalScoreUpdated: " + score);
        _globalScore = (float) score;
        for (int i = 0; i < _globalListeners.size(); i++) {
            GlobalChangeListener listener = _globalListeners.get(i);
            listener.worldStateGlobalScoreChanged(score);
        }
    }

    /**
     * Each event fire method calls the event listeners in the order they were registered, on the
     * event thread when reached through Notify.
     */
    private synchronized void fireElicitationDone(String ouputFile) {

        Services.logger.trace("fireElicitationDone");
        for (int i = 0; i < _eventListeners.size(); i++) {
            EventListener listener = _eventListeners.get(i);
            listener.elicitationDone(ouputFile);
        }

    }

    private synchronized void fireEndOfBatchLearning() {

        Services.logger.trace("fireEndOfBatchLearning");
        for (int i = 0; i < _eventListeners.size(); i++) {
            EventListener listener = _eventListeners.get(i);
            listener.batchLearningDone();
        }

    }

    private synchronized void fireOptimizationDone() {

        Services.logger.trace("fireOptimizationDone");
        for (int i = 0; i < _eventListeners.size(); i++) {
            EventListener listener = _eventListeners.get(i);
            listener.optimizationDone();
        }

    }

    private synchronized void fireOptimizationRecommended(boolean optimize) {

        Services.logger.trace("fireOptimizationRecommended: " + optimize);
        for (int i = 0; i < _eventListeners.size(); i++) {
            EventListener listener = _eventListeners.get(i);
            listener.optimizationRecommended(optimize);
        }

    }

    private synchronized void fireSchedulePublished(String wbeFile) {

        Services.logger.trace("fireSchedulePublished");
        for (int i = 0; i < _eventListeners.size(); i++) {
            EventListener listener = _eventListeners.get(i);
            listener.schedulePublished(wbeFile);

        }
    }

    private synchronized void fireVendorElicitorDone(String outputFile) {

        Services.logger.trace("fireVendorElicitorDone: " + outputFile);
        for (int i = 0; i < _eventListeners.size(); i++) {
            EventListener listener = _eventListeners.get(i);
            listener.vendorElicitorDone(outputFile);

        }
    }

    private synchronized void fireVendorOptimizerDone() {

        Services.logger.trace("fireVendorOptimizerDone");
        for (int i = 0; i < _eventListeners.size(); i++) {
            EventListener listener = _eventListeners.get(i);
            listener.vendorOptimizerDone();

        }
    }

    private synchronized void fireVendorOrdersPlaced() {

        Services.logger.trace("fireVendorOrdersPlaced");
        for (int i = 0; i < _eventListeners.size(); i++) {
            EventListener listener = _eventListeners.get(i);
            listener.vendorOrdersPlaced();

        }
    }

    private synchronized void fireVendorOrdersConfirmed() {

        Services.logger.trace("fireVendorOrdersConfirmed");
        for (int i = 0; i < _eventListeners.size(); i++) {
            EventListener listener = _eventListeners.get(i);
            listener.vendorOrdersConfirmed();

        }
    }

    /**
     * Fetches the current room requests from the backend once and passes the same array to every
     * listener; if the backend throws, no listener is called.
     */
    private synchronized void fireRoomsRequested() {

        Services.logger.trace("fireRoomsRequested");
        try {
            RoomRequest[] roomRequests = _dataAdapter.GetRoomRequestor().GetRoomRequests();
            for (int i = 0; i < _eventListeners.size(); i++) {
                EventListener listener = _eventListeners.get(i);
                listener.roomsRequested(roomRequests);
            }
        } catch (GenericUserException ex) {
        }
    }

    public synchronized void addGlobalChangeListener(GlobalChangeListener listener) {
        _globalListeners.add(listener);
    }

    public synchronized void removeGlobalChangeListener(GlobalChangeListener listener) {
        _globalListeners.remove(listener);
    }

    /**
     * Duplicates are allowed; each call adds its own holder, so one listener can watch several
     * nodes.
     */
    public synchronized void addNodeChangeListener(NodeChangeListener listener, String nodeName) {
        _nodeListeners.add(new NodeListenerHolder(listener, nodeName));
    }

    /**
     * Matches by identity and removes only the first holder found. A listener registered for nodes
     * "a" and "b" needs two calls; the first removes the "a" holder.
     */
    public synchronized void removeNodeChangeListener(NodeChangeListener listener) {
        for (int i = 0; i < _nodeListeners.size(); i++) {
            NodeListenerHolder localListener = _nodeListeners.get(i);
            if (listener == localListener.getListener()) {
                _nodeListeners.remove(i);
                break;
            }
        }
    }

    public synchronized void addEventListener(EventListener listener) {
        _eventListeners.add(listener);
    }

    /**
     * List.remove matches with equals and removes only the first occurrence.
     */
    public synchronized void removeEventListener(EventListener listener) {
        _eventListeners.remove(listener);
    }

    /**
     * Runs on the caller's thread, not the event thread. Since -101 differs from NOVALUE,
     * getGlobalScore then returns -101 until the backend reports a real score.
     */
    public void notifyGlobalScorePending() {
        // -101 marks the global score as pending
        fireWorldStateGlobalScoreUpdated(-101);
    }

    /**
     * Returns the backend schedule as XML. The experimental signature gets true as its extra third
     * argument, and null is returned when the version is unknown or the reflective call throws.
     */
    public String getScheduleAsXml(boolean fixAssigned, boolean fixUnassigned) {

        try {
            Object result = null;
            // Handle new versions of the data model
            switch (_backendVersion) {
            case BACKEND_VERSION_EXPERIMENTAL:
                result = _SaveAsString.invoke(_dataAdapter, new Object[] { new Boolean(fixAssigned), new Boolean(
                        fixUnassigned), new Boolean(true) });
                return (String) result;
            case BACKEND_VERSION_TEST:
                result = _SaveAsString.invoke(_dataAdapter, new Object[] { new Boolean(fixAssigned),
                        new Boolean(fixUnassigned) });
                return (String) result;
            default:
                return null;
            }
        } catch (Exception ex) {
            Services.logger.error("", ex);
            return null;
        }
    }

    public void flushScores() {

        try {
            _dataAdapter.FlushScores();
        } catch (GenericUserException ignore) {
        }
    }

    /**
     * The returned wrapper is not added to either cache; null means the backend threw.
     */
    public SpaceTimeNode createNode(String xml) {

        try {
            SpaceTime.DataModel.SpaceTimeNode node = _dataAdapter.CreateNode(xml);
            return new SpaceTimeNode(node, this);
        } catch (GenericUserException ex) {
        }
        return null;

    }

    public SpaceTimeEdge createEdge(String target, String edgeType) {

        try {
            return new SpaceTimeEdge(_dataAdapter.CreateEdge(target, edgeType));
        } catch (GenericUserException ex) {
        }
        return null;

    }

    public SpaceTimeProperty createProperty(String propertyType) {

        try {
            return new SpaceTimeProperty(_dataAdapter.CreateProperty(propertyType));
        } catch (GenericUserException ex) {
        }
        return null;

    }

    /**
     * Unlike the create methods above, this lets GenericUserException propagate. The property is
     * created first and then attached to the given backend node.
     */
    public SpaceTime.DataModel.SpaceTimeProperty addPropertyToNode(String propertyType,
            SpaceTime.DataModel.SpaceTimeNode node) throws GenericUserException {

        SpaceTime.DataModel.SpaceTimeProperty property = _dataAdapter.CreateProperty(propertyType);
        node.AddProperty(property);
        return property;

    }

    /**
     * Needs the room node found by the constructor; it reads the "start" property on each call.
     */
    public long getScenarioStart() {

        return _roomNode.getProperty("start").getIntValue();

    }

    /**
     * End of the scenario as start plus duration; for example, start 100 and duration 50 give 150.
     */
    public long getScenarioStop() {

        return getScenarioStart() + getScenarioDuration();

    }

    public long getScenarioDuration() {

        return _roomNode.getProperty("duration").getIntValue();

    }

    /**
     * After a successful backend read the value is cached. On a backend error it returns -6 and
     * leaves _globalScore at NOVALUE, so the next call asks the backend again.
     */
    public float getGlobalScore() {

        if (_globalScore != NOVALUE) {
            return _globalScore;
        } else {
            try {
                _globalScore = _dataAdapter.GetGlobalScore();
                return _globalScore;
            } catch (GenericUserException ignore) {
            }
            return -6;
        }

    }

    /**
     * A cache hit returns the shared wrapper. On a miss, a new wrapper is built and not stored, so
     * two calls for an uncached id return distinct objects; null means the backend threw.
     */
    public SpaceTimeNode getNodeById(String nodeId) {

        SpaceTimeNode cachedNode = getNodeFromCache(nodeId);
        if (cachedNode != null) {
            return cachedNode;
        }
        try {
            cachedNode = new SpaceTimeNode(_dataAdapter.GetNodeById(nodeId), this);
            return cachedNode;
        } catch (GenericUserException ex) {
        }
        return null;

    }

    /**
     * The request cache is searched before the room cache, so a name present in both resolves to
     * the request wrapper.
     */
    private SpaceTimeNode getNodeFromCache(String nodeId) {

        SpaceTimeNode node = null;
        node = getRequestNodeFromCache(nodeId);
        if (node != null) {
            return node;
        }
        node = getRoomNodeFromCache(nodeId);
        if (node != null) {
            return node;
        }
        return null;

    }

    /**
     * Linear scan comparing the given id to each wrapper's name with equals.
     */
    private SpaceTimeNode getRequestNodeFromCache(String nodeId) {

        for (int i = 0; i < _requests.size(); i++) {
            SpaceTimeNode node = _requests.get(i);
            if (nodeId.equals(node.getName())) {
                return node;
            }
        }
        return null;

    }

    private SpaceTimeNode getRoomNodeFromCache(String nodeId) {

        for (int i = 0; i < _rooms.size(); i++) {
            SpaceTimeNode node = _rooms.get(i);
            if (nodeId.equals(node.getName())) {
                return node;
            }
        }
        return null;

    }

    /**
     * Same version dispatch as getScheduleAsXml; the experimental GetNodeXml gets true as its
     * extra boolean.
     */
    public String getNodeXml(String nodeId) {

        try {
            Object result = null;
            // Handle new methods in the data model
            switch (_backendVersion) {
            case BACKEND_VERSION_EXPERIMENTAL:
                result = _GetNodeXml.invoke(_dataAdapter, new Object[] { nodeId, new Boolean(true) });
                return (String) result;
            case BACKEND_VERSION_TEST:
                result = _GetNodeXml.invoke(_dataAdapter, new Object[] { nodeId });
                return (String) result;
            default:
                return null;
            }
        } catch (Exception ex) {
            Services.logger.error("", ex);
            return null;
        }
    }

    /**
     * The first call asks the backend, reuses any cached wrapper with the same name, appends new
     * wrappers to _requests and returns a fresh list in backend order. Later calls return the
     * _requests cache list itself, so callers share and can see its changes.
     */
    public List<SpaceTimeNode> getRequests() {

        List<SpaceTimeNode> list;
        if (_requestCacheComplete) {
            return _requests;
        }
        list = new ArrayList<SpaceTimeNode>();
        try {
            DMArrayList dmList = _dataAdapter.GetRequests();
            for (int i = 0; i < dmList.Count(); i++) {
                SpaceTimeNode cachedNode;
                SpaceTime.DataModel.SpaceTimeNode node = SpaceTimeNodeHelper.extract(dmList
                        .GetAt(i));
                cachedNode = getRequestNodeFromCache(node.Name());
                if (cachedNode == null) {
                    cachedNode = new SpaceTimeNode(node, this);
                    _requests.add(cachedNode);
                }
                list.add(cachedNode);
            }
        } catch (GenericUserException ex) {
        }
        _requestCacheComplete = true;
        return list;

    }

    /**
     * Same caching scheme as getRequests, using _rooms and _roomCacheComplete.
     */
    public List<SpaceTimeNode> getRooms() {

        List<SpaceTimeNode> list;
        if (_roomCacheComplete) {
            return _rooms;
        }
        list = new ArrayList<SpaceTimeNode>();
        try {
            DMArrayList dmList = _dataAdapter.GetRooms();
            for (int i = 0; i < dmList.Count(); i++) {
                SpaceTimeNode cachedNode;
                SpaceTime.DataModel.SpaceTimeNode node = SpaceTimeNodeHelper.extract(dmList
                        .GetAt(i));
                cachedNode = getRoomNodeFromCache(node.Name());
                if (cachedNode == null) {
                    cachedNode = new SpaceTimeNode(node, this);
                    _rooms.add(cachedNode);
                }
                list.add(cachedNode);
            }
        } catch (GenericUserException ex) {
        }
        _roomCacheComplete = true;
        return list;

    }

    public String getAssociatedPropertyName(String propertyName) {

        try {
            return _dataAdapter.GetAssociatedPropertyName(propertyName);
        } catch (GenericUserException ex) {
        }
        return null;

    }

    public boolean isPropertyAssociated(String property) {

        try {
            return _dataAdapter.IsPropertyAssociated(property);
        } catch (GenericUserException ex) {
        }
        return false;

    }

    public String getAssociatedWeightName(String preference) {

        try {
            return _dataAdapter.GetAssociatedWeightName(preference);
        } catch (GenericUserException ex) {
        }
        return null;

    }

    public Parameters getParameters() {

        try {
            return _dataAdapter.GetParameters();
        } catch (GenericUserException ex) {
        }
        return null;

    }

    /**
     * A backend error yields true.
     */
    public boolean getOptimizationHint() {

        try {
            return Boolean.valueOf(_dataAdapter.GetOptimizationHint());
        } catch (GenericUserException ex) {
        }
        return true;

    }

    /**
     * A null reservation is ignored, and backend errors are swallowed.
     */
    public void submitRoomReservation(ICMRadarRequires.Reservation reservation) {

        try {
            if (reservation != null) {
                RoomReservation roomReservation = new RoomReservationImpl(reservation);
                _dataAdapter.GetRoomRequestor().SubmitRoomReservation(roomReservation);
            }
        } catch (GenericUserException ex) {
        }
    }

    /**
     * Forwards the subject and a text body of an arriving mail to the backend; a null message does
     * nothing, and mail or backend errors are swallowed.
     */
    public void vendorEmailArrived(MimeMessage msg) {

        try {
            if (msg != null) {
                String subject = msg.getSubject();
                // The body is the content object's toString(). A multipart message gives its first
                // part, the plain text of multipart/alternative.
                Object content = msg.getContent();
                // Nested multiparts are descended through their first part each time, until a
                // non-multipart content is reached.
                while (content instanceof Multipart)
                    content = ((Multipart) content).getBodyPart(0).getContent();
                String body = content.toString();
                _dataAdapter.VendorEmailArrived(subject, body);
            }
        } catch (IOException ex) {
        } catch (MessagingException ex) {
        } catch (GenericUserException ex) {
        }
    }

    /**
     * Passes the slots straight to the backend; errors are swallowed.
     */
    public void updateTimeSlots(TimeSlot[] slots) {

        try {
            _dataAdapter.UpdateTimeSlots(slots);
        } catch (GenericUserException ex) {
        }
    }

    /**
     * Pairs a node listener with the single node name it watches, for matching in
     * fireWorldStateNodeChanged.
     */
    private static class NodeListenerHolder {

        private NodeChangeListener _listener;

        private String _nodeName;

        public NodeListenerHolder(NodeChangeListener listener, String nodeName) {

            _listener = listener;
            _nodeName = nodeName;

        }

        public NodeChangeListener getListener() {

            return _listener;

        }

        public String getNodeName() {

            return _nodeName;

        }

    }

    /**
     * Counter that lets pass block while any up has no matching down.
     */
    private static class Barrier {

        private int mCount;

        public Barrier() {

            mCount = 0;

        }

        /**
         * notify wakes one waiter, which rechecks the count in pass's loop.
         */
        public synchronized void up() {

            mCount++;
            notify();

        }

        public synchronized void down() {

            mCount--;
            notify();

        }

        /**
         * Returns at once when the count is 0 or less. An interruption is logged and waiting
         * continues, so it returns only once the count drops to 0 or below.
         */
        public synchronized void pass() {

            while (mCount > 0) {
                try {
                    wait();
                } catch (InterruptedException ex) {
                    Services.logger.error("Barrier.pass(): ", ex);
                }
            }

        }

    }

}
