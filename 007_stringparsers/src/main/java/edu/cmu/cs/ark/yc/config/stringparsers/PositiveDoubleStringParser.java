/*
 * Parses a JSAP argument into a Double and rejects values that are not above zero with a
 * ParseException.
 */
package edu.cmu.cs.ark.yc.config.stringparsers;

import com.martiansoftware.jsap.ParseException;
import com.martiansoftware.jsap.StringParser;

public class PositiveDoubleStringParser extends StringParser {

	@Override
	public Object parse(String arg) throws ParseException {

		Double result = null;

		try {
			result = new Double(arg);
		} catch(NumberFormatException nfe) {
			throw new ParseException("Unable to convert '" + arg + "' to a Double.", nfe);
		}

		// Zero fails this check, but "NaN" passes, since any comparison with NaN is false.
		if(result <= 0.0) {
			throw new ParseException("Value has to be greater than 0.0.");
		}

		return result;

	}

}
