/*
 * Checks the bus client connections over real local sockets. One test publishes through a relay
 * from BusTestSupport and reads the values back. The others accept the client on a ServerSocket
 * and write raw bytes, to control framing, end of stream and reconnection. Subscribers are polled,
 * since receive returns null while no whole value is ready.
 */
package edu.cmu.cs.able.jeseb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Date;

import org.junit.Test;

import edu.cmu.cs.able.jeseb.relay.BusRelay;

public class BusConnectionTest {

	/**
	 * Polls every 10 ms for up to ten seconds and returns null on timeout, so a missing value
	 * fails the test instead of hanging it.
	 */
	private static DataType receive(SubscribeConnection sub) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		DataType dt;
		while ((dt = sub.receive()) == null && System.currentTimeMillis() < end)
			Thread.sleep(10);
		return dt;
	}

	@Test
	public void valuesTravelThroughTheBus() throws Exception {
		BusRelay relay = BusTestSupport.startRelay();
		PublishConnection pub = new PublishConnection("localhost", BusTestSupport.pubPort);
		SubscribeConnection sub = new SubscribeConnection("localhost", BusTestSupport.subPort);
		try {
			// Waits until the relay counts the subscriber, so nothing is published before the
			// relay has it.
			BusTestSupport.awaitSubscribers(relay, 1);

			EventDataType event = new EventDataType();
			event.setType("alarm");
			event.setStartTime(new Date(1579089600000L));
			ArrayDataType array = new ArrayDataType();
			array.getArray().add(new Int64DataType(-1L));
			array.getArray().add(event);

			pub.send(new Int32DataType(42));
			pub.send(array);

			// Values arrive in send order; the nested array keeps its Int64 and event elements,
			// and the event's unset location reads back as null.
			assertEquals(42, ((Int32DataType) receive(sub)).getValue());
			ArrayDataType got = (ArrayDataType) receive(sub);
			assertEquals(-1L, ((Int64DataType) got.getArray().get(0)).getValue());
			EventDataType gotEvent = (EventDataType) got.getArray().get(1);
			assertEquals("alarm", gotEvent.getType());
			assertEquals(new Date(1579089600000L), gotEvent.getStartTime());
			assertNull(gotEvent.getLocation());
		} finally {
			pub.shutdown();
			sub.shutdown();
			relay.close();
		}
	}

	/**
	 * A frame is a four-byte big-endian length, written by DataOutputStream.writeInt, followed by
	 * the value's serialized bytes.
	 */
	private static byte[] frame(DataType dt) throws Exception {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		dt.writeTo(new DataOutputStream(body));
		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(frame);
		out.writeInt(body.size());
		out.write(body.toByteArray());
		return frame.toByteArray();
	}

	@Test
	public void receiveWaitsForWholeFramesAndSkipsABadSize() throws Exception {
		ServerSocket server = BusTestSupport.serverOnShortPort();
		// Ports from serverOnShortPort are at most 31999, so the cast to short keeps the port
		// positive.
		SubscribeConnection sub = new SubscribeConnection("localhost", (short) server.getLocalPort());
		try {
			server.setSoTimeout(10000);
			Socket bus = server.accept();
			OutputStream out = bus.getOutputStream();

			byte[] frame = frame(new StringDataType("hello"));
			// These six bytes are the length plus two body bytes: receive returns null and holds
			// on to them, because the rest of the frame then completes the same string.
			out.write(frame, 0, 6);
			out.flush();
			Thread.sleep(100);
			assertNull(sub.receive());
			out.write(frame, 6, frame.length - 6);
			out.flush();
			assertEquals("hello", ((StringDataType) receive(sub)).getValue());

			// A size of -1 comes before a good frame; the subscriber skips it and still delivers
			// 7.
			new DataOutputStream(out).writeInt(-1);
			out.write(frame(new Int32DataType(7)));
			out.flush();
			assertEquals(7, ((Int32DataType) receive(sub)).getValue());
			bus.close();
		} finally {
			sub.shutdown();
			server.close();
		}
	}

	@Test(timeout = 10000)
	public void endOfStreamDropsTheConnectionAndReconnects() throws Exception {
		ServerSocket server = BusTestSupport.serverOnShortPort();
		BusConnection connection = new BusConnection("localhost", (short) server.getLocalPort());
		try {
			// The first connection is closed at once, so the read hits end of stream; the
			// connection then reconnects, and the read on the second accepted socket gets the byte
			// 7.
			server.accept().close();
			assertThrows(EOFException.class, () -> connection.input().read());
			Socket bus = server.accept();
			bus.getOutputStream().write(7);
			assertEquals(7, connection.input().read());
			bus.close();
		} finally {
			connection.shutdown();
			server.close();
		}
	}

	@Test(timeout = 10000)
	public void shutdownReleasesASenderWaitingForAConnection() throws Exception {
		// Port 1 is expected to have no listener, so the send keeps waiting for a connection;
		// shutdown has to release it, or join hangs until the timeout fails the test.
		final PublishConnection pub = new PublishConnection("localhost", (short) 1);
		Thread sender = new Thread(() -> pub.send(new Int32DataType(1)));
		sender.start();
		Thread.sleep(200);
		pub.shutdown();
		sender.join();
	}
}
