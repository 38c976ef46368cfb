/*
 * Rescales a character-to-count map in place so its values sum to one: one pass totals the values,
 * a second divides each by that total, so a=1 and b=3 become 0.25 and 0.75.
 */
package edu.cmu.cs.compbio.algorithm;

import java.util.HashMap;
import java.util.Iterator;

class LetterFrequencies {

    public static void normalize(HashMap<Character, Float> wordCount) {
        float s = 0;
        Iterator it = wordCount.values().iterator();
        while (it.hasNext()) {
            float v = (Float) it.next();
            s += v;
        }
        // A zero total, from an empty map or all-zero counts, skips division and leaves the values
        // as they are.
        if (s > 0) {
            it = wordCount.keySet().iterator();
            while (it.hasNext()) {
                char key = (Character) it.next();
                float v = wordCount.get(key);
                // Replacing the value of an existing key is not a structural change, so the key
                // iterator stays valid.
                wordCount.put(key, v / s);
            }
        }
    }
}
