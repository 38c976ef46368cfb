package edu.cmu.cs.able.jeseb;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Represents a 32-bit integer.
 * 
 */
public class Int32DataType extends DataType {
	/**
	 * The 32-bit integer.
	 */
	private int m_value;

	/**
	 * The default constructor. The default value is zero.
	 */
	public Int32DataType() {
		m_value = 0;
	}

	/**
	 * Construct the data type with a given value.
	 * 
	 * @param value
	 *            - the given value.
	 */
	public Int32DataType(int value) {
		m_value = value;
	}

	/**
	 * Set the value.
	 * 
	 * @param value
	 *            - the new value.
	 */
	public void setValue(int value) {
		m_value = value;
	}

	/**
	 * Get the value.
	 * 
	 * @return the value.
	 */
	public int getValue() {
		return m_value;
	}

	@Override
	public DataTypeCode getTypeCode() {
		return DataTypeCode.INT32;
	}

	@Override
	public String toString() {
		return "int32(" + m_value + ")";
	}

	/**
	 * The payload is exactly 4 bytes, high byte first. The value 1 is sent as 00 00 00 01, and
	 * with its type-code byte the whole value takes 5 bytes.
	 */
	@Override
	protected void writeSpecificTo(DataOutputStream os) throws IOException {
		if (os == null)
			throw new IllegalArgumentException("is == null");

		// Write 4 bytes.
		os.writeInt(m_value);
	}

	/**
	 * Reads exactly 4 bytes; a stream that ends early throws EOFException.
	 */
	@Override
	protected void readSpecificFrom(DataInputStream is) throws IOException {
		if (is == null)
			throw new IllegalArgumentException("is == null");

		// Read 4 bytes.
		m_value = is.readInt();
	}

}
