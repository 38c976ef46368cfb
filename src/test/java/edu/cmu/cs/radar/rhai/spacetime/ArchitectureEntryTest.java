/*
 * Drives ArchitectureEntry through the calls a RADAR host makes: initialize against a
 * RadarServicesLight host, show, hide, edit requests and arriving vendor mail. Each test builds
 * host properties around a free port, and initialize must succeed before the SpaceTimeSession
 * singleton is queried. Swing state is read through StmFixture.onEdt, and asynchronous backend
 * results are waited for with StmFixture.await. After each test the entry is shut down and the
 * static Services.radar is cleared, so the next test starts without a host.
 */
package edu.cmu.cs.radar.rhai.spacetime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.cmu.cs.radar.host.RadarServicesLight;
import edu.cmu.cs.radar.stp.cachingdatamodel.EventAdapter;
import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeSession;

import java.awt.Frame;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Test;

/**
 * The component as the RADAR host runs it: the backend is started as a child process from the
 * host's properties.
 */
public class ArchitectureEntryTest
{
	/**
	 * JUnit creates a new instance for each test method, so each test gets its own entry.
	 */
	private ArchitectureEntry _entry = new ArchitectureEntry();

	@After
	public void shutdown()
	{
		_entry.shutdown();
		Services.radar = null;
	}

	@Test
	public void hostedInitializeShowAndFindRoom() throws Exception
	{
		// one room open for an hour and two one-hour events: one fits, the other needs the host
		File scenario = File.createTempFile("scenario", ".txt");
		scenario.deleteOnExit();
		// The file holds a header line, one room R1 open from 08:00 to 09:00, and two 60-minute
		// events, a and b.
		FileWriter writer = new FileWriter(scenario);
		writer.write("scenario 2008-06-02 08:00 1\nroom R1 Wean 08:00 09:00 Room 1\n"
				+ "event a 60 2 Event A\nevent b 60 1 Event B\n");
		writer.close();
		Properties props = RadarServicesLight.backendProperties(Integer.toString(StmFixture.freePort()));
		// The scenario file is appended to the module command line as SCENARIO=path, so the
		// started backend receives this file.
		props.setProperty("radar.stp.st-module.path", props.getProperty("radar.stp.st-module.path") + " SCENARIO="
				+ scenario.getPath());
		RadarServicesLight host = new RadarServicesLight(props);
		host.setComponent(_entry);

		assertTrue(_entry.initialize(host));
		StmFixture.onEdt(() -> {
			_entry.show();
			return null;
		});
		// Every Swing read goes through onEdt, so it runs after event-thread work already queued.
		assertTrue(StmFixture.onEdt(() -> SpaceTimeWindowFrame.s_singleton.isVisible()));
		assertEquals(Frame.NORMAL, (int) StmFixture.onEdt(() -> SpaceTimeWindowFrame.s_singleton.getExtendedState()));
		assertTrue(SpaceTimeSession.getInstance().getDataAdapter().getParameters().trainingMode());

		SpaceTimeSession.getInstance().runOptimizer();
		// R1 has room for only one hour, so a takes 08:00 there and b is expected in HOST1 at the
		// same hour. await polls because the optimizer's result arrives asynchronously.
		StmFixture.await("b in the host's room", () -> placeOf("b").equals("HOST1 08:00"));
		assertEquals("R1 08:00", StmFixture.onEdt(() -> placeOf("a")));

		StmFixture.onEdt(() -> {
			new EditEventAction(SpaceTimeSession.getInstance().getDataAdapter().getNodeById("a")).actionPerformed(null);
			_entry.hide();
			return null;
		});
		// The edit action is routed to the host, which records it as event:a.
		assertEquals("[event:a]", host.editRequests.toString());
		// hide leaves the window iconified rather than closing it.
		assertEquals(Frame.ICONIFIED, (int) StmFixture.onEdt(() -> SpaceTimeWindowFrame.s_singleton.getExtendedState()));
	}

	@Test
	public void vendorMailGoesToTheBackend() throws Exception
	{
		RadarServicesLight host = new RadarServicesLight(RadarServicesLight.backendProperties(Integer.toString(StmFixture
				.freePort())));
		host.setComponent(_entry);
		assertTrue(_entry.initialize(host));
		final List<String> confirmed = new ArrayList<String>();
		// The listener is registered before the mail is handed over, so the confirmation callback
		// can't be missed.
		SpaceTimeSession.getInstance().getDataAdapter().addEventListener(new EventAdapter() {
			public void vendorOrdersConfirmed()
			{
				confirmed.add("confirmed");
			}
		});
		MimeMessage mail = new MimeMessage(javax.mail.Session.getInstance(new Properties()));
		mail.setSubject("Order confirmed");
		mail.setText("Lunch for 20 at noon.");
		// The test waits only for the confirmation callback, not for anything about the mail's
		// content.
		_entry.vendorEmailArrived(mail);
		StmFixture.await("the vendor's confirmation", () -> !confirmed.isEmpty());
	}

	/**
	 * Returns the room and start time, such as "R1 08:00", or "unscheduled". The wrapper node is
	 * disposed in finally whether or not a getter throws.
	 */
	private static String placeOf(String request)
	{
		SpaceTimeRequestNode node = new SpaceTimeRequestNode(SpaceTimeSession.getInstance().getDataAdapter().getNodeById(request));
		try {
			return node.isAssigned() ? node.getRoom() + " " + node.getStart().toString("HH:mm") : "unscheduled";
		} finally {
			node.dispose();
		}
	}
}
