/*
 * Keeps ints in ascending order by storing them boxed in an ArrayList and re-sorting it by natural
 * order after every add or remove. The bulk methods walk the argument list by index and hand each
 * value to the single-element method.
 */
package edu.cmu.cs.cs214.rec03;

import java.util.ArrayList;

/**
 * An IntegerList that keeps its elements in ascending order after every change.
 */
public class SortedIntLinkedList implements IntegerList {
    private ArrayList<Integer> sortedList;

    public SortedIntLinkedList() {
        sortedList = new ArrayList<Integer>();
    }

    public boolean add(int element) {
        Integer insertElement = new Integer(element);
        boolean result = sortedList.add(insertElement);
        sortedList.sort(null);
        return result;
    }

    public boolean addAll(IntegerList list) {
        boolean addAllResult = true;
        for (int i = 0; i < list.size(); i +=1){
            addAllResult &= add(list.get(i));
        }
		sortedList.sort(null);
		return addAllResult;
    }

    @Override
    public int get(int index) {
        return sortedList.get(index);
    }

    public boolean remove(int element) {
        // Boxing selects remove(Object), so this removes the first element equal to the value, not
        // the element at that index, and returns false if the value is absent.
        boolean result = sortedList.remove(new Integer(element));
        sortedList.sort(null);
        return result;
    }

    public boolean removeAll(IntegerList list) {
        boolean removeAllResult = true;
        for (int i = 0; i < list.size(); i +=1){
            removeAllResult &= remove(list.get(i));
        }
        sortedList.sort(null);
		return removeAllResult;
    }

    @Override
    public int size() {
        return sortedList.size();
    }
}
