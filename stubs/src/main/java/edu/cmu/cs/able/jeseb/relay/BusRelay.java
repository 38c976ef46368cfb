// Stand-in for the jeseb bus server process (not available): a plain relay on two TCP ports.
// Frames (4-byte big-endian length + body) arriving on the publish port go to every connected
// subscriber; frames that subscribers send (their keep-alives) are read and dropped.
package edu.cmu.cs.able.jeseb.relay;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BusRelay {
	private final ServerSocket m_pub;
	private final ServerSocket m_sub;
	private final List<Socket> m_subscribers = new CopyOnWriteArrayList<Socket>();
	private final List<Socket> m_publishers = new CopyOnWriteArrayList<Socket>();

	public BusRelay(int pubPort, int subPort) throws IOException {
		m_pub = new ServerSocket(pubPort);
		try {
			m_sub = new ServerSocket(subPort);
		} catch (IOException e) {
			m_pub.close();
			throw e;
		}
		accept(m_pub, true);
		accept(m_sub, false);
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 2) {
			System.out.println("Arguments: <pub port> <sub port>");
			return;
		}
		new BusRelay(Integer.parseInt(args[0]), Integer.parseInt(args[1]));
		System.out.println("Relaying frames from port " + args[0] + " to port " + args[1] + ".");
		// The relay threads are daemons: main stays until the process is killed.
		Thread.currentThread().join();
	}

	/** Number of connected subscribers. */
	public int subscriberCount() {
		return m_subscribers.size();
	}

	public void close() throws IOException {
		m_pub.close();
		m_sub.close();
		for (Socket s : m_subscribers)
			s.close();
		for (Socket s : m_publishers)
			s.close();
	}

	private void accept(final ServerSocket server, final boolean publisher) {
		start(new Runnable() {
			public void run() {
				try {
					while (true) {
						Socket s = server.accept();
						(publisher ? m_publishers : m_subscribers).add(s);
						read(s, publisher);
					}
				} catch (IOException e) {
					// server socket closed
				}
			}
		});
	}

	private void read(final Socket s, final boolean publisher) {
		start(new Runnable() {
			public void run() {
				try {
					DataInputStream in = new DataInputStream(s.getInputStream());
					while (true) {
						int size = in.readInt();
						if (size < 0)
							throw new IOException("Invalid message size " + size + ".");
						byte[] body = new byte[size];
						in.readFully(body);
						if (publisher)
							forward(body);
					}
				} catch (IOException e) {
					drop(s);
				}
			}
		});
	}

	private void forward(byte[] body) {
		for (Socket s : m_subscribers) {
			try {
				synchronized (s) {
					DataOutputStream out = new DataOutputStream(s.getOutputStream());
					out.writeInt(body.length);
					out.write(body);
					out.flush();
				}
			} catch (IOException e) {
				drop(s);
			}
		}
	}

	private void drop(Socket s) {
		m_subscribers.remove(s);
		m_publishers.remove(s);
		try {
			s.close();
		} catch (IOException e) {
			// already closed
		}
	}

	private static void start(Runnable r) {
		Thread t = new Thread(r);
		t.setDaemon(true);
		t.start();
	}
}
