package edu.cmu.cs.able.jeseb;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

/**
 * Represents a string, encoded with the platform's default charset.
 * 
 */
public class StringDataType extends DataType {
	/**
	 * The string.
	 */
	private String m_value;

	/**
	 * The default constructor. The default value is empty string.
	 */
	public StringDataType() {
		m_value = "";
	}

	/**
	 * Construct the data type with a given value.
	 * 
	 * @param value
	 *            - the given value.
	 */
	public StringDataType(String value) {
		// A null value is stored as given; writeSpecificTo then throws NullPointerException.
		m_value = value;
	}

	/**
	 * Set the value.
	 * 
	 * @param value
	 *            - the new value.
	 */
	public void setValue(String value) {
		m_value = value;
	}

	/**
	 * Get the value.
	 * 
	 * @return the value.
	 */
	public String getValue() {
		return m_value;
	}

	@Override
	public DataTypeCode getTypeCode() {
		return DataTypeCode.STRING;
	}

	@Override
	public String toString() {
		return "string(" + m_value + ")";
	}

	@Override
	protected void writeSpecificTo(DataOutputStream os) throws IOException {
		// The length prefix counts encoded bytes, not characters: under UTF-8, "é" is one
		// character but is written as 2 bytes. Both ends must use the same default charset.
		if (os == null)
			throw new IllegalArgumentException("is == null");
		
		// Get the string as bytes.
		byte[] data = m_value.getBytes();
		
		// Write the size and then the data itself.
		os.writeInt(data.length);
		os.write(data);
	}

	@Override
	protected void readSpecificFrom(DataInputStream is) throws IOException {
		if (is == null)
			throw new IllegalArgumentException("is == null");
		
		// Get the size.
		int size = is.readInt();
		
		// Read the data into a buffer and then convert it to string.
		byte[] data = readBytes(is, size);
		
		// A size of 0 gives the empty string. The bytes are decoded with this side's default
		// charset.
		m_value = new String(data);
	}
	
	/**
	 * Read the given number of bytes, growing the buffer only as data arrives.
	 * 
	 * @param is
	 *            - the data input stream.
	 * @param size
	 *            - the number of bytes to read.
	 * @return the bytes read.
	 * @throws IOException
	 *             on I/O errors or an invalid size.
	 */
	private static byte[] readBytes(DataInputStream is, int size) throws IOException {
		if (size < 0)
			throw new IOException("Invalid length " + size + ".");
		
		// This works the same way as in RecordDataType: at most 4096 bytes per read, so the
		// declared size is never allocated before the data arrives. A short stream throws
		// EOFException.
		byte[] chunk = new byte[Math.min(size, 4096)];
		ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
		int remaining = size;
		
		while (remaining > 0) {
			int n = is.read(chunk, 0, Math.min(remaining, chunk.length));
			if (n < 0)
				throw new EOFException();
			out.write(chunk, 0, n);
			remaining -= n;
		}
		
		return out.toByteArray();
	}
}
