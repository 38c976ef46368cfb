/*
 * Holds ints in ascending order in an ArrayList, sorting by natural order after every insertion or
 * removal so get(0) is the smallest; duplicates are kept.
 */
package edu.cmu.cs.cs214.rec03;

import java.util.ArrayList;

public class SortedIntList implements IntegerList {
	private ArrayList<Integer> sortedList;

	public SortedIntList() {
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
		boolean result = sortedList.remove(new Integer(element));
		sortedList.sort(null);
		return result;
	}

	public boolean removeAll(IntegerList list) {
		boolean removeAllResult = true;
		for (int i = 0; i < list.size(); i +=1){
			// The &= keeps looping after a miss and yields false if any value was absent; e.g.
			// removing [2, 9] from [1, 2] still removes 2 but returns false.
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
