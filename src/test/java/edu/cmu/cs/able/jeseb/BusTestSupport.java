package edu.cmu.cs.able.jeseb;

import java.net.BindException;
import java.net.ServerSocket;
import java.util.Random;

import edu.cmu.cs.able.jeseb.relay.BusRelay;

/** Starts the stand-in relay on free ports that fit the clients' short port numbers. */
public final class BusTestSupport {
	public static short pubPort;
	public static short subPort;

	private BusTestSupport() {
	}

	public static BusRelay startRelay() throws Exception {
		Random random = new Random();
		for (int attempt = 0; ; attempt++) {
			pubPort = (short) (20000 + random.nextInt(12000));
			subPort = (short) (pubPort + 1);
			try {
				return new BusRelay(pubPort, subPort);
			} catch (BindException e) {
				if (attempt > 50)
					throw e;
			}
		}
	}

	/** A listening socket on a free port of at most 32767 (the clients take ports as shorts). */
	public static ServerSocket serverOnShortPort() throws Exception {
		Random random = new Random();
		for (int attempt = 0; ; attempt++) {
			try {
				return new ServerSocket(20000 + random.nextInt(12000));
			} catch (BindException e) {
				if (attempt > 50)
					throw e;
			}
		}
	}

	public static void awaitSubscribers(BusRelay relay, int count) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (relay.subscriberCount() < count && System.currentTimeMillis() < end)
			Thread.sleep(20);
	}
}
