/*
 * Checks the client data adapter against an in-process STMBackend loaded with its default
 * scenario. Before each test, setup starts the backend on a free port and opens a SpaceTimeSession
 * to it over IIOP. After each test, teardown shuts down the session and then the backend. The
 * tests read a range property, wait for a cached request's edge to change after the optimizer
 * runs, and read the scenario's time span.
 */
package edu.cmu.cs.radar.stp.cachingdatamodel;

import static org.junit.Assert.assertEquals;

import SpaceTimeMain.STMBackend;

import edu.cmu.cs.radar.rhai.spacetime.Services;

import java.awt.EventQueue;
import java.net.ServerSocket;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SpaceTimeDataAdapterTest
{
	private STMBackend _backend;
	private SpaceTimeSession _first;

	@Before
	public void open() throws Exception
	{
		Services.initLogger(false);
		// Binding port 0 makes the system pick a free port; the socket is closed again so the
		// backend can bind that port itself.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		// A null scenario makes start read the scenario.txt resource shipped beside the backend
		// class.
		_backend = STMBackend.start(port, null);
		Properties props = new Properties();
		props.setProperty("radar.stp.iiop.hostname", "localhost");
		props.setProperty("radar.stp.iiop.port", Integer.toString(port));
		_first = SpaceTimeSession.createInstance(props);
	}

	@After
	public void close()
	{
		_first.shutdown();
		_backend.shutdown();
	}

	@Test
	public void rangeReadsItsMinimumAndMaximum()
	{
		SpaceTimeProperty attendance = _first.getDataAdapter().getNodeById("workshop").getProperty("attendance");
		UncertaintyDistributionData range = attendance.getUncertaintyData();
		assertEquals(20f, range.getMin(), 0);
		assertEquals(45f, range.getMax(), 0);
		// The average is the midpoint of the bounds: (20 + 45) / 2 = 32.5.
		assertEquals(32.5f, range.getAverage(), 0);
		// The expected display text is the two bounds joined by an en dash (U+2013).
		assertEquals("20\u201345", attendance.getDisplayValueString());
	}

	@Test
	public void cachedRequestIsFlushedWhenTheBackendChangesIt() throws Exception
	{
		SpaceTimeNode panel = null;
		for (SpaceTimeNode node : _first.getDataAdapter().getRequests()) {
			if (node.getName().equals("panel")) {
				panel = node;
			}
		}
		assertEquals("grass", panel.getEdge("assignTo").getTarget());
		// The optimizer runs asynchronously, so the edge is polled below instead of checked at
		// once.
		_first.runOptimizer();
		long end = System.currentTimeMillis() + 20000;
		final SpaceTimeNode cached = panel;
		// A one-element array lets the lambda pass its result out, since a lambda can only capture
		// effectively final locals.
		final String[] target = new String[1];
		do {
			Thread.sleep(50);
			// Each read runs on the AWT event thread through invokeAndWait, every 50 ms, until the
			// target leaves grass or 20 seconds pass.
			EventQueue.invokeAndWait(() -> target[0] = cached.getEdge("assignTo").getTarget());
		} while (target[0].equals("grass") && System.currentTimeMillis() < end);
		assertEquals("WEH5409", target[0]);
	}

	@Test
	public void scenarioSpanComesFromTheRoomNode()
	{
		SpaceTimeDataAdapter adapter = _first.getDataAdapter();
		// 2 * 86400 seconds is two days, and the stop time must equal start plus that duration.
		assertEquals(2 * 86400, adapter.getScenarioDuration());
		assertEquals(adapter.getScenarioStart() + 2 * 86400, adapter.getScenarioStop());
	}
}
