/*
 * Checks the binary encoding of DataType values, written by writeTo on a DataOutputStream and read
 * back by DataType.readFrom. The tests pin the exact bytes of small values, round-trip a nested
 * record, and check that bad lengths and short input fail with IOException or EOFException.
 */
package edu.cmu.cs.able.jeseb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class DataTypeTest {

	private static byte[] write(DataType dt) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		dt.writeTo(new DataOutputStream(bytes));
		return bytes.toByteArray();
	}

	private static DataType read(byte[] bytes) throws IOException {
		return DataType.readFrom(new DataInputStream(new ByteArrayInputStream(bytes)));
	}

	@Test
	public void wireLayoutIsCodeByteThenBigEndianPayload() throws IOException {
		// Each value is a code byte followed by its payload. 5 as Int32 is code 1 and four bytes.
		// "hi" is code 3, a four-byte length of 2, and one byte per character. An array holding
		// one Int64 of -1 is code 5, a count of 1, element code 2, and eight 0xFF bytes.
		assertArrayEquals(new byte[] {1, 0, 0, 0, 5}, write(new Int32DataType(5)));
		assertArrayEquals(new byte[] {3, 0, 0, 0, 2, 'h', 'i'}, write(new StringDataType("hi")));
		assertArrayEquals(new byte[] {5, 0, 0, 0, 1, 2, -1, -1, -1, -1, -1, -1, -1, -1},
				write(array(new Int64DataType(-1))));
	}

	private static ArrayDataType array(DataType... values) {
		ArrayDataType array = new ArrayDataType();
		array.getArray().addAll(Arrays.asList(values));
		return array;
	}

	@Test
	public void nestedRecordsAndTimesRoundTrip() throws IOException {
		RecordDataType record = new RecordDataType();
		record.getRecord().put("b", array(new StringDataType(""), new Int32DataType(-3)));
		record.getRecord().put("a", new TimeDataType(new Date(1579089600123L)));
		EventDataType event = new EventDataType();
		event.setLocation("lab");
		event.setEndTime(new Date(1579089600000L));
		record.getRecord().put("event", event);

		// Comparing toString checks the whole nested structure in one step; the explicit checks
		// confirm millisecond times, the event's code and its fields.
		RecordDataType back = (RecordDataType) read(write(record));
		assertEquals(record.toString(), back.toString());
		assertEquals(new Date(1579089600123L), ((TimeDataType) back.getRecord().get("a")).getValue());
		EventDataType backEvent = (EventDataType) back.getRecord().get("event");
		assertEquals(DataTypeCode.EVENT, backEvent.getTypeCode());
		assertEquals("lab", backEvent.getLocation());
		assertEquals(new Date(1579089600000L), backEvent.getEndTime());
	}

	@Test
	public void badLengthsAndShortStreamsFail() throws IOException {
		try {
			// Code 3 followed by a length of -1 is rejected with the message Invalid length -1.
			read(new byte[] {3, -1, -1, -1, -1});
			fail("negative string length");
		} catch (IOException e) {
			assertEquals("Invalid length -1.", e.getMessage());
		}
		byte[] record = write(recordOf("key", new StringDataType("value")));
		try {
			// Dropping the last two bytes of a record ends the stream in the middle of a value.
			read(Arrays.copyOf(record, record.length - 2));
			fail("truncated record");
		} catch (EOFException e) {
			// expected
		}
		try {
			// A string declaring a length far beyond its one remaining byte fails with
			// EOFException.
			read(new byte[] {3, 0, 0, 0x27, 0x10, 'x'});
			fail("declared length longer than the stream");
		} catch (EOFException e) {
			// expected
		}
	}

	private static RecordDataType recordOf(String key, DataType value) {
		RecordDataType record = new RecordDataType();
		record.getRecord().put(key, value);
		return record;
	}
}
