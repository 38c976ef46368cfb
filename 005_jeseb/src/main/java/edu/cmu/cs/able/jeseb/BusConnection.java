package edu.cmu.cs.able.jeseb;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import org.apache.log4j.Logger;

/**
 * A robust I/O connection. If a connection fails (I/O fails) then the socket
 * is closed and the connection is initiated again. Once the connection is
 * established I/O will proceed normally.
 * 
 */
public class BusConnection {
	/**
	 * Retry timeout when trying to establish connection, in milliseconds.
	 */
	private static final long RETRY_INTERVAL_MS = 250;
	
	/**
	 * The logger.
	 */
	private static final Logger LOG = Logger.getLogger(BusConnection.class);
	/**
	 * The host to connect to.
	 */
	private String m_host;
	/**
	 * The port.
	 */
	private short m_port;
	/**
	 * Whether the client is shutdown.
	 */
	private boolean m_shutdown;
	/**
	 * The socket. If this is null, we are currently not connected.
	 */
	private Socket m_socket;
	/**
	 * The input stream.
	 */
	private InputStream m_input;
	/**
	 * The output stream.
	 */
	private OutputStream m_output;
	
	/**
	 * Construct the connection.
	 * 
	 * Host must be non-null, non-empty, and port must be greater than zero.
	 * 
	 * @param host
	 *            - the remote host.
	 * @param port
	 *            - the remote port.
	 */
	protected BusConnection(String host, short port) {
		// These checks run only when assertions are enabled. The port is a short, so only 1 to
		// 32767 can be given.
		assert(host != null);
		assert(host.length() > 0);
		assert(port > 0);
		
		m_host = host;
		m_port = port;
		m_shutdown = false;
		m_socket = null;
		
		// Start looping thread which keeps the connection up.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// This thread runs until shutdown and is the only place that opens sockets;
				// readers and writers just wait for it.
				keepConnectionUp();
			}
		}).start();
		
		// Initialize the input stream.
		m_input = new InputStream() {
			@Override
			public int read() throws IOException {
				// Every byte goes through the synchronized socket methods, so the socket can be
				// replaced after a reconnect without callers noticing.
				return socketRead();
			}
			
			@Override
			public int available() throws IOException {
				return socketAvailable();
			}
		};
		
		// Initialize the output stream.
		m_output = new OutputStream() {
			@Override
			public void write(int b) throws IOException {
				socketWrite(b);
			}
		};
	}
	
	
	/**
	 * Return the bus connection's input stream.
	 * 
	 * @return the bus connection's input stream.
	 */
	protected InputStream input() {
		return m_input;
	}
	
	/**
	 * Return the bus connection's output stream.
	 * 
	 * @return the bus connection's output stream.
	 */
	protected OutputStream output() {
		return m_output;
	}
	
	/**
	 * Shutdown the connection.
	 */
	protected synchronized void shutdown() {
		m_shutdown = true;
		
		if (m_socket != null) {
			try {
				m_socket.close();
			} catch (IOException e) {
				LOG.error("Error while closing socket (" + e.getMessage() + ")");
			}
			
			m_socket = null;
		}
		
		// Wakes the keeper thread so its loop sees the flag and ends without waiting out the retry
		// interval.
		notifyAll();
	}
	
	/**
	 * Whether this client is shutdown.
	 * 
	 * @return true if the client is shutdown.
	 */
	protected synchronized boolean isShutdown() {
		return m_shutdown;
	}
	
	
	/**
	 * Keep the connection up.
	 * 
	 * This method is not to be called directly by users of this class.
	 */
	private synchronized void keepConnectionUp() {
		// Runs on its own thread. wait() releases the monitor, so the other synchronized methods
		// run between attempts. connect() runs with the monitor held, so reads and writes wait
		// while an attempt is in progress.
		LOG.info("Starting bus connection to " + m_host + ":" + m_port + ".");
		
		// Keep trying to establish the connection.
		while (!m_shutdown) {
			if (m_socket == null) {
				try {
					connect();
				} catch (IOException e) {
					LOG.info("Failed to connect (" + e.getMessage() + ").");
				}
			}
			
			// notifyAll from ioClose or shutdown cuts the wait short, so a lost connection is
			// retried at once instead of after up to 250 ms.
			try {
				if (m_socket == null) {
					LOG.info("Waiting for 250ms");
					wait(RETRY_INTERVAL_MS);
				} else
					wait(RETRY_INTERVAL_MS);
			} catch (InterruptedException e) {
				LOG.warn("Unexpected thread interruption.");
			}
		}
	}
	
	/**
	 * Do they actual connection.
	 * 
	 * @throws IOException
	 *             if connection could not be established.
	 */
	private void connect() throws IOException {
		// Consistency checks.
		synchronized(this) {
			// connect() is only reached when no socket is held.
			assert(m_socket == null);
		}
		
		// Create the socket. This may take a while if the remote side isn't up
		// yet.
		Socket s = new Socket(m_host, m_port);
		
		LOG.info("Connection to " + m_host + ":" + m_port + " successful.");
		
		// If connection succeeded, update the socket to point to the newly created
		// one.
		synchronized(this) {
			// The socket is set under the lock, then notifyAll releases any reader or writer
			// waiting for a connection.
			m_socket = s;
			notifyAll();
		}
	}
	
	/**
	 * Close the socket, assuming it is still open and cancel all related reading
	 * and writing calls.
	 * 
	 * @param ex
	 *            - the exception that triggered this close.
	 * 
	 */
	private synchronized void ioClose(IOException ex) {
		// Consistency checks.
		assert(ex != null);
		assert(m_socket != null);
		
		LOG.info(
			"I/O exception caught (" + ex.getMessage() + "): closing "
			+ "network connection.");
			
		try {
			m_socket.close();
		} catch (IOException e) {
			LOG.info("I/O exception while closing socket (" + e.getMessage() + ").");
		}
			
		// A null socket is what makes the keeper thread reconnect on its next pass. Until then,
		// the next read or write blocks.
		m_socket = null;
		
		notifyAll();
	}
	
	/**
	 * Blocks until there is a connection, and returns its socket.
	 * 
	 * @return the connected socket.
	 * @throws IOException
	 *             if the bus connection was shutdown, also while waiting.
	 */
	private synchronized Socket awaitSocket() throws IOException {
		// Woken by notifyAll from connect() or shutdown(); an interrupt is logged and the wait
		// resumes.
		while (m_socket == null && !m_shutdown)
			try {
				wait();
			} catch (InterruptedException e) {
				LOG.warn("Unexpected thread interruption.");
			}
		
		if (m_shutdown)
			throw new IOException("Socket shutdown.");
		
		return m_socket;
	}

	/**
	 * Read a byte from the bus connection. Blocks until such byte is available.
	 * 
	 * @return the byte.
	 * @throws IOException
	 *             if the bus connection was shutdown or it could not complete
	 *             reading the requested amount.
	 */
	private int socketRead() throws IOException {
		Socket s = awaitSocket();
		
		// The blocking read runs without the monitor, so writes, shutdown and reconnection proceed.
		try {
			int b = s.getInputStream().read();
			if (b < 0)
				throw new EOFException("Connection closed by the remote side.");
			return b;
		} catch (IOException e) {
			// The socket is dropped before rethrowing, so the caller's retry goes to a new
			// connection. The end of the stream is such a failure too.
			synchronized (this) {
				if (m_socket == s)
					ioClose(e);
			}
			throw e;
		}
	}

	/**
	 * Determine the number of bytes available in a stream. Blocks if no
	 * connection is currently available.
	 * 
	 * @return the number of bytes available in a stream.
	 * @throws IOException
	 *             if the bus was shutdown or it could not complete reading the
	 *             requested amount.
	 */
	private synchronized int socketAvailable() throws IOException {
		Socket s = awaitSocket();
		try {
			return s.getInputStream().available();
		} catch (IOException e) {
			ioClose(e);
			throw e;
		}
	}

	/**
	 * Write a byte to the bus connection.
	 * 
	 * @param b
	 *            - thebyte
	 * 
	 * @throws IOException
	 *             if the bus connection was shutdown or it could not complete
	 *             reading the requested amount.
	 */
	private synchronized void socketWrite(int b) throws IOException {
		Socket s = awaitSocket();
		try {
			s.getOutputStream().write(b);
		} catch (IOException e) {
			ioClose(e);
			throw e;
		}
	}
}
