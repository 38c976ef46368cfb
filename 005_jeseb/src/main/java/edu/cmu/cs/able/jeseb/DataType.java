package edu.cmu.cs.able.jeseb;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * JESEB data type. A data type is either one of the basic supported types,
 * i.e. integer, long integer, string, time, or an aggregation of data types,
 * an array, or a record, i.e. a map of data type values.
 * 
 */
public abstract class DataType {
	/**
	 * Protected constructor.
	 */
	protected DataType() {
	}
	
	/**
	 * Return the JESEB type code for this data type.
	 * 
	 * @return the JESEB type code for this data type.
	 */
	public abstract DataTypeCode getTypeCode();
	
	/**
	 * Write any data type specific data to the given stream.
	 * 
	 * @param os
	 *            - the data output stream.
	 * @throws IOException
	 *             on I/O exceptions.
	 */
	protected abstract void writeSpecificTo(DataOutputStream os) throws IOException;
	
	/**
	 * Read any data type specific data from the given stream.
	 * 
	 * @param is
	 *            - the data input stream.
	 * @throws IOException
	 *             on I/O exceptions.
	 */
	protected abstract void readSpecificFrom(DataInputStream is) throws IOException;
	
	/**
	 * Write this data type to the given output stream.
	 * 
	 * @param os
	 *            - the output stream. Cannot be null.
	 * 
	 * @throws IOException
	 *             on I/O errors.
	 */
	public final void writeTo(DataOutputStream os) throws IOException {
		// Every value on the wire is one type-code byte followed by that type's own payload;
		// readFrom() relies on this order.
		if (os == null)
			throw new IllegalArgumentException("os == null");
		
		// Write the type code followed by any type-specific data.
		os.write(getTypeCode().toByteCode());
		// Nested values call writeTo again, so each array element and record value carries its own
		// code byte.
		writeSpecificTo(os);
	}
	
	/**
	 * Read a data type from a given input stream.
	 * 
	 * @param is
	 *            - the input stream. Cannot be null.
	 * @return the data type.
	 * @throws IOException
	 *             on I/O errors.
	 */
	public static DataType readFrom(DataInputStream is) throws IOException {
		if (is == null)
			throw new IllegalArgumentException("is == null");
		
		// At end of stream read() returns -1, which matches no type code and ends in the
		// IllegalStateException below.
		DataType read = null;
		
		// Read the type code.
		byte b = (byte) is.read();
		
		// Instantiate the correct data type. Link with any type-specific data
		// as well.
		if (b == DataTypeCode.INT32.toByteCode())
			read = new Int32DataType();
		else if (b == DataTypeCode.INT64.toByteCode())
			read = new Int64DataType();
		else if (b == DataTypeCode.TIME.toByteCode())
			read = new TimeDataType();
		else if (b == DataTypeCode.STRING.toByteCode())
			read = new StringDataType();
		else if (b == DataTypeCode.ARRAY.toByteCode())
			read = new ArrayDataType();
		else if (b == DataTypeCode.RECORD.toByteCode())
			read = new RecordDataType();
		else if (b == DataTypeCode.EVENT.toByteCode())
			read = new EventDataType();
		else {
			// With assertions enabled an unknown code raises AssertionError here. Otherwise an
			// unchecked IllegalStateException is thrown, which callers catching IOException do not
			// catch.
			assert(false);
			throw new IllegalStateException(
				"Type code " + b + " is " + "invalid.");
		}
		
		// Arrays and records call back into readFrom(), so nested payloads are read recursively to
		// their full depth.
		read.readSpecificFrom(is);
		
		return read;
	}
}
