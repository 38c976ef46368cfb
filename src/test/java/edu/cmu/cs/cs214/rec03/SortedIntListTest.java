/*
 * Runs one shared scenario against both sorted integer list classes. Each run passes the other
 * class as the argument of addAll and removeAll, so the two must work together through the
 * IntegerList interface alone.
 */
package edu.cmu.cs.cs214.rec03;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SortedIntListTest {

    /**
     * Checks the size first, then each index in order, so a list sorted differently fails at its
     * first misplaced element.
     */
    private static void assertContents(IntegerList list, int... expected) {
        assertEquals(expected.length, list.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], list.get(i));
        }
    }

    private static void checkJobs(IntegerList list, IntegerList other) {
        assertTrue(list.add(5));
        assertTrue(list.add(1));
        assertTrue(list.add(3));
        assertContents(list, 1, 3, 5);

        other.add(4);
        other.add(1);
        assertTrue(list.addAll(other));
        assertContents(list, 1, 1, 3, 4, 5);

        // Only one copy of the duplicate 1 is removed; the other stays.
        assertTrue(list.remove(1));
        assertContents(list, 1, 3, 4, 5);
        assertFalse(list.remove(7));

        other.add(9);
        // 9 is absent, but 1 and 4 are still removed
        assertFalse(list.removeAll(other));
        // From 1, 3, 4, 5, removing the 1 and the 4 leaves 3 and 5.
        assertContents(list, 3, 5);
    }

    @Test
    public void sortedIntList() {
        checkJobs(new SortedIntList(), new SortedIntLinkedList());
    }

    @Test
    public void sortedIntLinkedList() {
        checkJobs(new SortedIntLinkedList(), new SortedIntList());
    }
}
