package edu.cmu.cs.able.jeseb;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Symbolizes a JESEB array. This effectively wraps around JAVA's List class.
 * 
 */
public class ArrayDataType extends DataType {
	/**
	 * The array data.
	 */
	private List<DataType> m_data = new ArrayList<DataType>();
	/**
	 * Get the array data.
	 * 
	 * @return the array data.
	 */
	public List<DataType> getArray() {
		// Returns the live list, so callers fill it directly and changes show up on the next
		// write. Elements must be non-null, or writing throws NullPointerException.
		return m_data;
	}
	
	@Override
	public DataTypeCode getTypeCode() {
		return DataTypeCode.ARRAY;
	}

	@Override
	public String toString() {
		return "array(" + m_data + ")";
	}
	
	@Override
	protected void writeSpecificTo(DataOutputStream os) throws IOException {
		if (os == null)
			throw new IllegalArgumentException("is == null");
		
		// Write the size of the array followed by each element.
		os.writeInt(m_data.size());
		
		for (DataType dt : m_data)
			dt.writeTo(os);
	}

	@Override
	protected void readSpecificFrom(DataInputStream is) throws IOException {
		if (is == null)
			throw new IllegalArgumentException("is == null");
		
		// Read the array size followed by each element.
		int size = is.readInt();
		
		// Clearing first means a reused instance is replaced rather than appended to. A zero or
		// negative size leaves the list empty.
		m_data.clear();
		
		for (int i = 0; i < size; ++i)
			m_data.add(DataType.readFrom(is));
	}

}
