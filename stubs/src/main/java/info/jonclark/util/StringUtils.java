// Stand-in for info.jonclark.util.StringUtils (a library no registry serves): the string helpers
// the letras tools call.
package info.jonclark.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

public class StringUtils {

	public static String getStackTrace(Throwable t) {
		StringWriter writer = new StringWriter();
		t.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}

	/** Splits on white space, dropping empty tokens. */
	public static String[] tokenize(String s) {
		return tokenize(s, " \t\n\r\f");
	}

	/** Splits on any of the delimiter characters, dropping empty tokens. */
	public static String[] tokenize(String s, String delims) {
		StringTokenizer tok = new StringTokenizer(s, delims);
		String[] tokens = new String[tok.countTokens()];
		for (int i = 0; i < tokens.length; i++) {
			tokens[i] = tok.nextToken();
		}
		return tokens;
	}

	public static String untokenize(String[] tokens) {
		return String.join(" ", tokens);
	}

	/** Splits on the literal delimiter into at most max fields; the last one keeps the rest. */
	public static String[] split(String s, String delim, int max) {
		return s.split(Pattern.quote(delim), max);
	}

	public static int[] toIntArray(String[] tokens) {
		int[] values = new int[tokens.length];
		for (int i = 0; i < tokens.length; i++) {
			values[i] = Integer.parseInt(tokens[i]);
		}
		return values;
	}

	/** The text after the first delimiter, or "" if there is none. */
	public static String substringAfter(String s, String delim) {
		int i = s.indexOf(delim);
		return i == -1 ? "" : s.substring(i + delim.length());
	}
}
