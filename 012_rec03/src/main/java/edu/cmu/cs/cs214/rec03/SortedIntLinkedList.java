/*
 * Keeps ints in ascending natural order by appending to an ArrayList and re-sorting it after each
 * add or remove, so get(index) returns the index-th smallest value and duplicates are kept.
 */
package edu.cmu.cs.cs214.rec03;

import java.util.ArrayList;

public class SortedIntLinkedList implements IntegerList {
    private ArrayList<Integer> sortedList;

    public SortedIntLinkedList() {
        sortedList = new ArrayList<Integer>();
    }

    public boolean add(int num) {
        Integer in = new Integer(num);
        // Add then sort again
        boolean success = sortedList.add(in);
        sortedList.sort(null);
        return success;
    }

    public boolean addAll(IntegerList list) {
        boolean success = true;
        for (int i = 0; i < list.size(); i++) {
            // Uses &= rather than returning early, so every element of list is added even after
            // one add reports false.
            success &= this.add(list.get(i));
        }
        sortedList.sort(null);
        return success;
    }

    public int get(int index) {
        return sortedList.get(index);
    }

    public boolean remove(int num) {
        // Removes only the first occurrence of num by value; returns false and leaves the list
        // unchanged when num is absent.
        boolean success = sortedList.remove(new Integer(num));
        sortedList.sort(null);
        return success;
    }

    public boolean removeAll(IntegerList list) {
        // Remove then sort again
        boolean success = true;
        for (int i = 0; i < list.size(); i++) {
            success &= remove(new Integer(list.get(i)));
        }
        sortedList.sort(null);
        return success;
    }

    public int size() {
        return sortedList.size();
    }
}
