/*
 * Sets up a backend and a client session for the space-time tests, plus helpers for running code
 * on the Swing thread. The constructor resets shared static state in Services, starts an
 * STMBackend on a free port and connects a SpaceTimeSession to localhost on that port. close shuts
 * the session down before the backend. onEdt runs a call on the event thread with a timeout, await
 * polls a condition through onEdt, and find collects components of a given type from a container
 * tree.
 */
package edu.cmu.cs.radar.rhai.spacetime;

import SpaceTimeMain.STMBackend;

import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeSession;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * A backend stand-in on a free loopback port, the client session to it, and Swing helpers.
 */
class StmFixture
{
	STMBackend backend;
	SpaceTimeSession session;
	int port;

	StmFixture() throws Exception
	{
		// Clears static state left by earlier tests, so each fixture starts with no host and an
		// empty journal.
		Services.initLogger(false);
		Services.radar = null;
		Services.journal.clear();
		port = freePort();
		backend = STMBackend.start(port, null);
		Properties props = new Properties();
		props.setProperty("radar.stp.iiop.hostname", "localhost");
		props.setProperty("radar.stp.iiop.port", Integer.toString(port));
		session = SpaceTimeSession.createInstance(props);
	}

	void close()
	{
		session.shutdown();
		backend.shutdown();
	}

	static int freePort() throws Exception
	{
		// Port 0 makes the OS assign a free port. The socket is closed so the caller can bind that
		// number.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		return port;
	}

	/** Runs the call on the Swing thread, waiting at most 30 s. */
	static <T> T onEdt(final Callable<T> call) throws Exception
	{
		FutureTask<T> task = new FutureTask<T>(call);
		// invokeLater is used instead of invokeAndWait so the wait can end with a TimeoutException
		// instead of hanging. The task stays queued and still runs after a timeout.
		EventQueue.invokeLater(task);
		try {
			return task.get(30, TimeUnit.SECONDS);
		} catch (ExecutionException ex) {
			// The call's own exception is rethrown unwrapped. An Error such as a failed assertion
			// comes back inside a RuntimeException, as its cause.
			throw ex.getCause() instanceof Exception ? (Exception) ex.getCause() : new RuntimeException(ex.getCause());
		}
	}

	/** Waits (at most 20 s) until the condition, checked on the Swing thread, holds. */
	static void await(String what, Callable<Boolean> condition) throws Exception
	{
		long end = System.currentTimeMillis() + 20000;
		// The condition is checked first, so await returns at once if it already holds. After that
		// it rechecks every 50 ms, and each check can itself wait up to 30 s in onEdt.
		while (!onEdt(condition)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			Thread.sleep(50);
		}
	}

	/**
	 * Walks the whole tree depth-first and keeps descending into matching containers as well.
	 * Nested matches are all returned, each parent before its children.
	 */
	static <T extends Component> List<T> find(Container root, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		for (Component child : root.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(find((Container) child, type));
			}
		}
		return found;
	}
}
