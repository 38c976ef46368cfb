/*
 * Counts the letters in a classpath resource without regard to case, then prints each letter with
 * its relative frequency. main takes the resource name from the first argument and passes it to
 * parse, which builds a character-to-count map. That map goes to LetterFrequencies.normalize, and
 * the pairs are printed in the map's iteration order.
 */
package edu.cmu.cs.compbio.algorithm;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;

public class charByChar {
    public static void main(String args[]) {
            String filename = "";
            if (args.length > 0) {
                filename = args[0];
            }
            charByChar cbc = new charByChar();
            HashMap<Character, Float> hm = cbc.parse(filename);
            LetterFrequencies.normalize(hm);
            Character k;
            Iterator it =hm.keySet().iterator();
            while (it.hasNext()) {
                k = (Character)it.next();
                System.out.println(k+"-"+hm.get(k));
            }
    }


    public HashMap parse (String filename) {
        HashMap wordCount = new HashMap();
        try {
            // The name is resolved on the classpath, not as a file path; a null stream makes the
            // reader constructor throw, and the catch below returns the empty map.
            InputStream fstream = getClass().getResourceAsStream(filename);
            BufferedReader in = new BufferedReader(new InputStreamReader(fstream));
            try {
            Character c;
            int r;

            // read until end of stream
            while ((r = in.read()) != -1) {
                c = (char) r;
                // Non-letters are skipped and letters are folded to lower case, so 'A' and 'a'
                // share one count.
                if (Character.isLetter(c)) {
                    c =Character.toLowerCase(c);
                    if (wordCount.containsKey(c)) {
                            float v =(Float) wordCount.get(c);
                            wordCount.put(c, v+=1);
                    } else wordCount.put(c, (float) 1.);
                }
            }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Any exception is only printed, and the counts gathered before it are still returned.
            System.err.println(e);
        }
        return wordCount;
    }
}
