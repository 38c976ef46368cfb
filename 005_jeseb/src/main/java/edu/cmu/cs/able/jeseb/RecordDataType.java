package edu.cmu.cs.able.jeseb;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Represents a JESEB record, which is essentially a JAVA Map with the exception
 * that the keys must be strings instead of any data type. Otherwise, this
 * class contains no additional functionality.
 * 
 */
public class RecordDataType extends DataType {
	/**
	 * The record data.
	 */
	private Map<String, DataType> m_data = new TreeMap<String, DataType>();
	
	/**
	 * Get the record data.
	 * 
	 * @return the record data.
	 */
	public Map<String, DataType> getRecord() {
		// Returns the live map. The TreeMap keeps keys sorted, so entries are always written in
		// key order. Keys and values must be non-null.
		return m_data;
	}
	
	@Override
	public DataTypeCode getTypeCode() {
		return DataTypeCode.RECORD;
	}

	@Override
	public String toString() {
		return "map(" + m_data + ")";
	}

	@Override
	protected void writeSpecificTo(DataOutputStream os) throws IOException {
		if (os == null)
			throw new IllegalArgumentException("is == null");
		
		// Write the number of entries in the record, each entry being
		// a length-prefixed string followed by any data type.
		os.writeInt(m_data.size());
		
		for (String k : m_data.keySet()) {
			// Keys use the platform default charset, and the prefix counts bytes, not characters;
			// both ends must share the charset.
			byte[] kdata = k.getBytes();
			
			os.writeInt(kdata.length);
			os.write(kdata);
			
			m_data.get(k).writeTo(os);
		}
	}

	@Override
	protected void readSpecificFrom(DataInputStream is) throws IOException {
		if (is == null)
			throw new IllegalArgumentException("is == null");
		
		int size = is.readInt();
		
		m_data.clear();
		
		for (int i = 0; i < size; ++i) {
			// Read the length of the string.
			int l = is.readInt();
			
			// Read the string itself as well as the corresponding data type.
			byte[] b = readBytes(is, l);
			// If a key is read twice, the later value is kept.
			m_data.put(new String(b), DataType.readFrom(is));
		}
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
		
		// The buffer is capped at 4096 bytes and the output grows only as bytes arrive. A large
		// declared length on a short stream therefore ends in EOFException instead of a huge
		// allocation. For size 10000, at least three reads are made; size 0 returns an empty
		// array.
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
