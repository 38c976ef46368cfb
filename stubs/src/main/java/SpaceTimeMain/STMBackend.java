// Stand-in for the STM backend server (the st-module), which can't be had: it serves the
// SpaceTime.DataModel interface of stubs/src/main/idl/SpaceTime.idl over IIOP at
// corbaloc::localhost:<IIOP_PORT>/SpaceTimeSession. It holds the rooms and event requests of a
// scenario file in memory, tells the listeners of every change and score, and its optimizer places
// unscheduled requests into free available room hours.
package SpaceTimeMain;

import Ch.Elca.Iiop.GenericUserException;

import SpaceTime.DataModel.CertainPlf;
import SpaceTime.DataModel.CertainPlfImpl;
import SpaceTime.DataModel.Change;
import SpaceTime.DataModel.ChangeListener;
import SpaceTime.DataModel.DMArrayList;
import SpaceTime.DataModel.DMArrayListHelper;
import SpaceTime.DataModel.DMArrayListPOA;
import SpaceTime.DataModel.DMStringHelper;
import SpaceTime.DataModel.DMStringImpl;
import SpaceTime.DataModel.EventListener;
import SpaceTime.DataModel.NodeChangeSummary;
import SpaceTime.DataModel.Parameters;
import SpaceTime.DataModel.ParametersHelper;
import SpaceTime.DataModel.ParametersPOA;
import SpaceTime.DataModel.RoomRequest;
import SpaceTime.DataModel.RoomRequestImpl;
import SpaceTime.DataModel.RoomRequestor;
import SpaceTime.DataModel.RoomRequestorHelper;
import SpaceTime.DataModel.RoomRequestorPOA;
import SpaceTime.DataModel.RoomReservation;
import SpaceTime.DataModel.SpaceTimeDataAdapter;
import SpaceTime.DataModel.SpaceTimeDataAdapterHelper;
import SpaceTime.DataModel.SpaceTimeDataAdapterPOA;
import SpaceTime.DataModel.SpaceTimeEdge;
import SpaceTime.DataModel.SpaceTimeEdgeHelper;
import SpaceTime.DataModel.SpaceTimeEdgePOA;
import SpaceTime.DataModel.SpaceTimeEvent;
import SpaceTime.DataModel.SpaceTimeNode;
import SpaceTime.DataModel.SpaceTimeNodeHelper;
import SpaceTime.DataModel.SpaceTimeNodePOA;
import SpaceTime.DataModel.SpaceTimeProperty;
import SpaceTime.DataModel.SpaceTimePropertyHelper;
import SpaceTime.DataModel.SpaceTimePropertyPOA;
import SpaceTime.DataModel.TimeSlot;
import SpaceTime.DataModel.UncertaintyDistributionData;
import SpaceTime.DataModel.UncertaintyDistributionDataHelper;
import SpaceTime.DataModel.UncertaintyDistributionDataPOA;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.Servant;

/**
 * Times are optimizer seconds: the local wall-clock time counted as if it were UTC. Data types:
 * 0 integer, 2 string, 3 function, 4 start-time function, 5 duration function, 6 currency; stored
 * types: 0 integer, 2 string, 3 function, 4 range, 7 money.
 */
public class STMBackend
{
	static final String ASSIGN_TO = "assignTo";
	static final String FIX_TO = "fixTo";
	static final String GRASS = "grass";
	static final int STEP = 15 * 60;

	private ORB _orb;
	private POA _poa;
	/** Every listener call runs on this thread, so no backend call waits for a client. */
	private ExecutorService _notifier = Executors.newSingleThreadExecutor();
	private List<ChangeListener> _changeListeners = new ArrayList<ChangeListener>();
	private List<EventListener> _eventListeners = new ArrayList<EventListener>();
	private Map<String, NodeImpl> _nodes = new LinkedHashMap<String, NodeImpl>();
	private List<RoomRequest> _roomRequests = new ArrayList<RoomRequest>();
	private Map<String, TimeSlot> _timeSlots = new HashMap<String, TimeSlot>();
	private boolean _trainingMode;
	private volatile boolean _learning;
	private long _scenarioStart;
	private long _scenarioDuration;

	/**
	 * Arguments as the client passes them: IIOP_PORT=<port>, and SCENARIO=<file> (default: the
	 * scenario shipped beside this class). Other NAME=value arguments are ignored.
	 */
	public static void main(String[] args) throws Exception
	{
		int port = 8087;
		String scenario = null;
		for (String arg : args) {
			if (arg.startsWith("IIOP_PORT=") && !arg.endsWith("=null")) {
				port = Integer.parseInt(arg.substring(10));
			} else if (arg.startsWith("SCENARIO=")) {
				scenario = arg.substring(9);
			}
		}
		STMBackend backend = start(port, scenario);
		System.out.println("STM Backend started");
		backend._orb.run();
		System.exit(0);
	}

	/**
	 * Loads the scenario (null: the shipped one) and serves it on port until shutdown.
	 */
	public static STMBackend start(int port, String scenario) throws Exception
	{
		STMBackend backend = new STMBackend();
		Reader reader = scenario != null ? new FileReader(scenario)
				: new InputStreamReader(STMBackend.class.getResourceAsStream("scenario.txt"), "UTF-8");
		try {
			backend.load(new BufferedReader(reader));
		} finally {
			reader.close();
		}
		Properties props = new Properties();
		props.put("com.sun.corba.ee.POA.ORBPersistentServerPort", Integer.toString(port));
		props.put("com.sun.corba.ee.ORBServerPort", Integer.toString(port));
		backend._orb = ORB.init(new String[0], props);
		backend._poa = POAHelper.narrow(backend._orb.resolve_initial_references("RootPOA"));
		backend._poa.the_POAManager().activate();
		Session session = backend.new Session();
		((com.sun.corba.ee.spi.orb.ORB) backend._orb).register_initial_reference("SpaceTimeSession",
				backend._poa.servant_to_reference(session));
		return backend;
	}

	public synchronized void shutdown()
	{
		if (_notifier.isShutdown()) {
			return;
		}
		_notifier.shutdown();
		try {
			_notifier.awaitTermination(5, TimeUnit.SECONDS);
		} catch (InterruptedException ex) {
		}
		_orb.shutdown(false);
	}

	// ---------------------------------------------------------------- scenario

	/**
	 * Lines: "scenario yyyy-mm-dd hh:mm days", "node id display name", "room id building hh:mm hh:mm display name",
	 * "event id minutes weight display name", "property nodeId type int|string|money|range
	 * category value [max]", "assign eventId roomId yyyy-mm-dd hh:mm". '#' starts a comment.
	 */
	synchronized void load(BufferedReader in) throws IOException
	{
		NodeImpl scenarioNode = addNode("room", "Scenario");
		int days = 1;
		for (String line; (line = in.readLine()) != null;) {
			line = line.replaceAll("#.*", "").trim();
			if (line.length() == 0) {
				continue;
			}
			String[] w = line.split("\\s+");
			if (w[0].equals("scenario")) {
				_scenarioStart = optTime(w[1], w[2]);
				days = Integer.parseInt(w[3]);
				_scenarioDuration = days * 86400L;
			} else if (w[0].equals("node")) {
				addNode(w[1], rest(w, 2));
			} else if (w[0].equals("room")) {
				NodeImpl room = addNode(w[1], rest(w, 5));
				room._isRoom = true;
				room.add(new PropImpl("building", "Building", "Location", 2, 2, w[2]));
				long open = optTime("1970-01-01", w[3]);
				long close = optTime("1970-01-01", w[4]);
				double[] xs = new double[days * 2];
				double[] ys = new double[days * 2];
				long midnight = _scenarioStart - _scenarioStart % 86400;
				for (int d = 0; d < days; d++) {
					xs[2 * d] = midnight + d * 86400L + open;
					ys[2 * d] = 1;
					xs[2 * d + 1] = midnight + d * 86400L + close;
				}
				PropImpl limit = room.add(new PropImpl("resourceLimit", "Availability", "Availability", 3, 3, ""));
				limit._plf = new CertainPlfImpl(xs, ys);
				limit._hidden = true;
			} else if (w[0].equals("event")) {
				NodeImpl event = addNode(w[1], rest(w, 4));
				event._isRequest = true;
				event.add(new PropImpl("description", "Description", "Event", 2, 2, rest(w, 4)));
				PropImpl weight = event.add(new PropImpl("requestWeight", "Importance", "Event", 0, 0, ""));
				weight._int = Integer.parseInt(w[3]);
				double d = Integer.parseInt(w[2]) * 60;
				PropImpl pref = event.add(new PropImpl("durationPref", "Duration preference", "Preferences", 5, 3, ""));
				pref._plf = new CertainPlfImpl(new double[] { d - STEP, d, d + STEP }, new double[] { 0.5, 1, 0.5 });
				pref._hidden = true;
				// an unscheduled request is assigned to the grass
				EdgeImpl grass = new EdgeImpl(ASSIGN_TO, GRASS);
				grass._owner = event;
				event._edges.add(grass);
			} else if (w[0].equals("property")) {
				PropImpl prop = new PropImpl(w[2], w[2], w[4], 2, 2, w.length > 5 ? rest(w, 5) : "");
				if (w[3].equals("int")) {
					prop._dataType = prop._storedType = 0;
					prop._int = Integer.parseInt(w[5]);
				} else if (w[3].equals("money")) {
					prop._dataType = 6;
					prop._storedType = 7;
					prop._money = (int) Math.round(Double.parseDouble(w[5]) * 100);
				} else if (w[3].equals("range")) {
					prop._dataType = 0;
					prop._storedType = 4;
					prop._range = new float[] { Float.parseFloat(w[5]), Float.parseFloat(w[6]) };
				}
				_nodes.get(w[1]).add(prop);
			} else if (w[0].equals("assign")) {
				NodeImpl event = _nodes.get(w[1]);
				event.assign(w[2], optTime(w[3], w[4]), event.bestDuration());
			}
		}
		scenarioNode.add(new PropImpl("start", "Start", "Scenario", 0, 0, ""))._int = (int) _scenarioStart;
		scenarioNode.add(new PropImpl("duration", "Duration", "Scenario", 0, 0, ""))._int = (int) _scenarioDuration;
		for (NodeImpl node : _nodes.values()) {
			node._score = node._isRequest ? score(node) : 0;
		}
	}

	private static long optTime(String date, String time)
	{
		return LocalDateTime.parse(date + "T" + time).toEpochSecond(ZoneOffset.UTC);
	}

	private static String rest(String[] words, int from)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = from; i < words.length; i++) {
			sb.append(i > from ? " " : "").append(words[i]);
		}
		return sb.toString();
	}

	private NodeImpl addNode(String name, String displayName)
	{
		NodeImpl node = new NodeImpl(name, displayName);
		_nodes.put(name, node);
		return node;
	}

	// ---------------------------------------------------------------- rules

	/**
	 * 0 for an unscheduled request, -6 for one placed where its room is unusable, closed or taken,
	 * otherwise its weight.
	 */
	synchronized double score(NodeImpl request)
	{
		EdgeImpl edge = request.assignment();
		if (edge == null) {
			return 0;
		}
		NodeImpl room = _nodes.get(edge._target);
		long start = edge.time("Start");
		long stop = start + edge.time("Duration");
		if (room == null || !room._isRoom || !room.usable() || !room.isOpen(start, stop)) {
			return -6;
		}
		for (NodeImpl other : _nodes.values()) {
			EdgeImpl otherEdge = other == request ? null : other.assignment();
			if (otherEdge != null && otherEdge._target.equals(room._name)) {
				long otherStart = otherEdge.time("Start");
				if (otherStart < stop && start < otherStart + otherEdge.time("Duration")) {
					return -6;
				}
			}
		}
		PropImpl weight = request.prop("requestWeight");
		return weight == null ? 1 : weight._int;
	}

	/**
	 * Places each unscheduled request, heaviest first, at the earliest free quarter hour of a
	 * usable room; a request that fits nowhere is passed on as a room request.
	 */
	synchronized void optimize()
	{
		List<NodeImpl> open = new ArrayList<NodeImpl>();
		for (NodeImpl node : _nodes.values()) {
			if (node._isRequest && node.assignment() == null) {
				open.add(node);
			}
		}
		open.sort((a, b) -> a.weight() != b.weight() ? b.weight() - a.weight() : a._name.compareTo(b._name));
		_roomRequests.clear();
		for (NodeImpl request : open) {
			long duration = request.bestDuration();
			boolean placed = false;
			for (long start = _scenarioStart; !placed && start + duration <= _scenarioStart + _scenarioDuration; start += STEP) {
				for (NodeImpl room : _nodes.values()) {
					if (room._isRoom && room.usable() && room.isOpen(start, start + duration) && room.isFree(start, start + duration)) {
						request.assign(room._name, start, duration);
						placed = true;
						break;
					}
				}
			}
			if (!placed) {
				HashMap<String, String> properties = new HashMap<String, String>();
				properties.put("description", request.prop("description")._string);
				_roomRequests.add(new RoomRequestImpl(request._name, _scenarioStart, _scenarioStart + duration, properties));
			}
		}
		rescoreAll();
	}

	synchronized void rescoreAll()
	{
		for (NodeImpl node : _nodes.values()) {
			if (node._isRequest) {
				node.rescore();
			}
		}
	}

	synchronized double globalScore()
	{
		double total = 0;
		for (NodeImpl node : _nodes.values()) {
			total += node._isRequest ? node._score : 0;
		}
		return total;
	}

	synchronized String scheduleXml()
	{
		StringBuilder sb = new StringBuilder("<schedule>\n");
		for (NodeImpl node : _nodes.values()) {
			EdgeImpl edge = node._isRequest ? node.assignment() : null;
			if (edge != null) {
				sb.append("  <request id=\"").append(node._name).append("\" room=\"").append(edge._target)
						.append("\" start=\"").append(edge.time("Start")).append("\" duration=\"")
						.append(edge.time("Duration")).append("\"/>\n");
			}
		}
		return sb.append("</schedule>\n").toString();
	}

	// ---------------------------------------------------------------- notifications

	private void notifyChanged(final NodeImpl node, final Change[] properties, final Change[] edges)
	{
		_notifier.execute(() -> {
			for (ChangeListener listener : new ArrayList<ChangeListener>(_changeListeners)) {
				try {
					listener.WorldStateNodeChanged(node.ref(), new NodeChangeSummary(properties, edges));
				} catch (RuntimeException ex) {
					_changeListeners.remove(listener);
				}
			}
		});
	}

	private void notifyAdded(final NodeImpl node)
	{
		_notifier.execute(() -> {
			for (ChangeListener listener : new ArrayList<ChangeListener>(_changeListeners)) {
				try {
					listener.WorldStateNodeAdded(node.ref());
				} catch (RuntimeException ex) {
					_changeListeners.remove(listener);
				}
			}
		});
	}

	private void notifyScore(final String nodeId, final double score, final double global)
	{
		_notifier.execute(() -> {
			for (ChangeListener listener : new ArrayList<ChangeListener>(_changeListeners)) {
				try {
					listener.WorldStateNodeScoreUpdated(nodeId, score);
					listener.WorldStateGlobalScoreUpdated(global);
				} catch (RuntimeException ex) {
					_changeListeners.remove(listener);
				}
			}
		});
	}

	/** Event ids as the client reads them: 1 schedule published, 4 optimization done, 5 elicitation
	 * done, 6 batch learning done, 7 vendor optimizer done, 8 vendor elicitor done, 9 rooms
	 * requested, 12 vendor orders confirmed. */
	void notifyEvent(final int id, final String value)
	{
		_notifier.execute(() -> {
			for (EventListener listener : new ArrayList<EventListener>(_eventListeners)) {
				try {
					listener.Notify(new SpaceTimeEvent(id, value));
				} catch (RuntimeException ex) {
					_eventListeners.remove(listener);
				}
			}
		});
	}

	private static Change[] changes(String sourceId, int changeType)
	{
		return sourceId == null ? new Change[0] : new Change[] { new Change(sourceId, changeType) };
	}

	private String writeFile(String prefix, String text)
	{
		try {
			File file = File.createTempFile(prefix, ".xml");
			file.deleteOnExit();
			FileWriter writer = new FileWriter(file);
			writer.write(text);
			writer.close();
			return file.getPath();
		} catch (IOException ex) {
			return "";
		}
	}

	org.omg.CORBA.Object ref(Servant servant)
	{
		try {
			return _poa.servant_to_reference(servant);
		} catch (Exception ex) {
			throw new IllegalStateException(ex);
		}
	}

	Servant servant(org.omg.CORBA.Object ref)
	{
		try {
			return _poa.reference_to_servant(ref);
		} catch (Exception ex) {
			throw new IllegalStateException(ex);
		}
	}

	static GenericUserException error(String method, String message)
	{
		return new GenericUserException("GenericUserException", message, method);
	}

	// ---------------------------------------------------------------- model

	class NodeImpl extends SpaceTimeNodePOA
	{
		String _name;
		String _displayName;
		boolean _isRoom;
		boolean _isRequest;
		double _score;
		List<PropImpl> _props = new ArrayList<PropImpl>();
		List<EdgeImpl> _edges = new ArrayList<EdgeImpl>();

		NodeImpl(String name, String displayName)
		{
			_name = name;
			_displayName = displayName;
		}

		SpaceTimeNode ref()
		{
			return SpaceTimeNodeHelper.narrow(STMBackend.this.ref(this));
		}

		PropImpl add(PropImpl prop)
		{
			prop._ownerNode = this;
			prop._ownerEdge = null;
			_props.add(prop);
			return prop;
		}

		PropImpl prop(String type)
		{
			for (PropImpl prop : _props) {
				if (prop._type.equals(type)) {
					return prop;
				}
			}
			return null;
		}

		EdgeImpl edge(String type)
		{
			for (EdgeImpl edge : _edges) {
				if (edge._type.equals(type)) {
					return edge;
				}
			}
			return null;
		}

		int weight()
		{
			PropImpl weight = prop("requestWeight");
			return weight == null ? 1 : weight._int;
		}

		/** The assignTo (else fixTo) edge when it names a room, a start and a duration. */
		EdgeImpl assignment()
		{
			EdgeImpl edge = edge(ASSIGN_TO);
			if (edge == null) {
				edge = edge(FIX_TO);
			}
			if (edge == null || GRASS.equals(edge._target) || edge.timeProp("Start") == null
					|| edge.timeProp("Duration") == null) {
				return null;
			}
			return edge;
		}

		/** The best point of the duration preference on the quarter-hour grid, else one hour. */
		long bestDuration()
		{
			PropImpl pref = prop("durationPref");
			double best = 0;
			long duration = 3600;
			for (int i = 0; pref != null && pref._plf != null && i < pref._plf.Size(); i++) {
				double x = pref._plf.GetX(i);
				if (x > 0 && x % STEP == 0 && pref._plf.GetY(i) > best) {
					best = pref._plf.GetY(i);
					duration = (long) x;
				}
			}
			return duration;
		}

		boolean usable()
		{
			PropImpl usable = prop("markedUsable");
			return usable == null || !"False".equalsIgnoreCase(usable._string);
		}

		/** True when [start, stop) lies in one span where resourceLimit is above zero. */
		boolean isOpen(long start, long stop)
		{
			PropImpl limit = prop("resourceLimit");
			if (limit == null || limit._plf == null) {
				return false;
			}
			CertainPlf plf = limit._plf;
			for (int i = 0; i < plf.Size(); i++) {
				if (plf.GetY(i) > 0) {
					int j = i + 1;
					while (j < plf.Size() && plf.GetY(j) > 0) {
						j++;
					}
					double end = j < plf.Size() ? plf.GetX(j) : _scenarioStart + _scenarioDuration;
					if (start >= plf.GetX(i) && stop <= end) {
						return true;
					}
					i = j;
				}
			}
			return false;
		}

		boolean isFree(long start, long stop)
		{
			for (NodeImpl other : _nodes.values()) {
				EdgeImpl edge = other._isRequest ? other.assignment() : null;
				if (edge != null && edge._target.equals(_name)) {
					long otherStart = edge.time("Start");
					if (otherStart < stop && start < otherStart + edge.time("Duration")) {
						return false;
					}
				}
			}
			return true;
		}

		void assign(String room, long start, long duration)
		{
			_edges.remove(edge(FIX_TO));
			_edges.remove(edge(ASSIGN_TO));
			EdgeImpl edge = new EdgeImpl(ASSIGN_TO, room);
			edge.add(new PropImpl("assignedStart", "Start", "Assignment", 0, 0, ""))._int = (int) start;
			edge.add(new PropImpl("assignedDuration", "Duration", "Assignment", 0, 0, ""))._int = (int) duration;
			edge._owner = this;
			_edges.add(edge);
			notifyChanged(this, new Change[0], changes(ASSIGN_TO, 2));
		}

		void rescore()
		{
			double score = score(this);
			if (score != _score) {
				_score = score;
				notifyScore(_name, score, globalScore());
			}
		}

		/** Called after every change to this node or to an edge or property it holds. */
		void changed(Change[] properties, Change[] edges)
		{
			notifyChanged(this, properties, edges);
			if (_isRequest) {
				rescoreAll();
			}
		}

		public String Name()
		{
			return _name;
		}

		public double Score()
		{
			synchronized (STMBackend.this) {
				return _score;
			}
		}

		/** The client sets -101 while a change is pending; the real score is computed and sent back. */
		public void Score(double score)
		{
			synchronized (STMBackend.this) {
				_score = score;
				if (_isRequest) {
					rescore();
				}
			}
		}

		public String GetDisplayName()
		{
			return _displayName;
		}

		public int GetEdgeCount()
		{
			synchronized (STMBackend.this) {
				return _edges.size();
			}
		}

		public SpaceTimeEdge GetEdge(String edgeType)
		{
			synchronized (STMBackend.this) {
				EdgeImpl edge = edge(edgeType);
				return edge == null ? null : edge.ref();
			}
		}

		public SpaceTimeEdge GetEdgeAt(int index) throws GenericUserException
		{
			synchronized (STMBackend.this) {
				if (index < 0 || index >= _edges.size()) {
					throw error("GetEdgeAt", "no edge " + index);
				}
				return _edges.get(index).ref();
			}
		}

		public void AddEdge(SpaceTimeEdge edge)
		{
			synchronized (STMBackend.this) {
				EdgeImpl impl = (EdgeImpl) servant(edge);
				impl._owner = this;
				_edges.add(impl);
				changed(new Change[0], changes(impl._type, 0));
			}
		}

		public void RemoveEdge(String edgeType)
		{
			synchronized (STMBackend.this) {
				EdgeImpl edge = edge(edgeType);
				if (edge != null) {
					_edges.remove(edge);
					edge._owner = null;
					changed(new Change[0], changes(edgeType, 1));
				}
			}
		}

		public SpaceTimeProperty GetProperty(String propertyType)
		{
			synchronized (STMBackend.this) {
				PropImpl prop = prop(propertyType);
				return prop == null ? null : prop.ref();
			}
		}

		public DMArrayList GetPropertyNames()
		{
			synchronized (STMBackend.this) {
				List<String> names = new ArrayList<String>();
				for (PropImpl prop : _props) {
					names.add(prop._type);
				}
				return new ListImpl(names, null).ref();
			}
		}

		public DMArrayList GetUnassociatedPropertyNames()
		{
			return GetPropertyNames();
		}

		public void AddProperty(SpaceTimeProperty property)
		{
			synchronized (STMBackend.this) {
				PropImpl prop = (PropImpl) servant(property);
				_props.remove(prop(prop._type));
				add(prop);
				changed(changes(prop._type, 0), new Change[0]);
			}
		}

		public int GetLocalPropertyCount()
		{
			synchronized (STMBackend.this) {
				return _props.size();
			}
		}

		public SpaceTimeProperty GetLocalProperty(int index)
		{
			synchronized (STMBackend.this) {
				return _props.get(index).ref();
			}
		}
	}

	class EdgeImpl extends SpaceTimeEdgePOA
	{
		String _type;
		String _target;
		NodeImpl _owner;
		List<PropImpl> _props = new ArrayList<PropImpl>();

		EdgeImpl(String type, String target)
		{
			_type = type;
			_target = target;
		}

		SpaceTimeEdge ref()
		{
			return SpaceTimeEdgeHelper.narrow(STMBackend.this.ref(this));
		}

		PropImpl add(PropImpl prop)
		{
			prop._ownerEdge = this;
			prop._ownerNode = null;
			_props.add(prop);
			return prop;
		}

		/** The assigned or fixed start ("Start") or duration ("Duration") property. */
		PropImpl timeProp(String which)
		{
			for (PropImpl prop : _props) {
				if (prop._type.equals("assigned" + which) || prop._type.equals("fixed" + which)) {
					return prop;
				}
			}
			return null;
		}

		long time(String which)
		{
			return timeProp(which)._int;
		}

		void changed()
		{
			if (_owner != null) {
				_owner.changed(new Change[0], changes(_type, 2));
			}
		}

		public String Type()
		{
			return _type;
		}

		public void Type(String type)
		{
			synchronized (STMBackend.this) {
				String old = _type;
				_type = type;
				if (_owner != null) {
					_owner.changed(new Change[0], new Change[] { new Change(old, 1), new Change(type, 0) });
				}
			}
		}

		public String Target()
		{
			return _target;
		}

		public void Target(String target)
		{
			synchronized (STMBackend.this) {
				_target = target;
				changed();
			}
		}

		public SpaceTimeProperty GetProperty(String propertyType)
		{
			synchronized (STMBackend.this) {
				for (PropImpl prop : _props) {
					if (prop._type.equals(propertyType)) {
						return prop.ref();
					}
				}
				return null;
			}
		}

		public void AddProperty(SpaceTimeProperty property)
		{
			synchronized (STMBackend.this) {
				add((PropImpl) servant(property));
				changed();
			}
		}
	}

	class PropImpl extends SpaceTimePropertyPOA
	{
		String _type;
		String _label;
		String _category;
		int _dataType;
		int _storedType;
		boolean _hidden;
		String _string;
		int _int;
		int _money;
		CertainPlfImpl _plf;
		float[] _range;
		NodeImpl _ownerNode;
		EdgeImpl _ownerEdge;

		PropImpl(String type, String label, String category, int dataType, int storedType, String value)
		{
			_type = type;
			_label = label;
			_category = category;
			_dataType = dataType;
			_storedType = storedType;
			_string = value;
		}

		SpaceTimeProperty ref()
		{
			return SpaceTimePropertyHelper.narrow(STMBackend.this.ref(this));
		}

		void changed(int storedType)
		{
			_storedType = storedType;
			if (_ownerEdge != null) {
				_ownerEdge.changed();
			} else if (_ownerNode != null) {
				_ownerNode.changed(changes(_type, 2), new Change[0]);
			}
		}

		public String PropertyType()
		{
			return _type;
		}

		public void PropertyType(String type)
		{
			synchronized (STMBackend.this) {
				_type = type;
				changed(_storedType);
			}
		}

		public int DataType()
		{
			return _dataType;
		}

		public int StoredDataType()
		{
			return _storedType;
		}

		public String Label()
		{
			return _label;
		}

		public String Category()
		{
			return _category;
		}

		public String StringValue()
		{
			synchronized (STMBackend.this) {
				if (_storedType == 0) {
					return Integer.toString(_int);
				}
				return _string;
			}
		}

		public int IntValue()
		{
			return _int;
		}

		public int MoneyValue()
		{
			return _money;
		}

		public SpaceTimeNode OwnerNode()
		{
			synchronized (STMBackend.this) {
				NodeImpl owner = _ownerNode != null ? _ownerNode : _ownerEdge != null ? _ownerEdge._owner : null;
				return owner == null ? null : owner.ref();
			}
		}

		public boolean IsHidden()
		{
			return _hidden;
		}

		public boolean IsEditable()
		{
			return _dataType == 0 || _dataType == 2 || _dataType == 6;
		}

		public void SetStringValue(String value)
		{
			synchronized (STMBackend.this) {
				_string = value;
				changed(2);
			}
		}

		public void SetIntValue(int value)
		{
			synchronized (STMBackend.this) {
				_int = value;
				changed(0);
			}
		}

		public void SetMoneyValue(int cents)
		{
			synchronized (STMBackend.this) {
				_money = cents;
				changed(7);
			}
		}

		public CertainPlf GetCertainPlf()
		{
			return _plf;
		}

		public UncertaintyDistributionData GetUncertaintyData()
		{
			if (_range == null || _storedType != 4) {
				return null;
			}
			return UncertaintyDistributionDataHelper.narrow(STMBackend.this.ref(new RangeImpl(_range[0], _range[1])));
		}

		public String[] GetAllowedValues()
		{
			return null;
		}
	}

	/** A uniform range of values. */
	class RangeImpl extends UncertaintyDistributionDataPOA
	{
		float _min;
		float _max;

		RangeImpl(float min, float max)
		{
			_min = min;
			_max = max;
		}

		public float GetMin()
		{
			return _min;
		}

		public float GetMax()
		{
			return _max;
		}

		public float GetAverage()
		{
			return (_min + _max) / 2;
		}

		public String GetRangeString()
		{
			return Math.round(_min) + " - " + Math.round(_max);
		}
	}

	/** A list of strings (as DMString values) or of nodes. */
	class ListImpl extends DMArrayListPOA
	{
		List<String> _strings;
		List<NodeImpl> _nodeList;

		ListImpl(List<String> strings, List<NodeImpl> nodes)
		{
			_strings = strings;
			_nodeList = nodes;
		}

		DMArrayList ref()
		{
			return DMArrayListHelper.narrow(STMBackend.this.ref(this));
		}

		public int Count()
		{
			return _strings != null ? _strings.size() : _nodeList.size();
		}

		public Any GetAt(int i)
		{
			Any any = _orb.create_any();
			if (_strings != null) {
				DMStringHelper.insert(any, new DMStringImpl(_strings.get(i)));
			} else {
				SpaceTimeNodeHelper.insert(any, _nodeList.get(i).ref());
			}
			return any;
		}
	}

	// ---------------------------------------------------------------- session and adapter

	class Session extends STMSessionPOA
	{
		private Adapter _adapter = new Adapter();

		public SpaceTimeDataAdapter dAdaptr()
		{
			return SpaceTimeDataAdapterHelper.narrow(ref(_adapter));
		}

		public void signalExit()
		{
			new Thread(() -> shutdown()).start();
		}

		public void runOptimizer(boolean fixAssigned)
		{
			_notifier.execute(() -> {
				optimize();
				if (!_roomRequests.isEmpty()) {
					notifyEvent(9, "");
				}
				notifyEvent(4, "");
			});
		}

		public void commitWorldstate()
		{
			notifyEvent(1, writeFile("schedule", scheduleXml()));
		}

		/** Writes the requests still unscheduled or in conflict, the ones to ask the user about. */
		public void runElicitation()
		{
			StringBuilder sb = new StringBuilder("<elicitation>\n");
			synchronized (STMBackend.this) {
				for (NodeImpl node : _nodes.values()) {
					if (node._isRequest && node._score <= 0) {
						sb.append("  <request id=\"").append(node._name).append("\"/>\n");
					}
				}
			}
			notifyEvent(5, writeFile("elicitation", sb.append("</elicitation>\n").toString()));
		}

		public int getBatchLearningTimeEstimate()
		{
			return 1;
		}

		public void startBatchLearning()
		{
			_learning = true;
			new Thread(() -> {
				for (int i = 0; i < 10 && _learning; i++) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException ex) {
					}
				}
				_learning = false;
				notifyEvent(6, "");
			}).start();
		}

		public void interruptBatchLearning()
		{
			_learning = false;
		}

		public void runVendorOptimizer()
		{
			notifyEvent(7, "");
		}

		public void runVendorElicitor()
		{
			notifyEvent(8, "");
		}

		public void processVOP(String xml)
		{
			notifyEvent(12, "");
		}
	}

	class Adapter extends SpaceTimeDataAdapterPOA
	{
		private RoomRequestorImpl _requestor = new RoomRequestorImpl();
		private ParametersImpl _parameters = new ParametersImpl();

		public String SaveAsString(boolean fixAssigned, boolean fixUnassigned)
		{
			return scheduleXml();
		}

		public String GetNodeXml(String nodeId)
		{
			synchronized (STMBackend.this) {
				NodeImpl node = _nodes.get(nodeId);
				StringBuilder sb = new StringBuilder("<node id=\"" + nodeId + "\">");
				for (PropImpl prop : node == null ? new ArrayList<PropImpl>() : node._props) {
					sb.append("<property type=\"").append(prop._type).append("\" value=\"").append(prop.StringValue())
							.append("\"/>");
				}
				return sb.append("</node>").toString();
			}
		}

		public void AddGlobalChangeListener(ChangeListener listener)
		{
			_changeListeners.add(listener);
		}

		public void RemoveGlobalChangeListener(ChangeListener listener)
		{
			_notifier.execute(() -> _changeListeners.removeIf(l -> l._is_equivalent(listener)));
		}

		public void AddEventListener(EventListener listener)
		{
			_eventListeners.add(listener);
		}

		public void RemoveEventListener(EventListener listener)
		{
			_notifier.execute(() -> _eventListeners.removeIf(l -> l._is_equivalent(listener)));
		}

		public RoomRequestor GetRoomRequestor()
		{
			return RoomRequestorHelper.narrow(ref(_requestor));
		}

		public void FlushScores()
		{
			rescoreAll();
		}

		/** Makes a node from <node id="..." name="..."/>; its name defaults to the id. */
		public SpaceTimeNode CreateNode(String xml) throws GenericUserException
		{
			Matcher id = Pattern.compile("id=\"([^\"]*)\"").matcher(xml);
			if (!id.find()) {
				throw error("CreateNode", "no id in " + xml);
			}
			Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(xml);
			synchronized (STMBackend.this) {
				NodeImpl node = addNode(id.group(1), name.find() ? name.group(1) : id.group(1));
				notifyAdded(node);
				return node.ref();
			}
		}

		public SpaceTimeEdge CreateEdge(String target, String edgeType)
		{
			return new EdgeImpl(edgeType, target).ref();
		}

		public SpaceTimeProperty CreateProperty(String propertyType)
		{
			return new PropImpl(propertyType, propertyType, "Other", 2, 2, "").ref();
		}

		public float GetGlobalScore()
		{
			return (float) globalScore();
		}

		public SpaceTimeNode GetNodeById(String nodeId) throws GenericUserException
		{
			synchronized (STMBackend.this) {
				NodeImpl node = _nodes.get(nodeId);
				if (node == null) {
					throw error("GetNodeById", "no node " + nodeId);
				}
				return node.ref();
			}
		}

		public DMArrayList GetRequests()
		{
			return nodeList(true);
		}

		public DMArrayList GetRooms()
		{
			return nodeList(false);
		}

		private DMArrayList nodeList(boolean requests)
		{
			synchronized (STMBackend.this) {
				List<NodeImpl> list = new ArrayList<NodeImpl>();
				for (NodeImpl node : _nodes.values()) {
					if (requests ? node._isRequest : node._isRoom) {
						list.add(node);
					}
				}
				return new ListImpl(null, list).ref();
			}
		}

		/** No preference here is tied to a room property, so there are no associated names. */
		public String GetAssociatedPropertyName(String propertyName)
		{
			return "";
		}

		public boolean IsPropertyAssociated(String propertyName)
		{
			return false;
		}

		public String GetAssociatedWeightName(String preference)
		{
			return "";
		}

		public Parameters GetParameters()
		{
			return ParametersHelper.narrow(ref(_parameters));
		}

		/** True while some request is unscheduled. */
		public boolean GetOptimizationHint()
		{
			synchronized (STMBackend.this) {
				for (NodeImpl node : _nodes.values()) {
					if (node._isRequest && node.assignment() == null) {
						return true;
					}
				}
				return false;
			}
		}

		public void VendorEmailArrived(String subject, String body)
		{
			notifyEvent(12, subject);
		}

		public void UpdateTimeSlots(TimeSlot[] slots)
		{
			synchronized (STMBackend.this) {
				for (TimeSlot slot : slots) {
					_timeSlots.put(slot.roomId, slot);
				}
			}
		}
	}

	class ParametersImpl extends ParametersPOA
	{
		public boolean trainingMode()
		{
			return _trainingMode;
		}

		public void trainingMode(boolean trainingMode)
		{
			_trainingMode = trainingMode;
		}
	}

	class RoomRequestorImpl extends RoomRequestorPOA
	{
		public RoomRequest[] GetRoomRequests()
		{
			synchronized (STMBackend.this) {
				return _roomRequests.toArray(new RoomRequest[0]);
			}
		}

		/**
		 * Places the request in the room the host found, adding the room (open for the reserved
		 * span) when it is new. A reservation without a room leaves the request unscheduled.
		 */
		public void SubmitRoomReservation(RoomReservation reservation)
		{
			synchronized (STMBackend.this) {
				NodeImpl request = _nodes.get(reservation.id);
				if (request == null || reservation.roomId.length() == 0) {
					return;
				}
				_roomRequests.removeIf(r -> r.id.equals(reservation.id));
				NodeImpl room = _nodes.get(reservation.roomId);
				if (room == null) {
					room = addNode(reservation.roomId, reservation.roomId);
					room._isRoom = true;
					room.add(new PropImpl("building", "Building", "Location", 2, 2, reservation.buildingId));
					PropImpl limit = room.add(new PropImpl("resourceLimit", "Availability", "Availability", 3, 3, ""));
					limit._plf = new CertainPlfImpl(new double[] { reservation.startTime, reservation.finishTime },
							new double[] { 1, 0 });
					limit._hidden = true;
					notifyAdded(room);
				}
				request.assign(room._name, (long) reservation.startTime,
						(long) (reservation.finishTime - reservation.startTime));
				rescoreAll();
			}
		}
	}
}
