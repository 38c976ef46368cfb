package edu.cmu.cs.able.jeseb;

/**
 * JESEB supported data types.
 * 
 */
public enum DataTypeCode {
	/**
	 * 32-bit signed integer.
	 */
	INT32 {
		// These byte values are the wire encoding that readFrom() matches against. They must stay
		// unique and unchanged for both ends to agree.
		public byte toByteCode() {
			return 1;
		}
	},
	/**
	 * 64-bit signed integer.
	 */
	INT64 {
		public byte toByteCode() {
			return 2;
		}
	},
	/**
	 * Unicode string.
	 */
	STRING {
		public byte toByteCode() {
			return 3;
		}
	},
	/**
	 * Time value.
	 */
	TIME {
		public byte toByteCode() {
			return 4;
		}
	},
	/**
	 * Array of data type values.
	 */
	ARRAY {
		public byte toByteCode() {
			return 5;
		}
	},
	/**
	 * Record, i.e. map of data type values.
	 */
	RECORD {
		public byte toByteCode() {
			return 6;
		}
	},
	/**
	 * An event. Events are stored as a special type of record.
	 */
	EVENT {
		// EVENT has its own code although its payload is a record, so events come back as
		// EventDataType rather than plain records.
		public byte toByteCode() {
			return 7;
		}
	};
	
	/**
	 * Convert data type code to a byte for communication purposes. The byte is
	 * essentially a unique identified for the type.
	 * 
	 * @return the byte code identifier.
	 */
	public abstract byte toByteCode();
}
