/*
 * Parses a JSAP argument into an Integer above zero and throws ParseException otherwise.
 */
package edu.cmu.cs.ark.yc.config.stringparsers;

import com.martiansoftware.jsap.ParseException;
import com.martiansoftware.jsap.StringParser;

public class PositiveIntegerStringParser extends StringParser {

	@Override
	public Object parse(String arg) throws ParseException {

		Integer result = null;

		try {
			// decode also reads hex and octal, so "0x10" gives 16 and "010" gives 8.
			result = Integer.decode(arg);
		} catch(NumberFormatException nfe) {
			throw new ParseException("Unable to convert '" + arg + "' to an Integer.", nfe);
		}

		if(result <= 0) {
			throw new ParseException("Value has to be greater than 0.");
		}

		return result;

	}

}
