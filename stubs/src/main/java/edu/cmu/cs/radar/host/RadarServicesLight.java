// Stand-in for the RADAR host program, which is not rebuilt: it hands its properties to a hosted
// component, iconifies and deiconifies its window, answers room requests with a room of its own
// through foundARoom, and records the edit requests. Members the component never calls throw.
package edu.cmu.cs.radar.host;

import edu.cmu.cs.radar.deli.Corpus;
import edu.cmu.cs.radar.deli.Document;
import edu.cmu.cs.radar.integ.ICMRadarProvides;
import edu.cmu.cs.radar.integ.ICMRadarRequires;
import edu.cmu.cs.radar.integ.IRadarServices;
import edu.cmu.cs.radar.integ.ISTMProvides;
import edu.cmu.cs.radar.integ.ITestStateListener;
import edu.cmu.cs.radar.integ.TestState;

import java.awt.Frame;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.mail.internet.MimeMessage;

public class RadarServicesLight implements IRadarServices
{
	private Properties _props;
	private ISTMProvides _stm;
	private int _roomCount;
	/** The edit requests received, as "room:<id>" or "event:<id>". */
	public final List<String> editRequests = new ArrayList<String>();

	public RadarServicesLight(Properties props)
	{
		_props = props;
	}

	/**
	 * The host of the example: starts the STM component with the backend stand-in on the given port
	 * (default 8087) and shows its window; ending the host (Ctrl-C) shuts them down.
	 */
	public static void main(String[] args)
	{
		RadarServicesLight host = new RadarServicesLight(backendProperties(args.length > 0 ? args[0] : "8087"));
		edu.cmu.cs.radar.rhai.spacetime.ArchitectureEntry stm = new edu.cmu.cs.radar.rhai.spacetime.ArchitectureEntry();
		host.setComponent(stm);
		if (!stm.initialize(host)) {
			System.exit(1);
		}
		// the host shuts the component (and with it the backend) down when it ends
		Runtime.getRuntime().addShutdownHook(new Thread(stm::shutdown));
		stm.show();
	}

	/**
	 * Properties that start the backend stand-in from this JVM's class path.
	 */
	public static Properties backendProperties(String port)
	{
		Properties props = new Properties();
		props.setProperty("radar.stp.st-module.path", System.getProperty("java.home") + File.separator + "bin"
				+ File.separator + "java -cp " + System.getProperty("java.class.path") + " SpaceTimeMain.STMBackend");
		props.setProperty("radar.stp.iiop.hostname", "localhost");
		props.setProperty("radar.stp.iiop.port", port);
		props.setProperty("radar.mode", "training");
		return props;
	}

	/** The component that findRoom answers. */
	public void setComponent(ISTMProvides stm)
	{
		_stm = stm;
	}

	public Properties getProps()
	{
		return _props;
	}

	public void iconify(Frame f)
	{
		f.setExtendedState(Frame.ICONIFIED);
	}

	public void deiconify(Frame f)
	{
		f.setExtendedState(Frame.NORMAL);
		f.toFront();
	}

	/**
	 * Books a room of the host's own for the requested span.
	 */
	public void findRoom(ICMRadarProvides.EventInformation ei)
	{
		String room = "HOST" + (++_roomCount);
		_stm.foundARoom(new ICMRadarRequires.Reservation(ei.getId(), room, "Host", ei.getStartTime(), ei.getFinishTime(),
				new HashMap<String, String>(), ICMRadarRequires.Reservation.EXT));
	}

	public synchronized void userRequestsRoomEdit(String id)
	{
		editRequests.add("room:" + id);
	}

	public synchronized void userRequestsEventEdit(String id)
	{
		editRequests.add("event:" + id);
	}

	public void invokeWbE(String url)
	{
		System.out.println("schedule published: " + url);
	}

	public String getUser()
	{
		return System.getProperty("user.name");
	}

	public String getRoot()
	{
		return System.getProperty("user.dir");
	}

	public Date translateToTestTime(Date st) { throw new UnsupportedOperationException(); }
	public void bringSTMToFront() { throw new UnsupportedOperationException(); }
	public String setStatus(String key, String s) { throw new UnsupportedOperationException(); }
	public String getStatus(String key) { throw new UnsupportedOperationException(); }
	public String addStatusListener(String key, StatusListener listener) { throw new UnsupportedOperationException(); }
	public void removeStatusListener(String key, StatusListener listener) { throw new UnsupportedOperationException(); }
	public Integer ensureActiveTaskExists(String s) { throw new UnsupportedOperationException(); }
	public Integer getActiveTask(String s, Set<String> set) { throw new UnsupportedOperationException(); }
	public TestState getTestState() { throw new UnsupportedOperationException(); }
	public boolean condIsMinusL() { throw new UnsupportedOperationException(); }
	public boolean condIsNotRadar() { throw new UnsupportedOperationException(); }
	public boolean condIsPlusL() { throw new UnsupportedOperationException(); }
	public Corpus getCorpus() { throw new UnsupportedOperationException(); }
	public Document getDocument(String s) { throw new UnsupportedOperationException(); }
	public long getElapsedTestTime() { throw new UnsupportedOperationException(); }
	public void sendEMail(MimeMessage m) { throw new UnsupportedOperationException(); }
	public void setTaskContents(String a, String b) { throw new UnsupportedOperationException(); }
	public void setTaskKVP(String a, String b, String c) { throw new UnsupportedOperationException(); }
	public void setTaskState(String a, String b) { throw new UnsupportedOperationException(); }
	public void foundRoom(ICMRadarRequires.Reservation r) { throw new UnsupportedOperationException(); }
	public void updateProbabilities(Vector<ICMRadarRequires.RoomStat> stats) { throw new UnsupportedOperationException(); }
	public void explore(String s) { throw new UnsupportedOperationException(); }
	public void showBA(String s) { throw new UnsupportedOperationException(); }
	public void ping(String s) { throw new UnsupportedOperationException(); }
	public void taskDone(String a, String b) { throw new UnsupportedOperationException(); }
	public void addTestStateListener(ITestStateListener l) { throw new UnsupportedOperationException(); }
	public void removeTestStateListener(ITestStateListener l) { throw new UnsupportedOperationException(); }
	public void setTestState(TestState s) { throw new UnsupportedOperationException(); }
}
