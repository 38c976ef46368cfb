/*
 * JSAP parser that turns an argument such as "alpha=0.5" into a SimpleEntry holding a String key
 * and a Double value. The static helpers cast the parsed objects back out of a JSAPResult.
 */
package edu.cmu.cs.ark.yc.config.stringparsers;

import com.martiansoftware.jsap.JSAPResult;
import com.martiansoftware.jsap.ParseException;
import com.martiansoftware.jsap.StringParser;

import java.util.AbstractMap.SimpleEntry;

public class KeyValueParser extends StringParser {
	public String delimiter = "=";

	public static SimpleEntry<String, Double> getKeyValue(String id, JSAPResult result) {
		return (SimpleEntry<String, Double>) result.getObject(id);
	}
	public static SimpleEntry<String, Double>[] getKeyValueArray(String id, JSAPResult result) {
		Object[] obj_arr = result.getObjectArray(id);
		SimpleEntry[] se_arr = new SimpleEntry[obj_arr.length];
		for (int i=0; i<obj_arr.length; i++) {
			se_arr[i] = (SimpleEntry<String, Double>)obj_arr[i];
		}
		return se_arr;
	}

	public KeyValueParser(String delimiter) {
		setDelimiter(delimiter);
	}
	public KeyValueParser() { }

	@Override
	public Object parse(String arg) throws ParseException {
		try {
			// The split stops at the first match, so "a=1=2" gives key "a" and value "1=2", which
			// fails as a number. The delimiter is a regex. Without a delimiter there is only one
			// field, and the generic catch below reports the index error.
			String[] fields = arg.split(delimiter, 2);
			return new SimpleEntry<String, Double>(fields[0], Double.parseDouble(fields[1]));
		} catch(NumberFormatException nfe) {
			throw new ParseException("Unable to parse value in \"" + arg + "\".", nfe);
		} catch(Exception e) {
			throw new ParseException("Unable to parse key-value pair in \"" + arg + "\".", e);
		}
	}

	public void setDelimiter(String delimiter) {
		this.delimiter = delimiter;
	}

}
