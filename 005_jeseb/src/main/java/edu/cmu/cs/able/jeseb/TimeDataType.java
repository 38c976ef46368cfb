package edu.cmu.cs.able.jeseb;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Represents a point in time. On the wire it is written as microseconds since
 * January 1st, 1970, shifted by the local time zone offset.
 * 
 */
public class TimeDataType extends DataType {
	/**
	 * The time value.
	 */
	private Date m_value;

	/**
	 * The default constructor. The default time is now.
	 */
	public TimeDataType() {
		m_value = new Date();
	}

	/**
	 * Construct the data type with a given value.
	 * 
	 * @param value
	 *            - the given value.
	 */
	public TimeDataType(Date value) {
		// The Date is copied in and out so callers cannot change the stored value; null throws
		// NullPointerException.
		m_value = new Date(value.getTime());
	}

	/**
	 * Set the value.
	 * 
	 * @param value
	 *            - the new value.
	 */
	public void setValue(Date value) {
		m_value = new Date(value.getTime());
	}

	/**
	 * Get the value.
	 * 
	 * @return the value.
	 */
	public Date getValue() {
		return new Date(m_value.getTime());
	}

	@Override
	public DataTypeCode getTypeCode() {
		return DataTypeCode.TIME;
	}

	@Override
	public String toString() {
		// Formatted in the default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		
		return "time(" + sdf.format(m_value) + ")";
	}

	@Override
	protected void writeSpecificTo(DataOutputStream os) throws IOException {
		if (os == null)
			throw new IllegalArgumentException("is == null");
		
		TimeZone tz = TimeZone.getDefault();
		// Example: 1,000 ms since the epoch in a zone at UTC+2 (offset 7,200,000 ms) is written as
		// (1,000 + 7,200,000) * 1000 = 7,201,000,000.
		long tzoff = tz.getOffset(m_value.getTime());
		
		// Get the local time representation in microseconds.
		long t = (m_value.getTime() + tzoff) * 1000;
		
		// Write 8 bytes.
		os.writeLong(t);
	}

	@Override
	protected void readSpecificFrom(DataInputStream is) throws IOException {
		if (is == null)
			throw new IllegalArgumentException("is == null");
		
		// Read 8 bytes.
		long t = is.readLong();
		// Reverses the write: divides by 1000, dropping sub-millisecond digits, then subtracts the
		// offset. The offset is looked up at the shifted time, so both ends need the same default
		// zone for the value to come back unchanged.
		TimeZone tz = TimeZone.getDefault();
		
		// Set the value.
		m_value.setTime(t / 1000);
		
		long tzoff = tz.getOffset(m_value.getTime());
		
		m_value.setTime(m_value.getTime() - tzoff);
	}
}
