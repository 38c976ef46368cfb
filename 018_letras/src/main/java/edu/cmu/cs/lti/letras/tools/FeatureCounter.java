/*
 * Reads a tab-separated file, collects each line's column 1/3 and column 2/4 pairs as "name:
 * value" features in a sorted set, and prints line and feature counts. It then drops features that
 * mention certain terms and prints the rest in sorted order as LaTeX item lines.
 */
package edu.cmu.cs.lti.letras.tools;

import info.jonclark.util.StringUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.TreeSet;

public class FeatureCounter {

	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("Usage: program < file>");
			System.exit(1);
		}
		BufferedReader in = new BufferedReader(new FileReader(args[0]));

		TreeSet<String> features = new TreeSet<String>();
		
		String line;
		int nLines = 0;
		while ((line = in.readLine()) != null) {
			nLines++;
			String[] tokens = StringUtils.split(line, "\t", 11);
			// For example, fields "x", "Place", "Manner", "labial", "stop" give "Place: labial"
			// and "Manner: stop".
			String f1 = tokens[1] + ": " + tokens[3];
			String f2 = tokens[2] + ": " + tokens[4];
			features.add(f1);
			features.add(f2);
		}

		System.out.println("Read " + nLines + " lines.");
		System.out.println("Found " + features.size() + " unique features.");
		
		
		// Looping over a copy lets the set be changed inside the loop without breaking the
		// iteration.
		for (String s : (TreeSet<String>)features.clone()) {
			String lower = s.toLowerCase();
			// Matching is case-insensitive by substring, and removing an already-removed feature
			// does nothing.
			if (lower.contains("consonant")) features.remove(s);
			if (lower.contains("hand")) features.remove(s);
			if (lower.contains("finger")) features.remove(s);
			if (lower.contains("vowel")) features.remove(s);
			if (lower.contains("voicing")) features.remove(s);
			if (lower.contains("rhythm")) features.remove(s);
			if (lower.contains("tone")) features.remove(s);
			
		}
		
		System.out.println("Found " + features.size() + " unique features after pruning.");
		
		int i = 0;
		for (String s : features) {
			i++;
			System.out.println("\\item " + s);
		}
		
		in.close();
	}

}
