package edu.cmu.cs.able.jeseb;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Bus subscribe connection.
 * 
 */
public class SubscribeConnection extends BusConnection {
	/**
	 * The logger.
	 */
	private static final Logger LOG = Logger.getLogger(SubscribeConnection.class);
	/**
	 * The connection check interval, in milliseconds.
	 */
	private static final long CONNECTION_CHECK_MS = 1000;
	/**
	 * Data input stream.
	 */
	private DataInputStream m_datain;
	/**
	 * The last read JESEB data type message size.
	 */
	private int m_size;
	/**
	 * Last connection check time, in ms.
	 */
	private long m_lastCheck;

	/**
	 * Construct the client.
	 * 
	 * @param host
	 *            - the host where the bus resides. Cannot be null.
	 * @param port
	 *            - the port. Must be greater than zero.
	 */
	public SubscribeConnection(String host, short port) {
		super(host, port);
		
		// Initialize the state.
		m_datain = new DataInputStream(input());
		m_size = 0;
		// The first keep-alive goes out only once more than a second has passed since
		// construction.
		m_lastCheck = new Date().getTime();
	}
	
	@Override
	public void shutdown() {
		super.shutdown();
	}
	
	/**
	 * Receive a data type. Blocks only while no connection is available.
	 * 
	 * @return the data type read or null if no complete message is available
	 *         yet.
	 */
	public DataType receive() {
		// Loops only to retry after an I/O error; otherwise every pass returns. After shutdown it
		// returns null.
		while (!isShutdown())
			try {
				// Determine if we should check the connection now.
				long now = new Date().getTime();
				
				// At most once per second a framed Int32 zero is written; its 5-byte body gives
				// the frame 00 00 00 05 01 00 00 00 00. A failed write drops the socket, so a dead
				// connection is noticed even when nothing is being received.
				if (now > m_lastCheck + CONNECTION_CHECK_MS) {
					m_lastCheck = now;

					// Write the data to a byte array.
					ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
					DataOutputStream dataOut = new DataOutputStream(bytesOut);

					new Int32DataType(0).writeTo(dataOut);
					dataOut.close();

					byte[] bytes = bytesOut.toByteArray();

					// Write the byte array to the socket.
					DataOutputStream dos = new DataOutputStream(output());

					dos.writeInt(bytes.length);
					dos.write(bytes);
				}
				
				// Read the data type size if not known yet. If it is known,
				// then when we should be done when we have at least that
				// number of bytes available to read.
				if (m_size == 0 && m_datain.available() < 4)
					return null;
				else if (m_size == 0) {
					// The size is kept across calls, so once the header is consumed a later call
					// waits only for the body.
					m_size = m_datain.readInt();
					if (m_size < 0) {
						int invalid = m_size;
						// Reset before throwing so the next pass reads a fresh header; the
						// IOException is caught below and logged.
						m_size = 0;
						throw new IOException("Invalid message size " + invalid + ".");
					}
					assert(m_size > 0);
				}
				
				if (m_size > 0 && m_datain.available() < m_size)
					return null;
				
				// Create a byte array of the stipulated size.
				byte[] data = new byte[m_size];
				
				// Read the data into the byte array.
				m_datain.read(data);
				
				// Reset the data type size.
				m_size = 0;
				
				// Read the data type.
				ByteArrayInputStream input = new ByteArrayInputStream(data);
				DataInputStream in = new DataInputStream(input);
				
				// The body is parsed from memory, so a malformed body never leaves the socket
				// stream part way through a message.
				return DataType.readFrom(in);
			} catch (IOException e) {
				m_size = 0;
				LOG.info(
					"Failed to read message due to I/O error (" + e.getMessage()
					+ "). Retrying...");
			}
		
		return null;
	}
}
