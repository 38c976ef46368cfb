/*
 * Checks three custom JSAP string parsers by registering them on flagged options and parsing whole
 * command lines: a positive integer parser, a positive double parser and a key-value parser with
 * its default or a given delimiter. commandLine builds the option set, successful parses are read
 * back through JSAPResult getters and the KeyValueParser static helpers, and rejected values are
 * checked through the first error message JSAP collects.
 */
package edu.cmu.cs.ark.yc.config.stringparsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.martiansoftware.jsap.FlaggedOption;
import com.martiansoftware.jsap.JSAP;
import com.martiansoftware.jsap.JSAPResult;
import com.martiansoftware.jsap.ParseException;

import java.util.AbstractMap.SimpleEntry;
import java.util.Iterator;

import org.junit.Test;

public class StringParsersTest {

	/**
	 * The weight option allows repeated declarations, so its values are read back as an array;
	 * pair passes ':' as its delimiter, while the weight values show the default one is '='.
	 */
	private static JSAP commandLine() throws Exception {
		JSAP jsap = new JSAP();
		jsap.registerParameter(new FlaggedOption("iterations").setLongFlag("iterations")
				.setStringParser(new PositiveIntegerStringParser()));
		jsap.registerParameter(new FlaggedOption("rate").setLongFlag("rate")
				.setStringParser(new PositiveDoubleStringParser()));
		jsap.registerParameter(new FlaggedOption("weight").setLongFlag("weight").setAllowMultipleDeclarations(true)
				.setStringParser(new KeyValueParser()));
		jsap.registerParameter(new FlaggedOption("pair").setLongFlag("pair")
				.setStringParser(new KeyValueParser(":")));
		return jsap;
	}

	/**
	 * Returns the first collected error message, or an empty string when there is none, so the
	 * assertions can pass it as their failure text without a null check.
	 */
	private static String firstError(JSAPResult r) {
		Iterator<?> it = r.getErrorMessageIterator();
		return it.hasNext() ? it.next().toString() : "";
	}

	@Test
	public void jsapCommandLineUsesTheThreeParsers() throws Exception {
		// 0x10 parses to 16, so the integer parser accepts hexadecimal; b=-2.5 is accepted because
		// a negative value after the delimiter is allowed by the key-value parser.
		JSAPResult r = commandLine().parse("--iterations 0x10 --rate 0.5 --weight a=1 --weight b=-2.5 --pair lr:0.1");
		assertTrue(r.success());
		assertEquals(16, r.getInt("iterations"));
		assertEquals(0.5, r.getDouble("rate"), 0);
		// Values of the repeated option come back in command-line order, so index 1 holds the
		// second --weight.
		SimpleEntry<String, Double>[] w = KeyValueParser.getKeyValueArray("weight", r);
		assertEquals(2, w.length);
		assertEquals("b", w[1].getKey());
		assertEquals(-2.5, w[1].getValue(), 0);
		SimpleEntry<String, Double> p = KeyValueParser.getKeyValue("pair", r);
		assertEquals("lr", p.getKey());
		assertEquals(0.1, p.getValue(), 0);
	}

	@Test
	public void badValuesBecomeJsapErrors() throws Exception {
		JSAP jsap = commandLine();
		// Zero fails the greater-than-zero rule, and a decimal fails conversion to an integer.
		JSAPResult r = jsap.parse("--iterations 0");
		assertFalse(r.success());
		assertTrue(firstError(r), firstError(r).contains("Value has to be greater than 0."));
		r = jsap.parse("--iterations 1.5");
		assertTrue(firstError(r), firstError(r).contains("Unable to convert '1.5' to an Integer."));
		// Negative zero fails the greater-than-zero rule of the double parser just like zero
		// would.
		r = jsap.parse("--rate -0.0");
		assertTrue(firstError(r), firstError(r).contains("Value has to be greater than 0.0."));
		r = jsap.parse("--rate x");
		assertTrue(firstError(r), firstError(r).contains("Unable to convert 'x' to a Double."));
		// A value with no delimiter fails as a whole pair, while one with two delimiters fails on
		// its value part instead.
		r = jsap.parse("--weight novalue");
		assertTrue(firstError(r), firstError(r).contains("Unable to parse key-value pair in \"novalue\"."));
		r = jsap.parse("--weight w=1=2");
		assertTrue(firstError(r), firstError(r).contains("Unable to parse value in \"w=1=2\"."));
	}

	@Test
	public void delimiterIsARegularExpression() throws Exception {
		// An unescaped '|' is regular-expression alternation, not a literal bar, so parse throws
		// ParseException; the escaped form splits the text into the pair a=1.0.
		try {
			new KeyValueParser("|").parse("a|1");
			fail();
		} catch (ParseException e) {
		}
		assertEquals(new SimpleEntry<String, Double>("a", 1.0), new KeyValueParser("\\|").parse("a|1"));
	}
}
