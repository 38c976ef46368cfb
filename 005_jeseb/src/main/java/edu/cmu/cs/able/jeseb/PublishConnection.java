package edu.cmu.cs.able.jeseb;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * Bus-publish connection.
 * 
 */
public class PublishConnection extends BusConnection {
	/**
	 * The logger.
	 */
	private static final Logger LOG = Logger.getLogger(PublishConnection.class);
	/**
	 * Data output stream.
	 */
	private DataOutputStream m_dataout;

	/**
	 * Construct the client. The connection is established in the background.
	 * 
	 * @param host
	 *            - the host where the bus resides. Cannot be null.
	 * @param port
	 *            - the port. Must be greater than zero.
	 */
	public PublishConnection(String host, short port) throws IOException {
		super(host, port);
		
		m_dataout = new DataOutputStream(output());
	}
	
	/**
	 * Only widens shutdown() from protected to public.
	 */
	@Override
	public void shutdown() {
		super.shutdown();
	}
	
	/**
	 * Send a message to the bus.
	 * 
	 * @param dt
	 *            - the data type object. Cannot be null.
	 */
	public synchronized void send(DataType dt) {
		// Synchronized so frames from concurrent senders never interleave. Once shut down, the
		// message is dropped without an error.
		if (dt == null)
			throw new IllegalArgumentException("dt == null");
		
		while (!isShutdown())
			try {
				// Write the data to a byte array.
				ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
				// The value is serialized into memory first, so its length can be written as a
				// 4-byte prefix ahead of the bytes.
				DataOutputStream dataOut = new DataOutputStream(bytesOut);
				
				dt.writeTo(dataOut);
				dataOut.close();
				
				byte[] bytes = bytesOut.toByteArray();
				
				// Write the byte array to the socket.
				m_dataout.writeInt(bytes.length);
				m_dataout.write(bytes);
				
				// On success return from this method.
				return;
			} catch (IOException e) {
				// A failed write closes the socket in the base class, and the whole frame is sent
				// again on the next connection. A partial frame only ever reached the closed
				// socket.
				LOG.info(
					"Failed to send message due to I/O error (" + e.getMessage()
					+ "). Retrying...");
			}
	}
}
