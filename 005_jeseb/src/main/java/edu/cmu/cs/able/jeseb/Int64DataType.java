package edu.cmu.cs.able.jeseb;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Represents a 64-bit integer.
 * 
 */
public class Int64DataType extends DataType {
	/**
	 * The 64-bit integer.
	 */
	private long m_value;

	/**
	 * The default constructor. The default value is zero.
	 */
	public Int64DataType() {
		m_value = 0;
	}

	/**
	 * Construct the data type with a given value.
	 * 
	 * @param value
	 *            - the given value.
	 */
	public Int64DataType(long value) {
		m_value = value;
	}

	/**
	 * Set the value.
	 * 
	 * @param value
	 *            - the new value.
	 */
	public void setValue(long value) {
		m_value = value;
	}

	/**
	 * Get the value.
	 * 
	 * @return the value.
	 */
	public long getValue() {
		return m_value;
	}

	@Override
	public DataTypeCode getTypeCode() {
		return DataTypeCode.INT64;
	}

	@Override
	public String toString() {
		return "int64(" + m_value + ")";
	}

	/**
	 * The payload is exactly 8 bytes, high byte first; with its type-code byte a value takes 9
	 * bytes. The value -1 is sent as eight FF bytes.
	 */
	@Override
	protected void writeSpecificTo(DataOutputStream os) throws IOException {
		if (os == null)
			throw new IllegalArgumentException("is == null");

		// Write 8 bytes.
		os.writeLong(m_value);
	}

	/**
	 * Reads exactly 8 bytes; a stream that ends early throws EOFException.
	 */
	@Override
	protected void readSpecificFrom(DataInputStream is) throws IOException {
		if (is == null)
			throw new IllegalArgumentException("is == null");

		// Read 8 bytes.
		m_value = is.readLong();
	}
}
