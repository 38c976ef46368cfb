/*
 * Wraps java.util.TreeSet so a sorted set with no duplicates can be used in for-each loops, in
 * ascending order, and queried for ordered neighbors. max and min throw NoSuchElementException on
 * an empty set.
 */
package edu.cmu.cs.Algorithm.lib.Graph;

import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 *  To achieve Iterable from the Java TreeSet, we have to use a wrapper upon it.
 */

public class MyTreeSet<Key extends Comparable<Key>> implements Iterable<Key>{
	private TreeSet<Key> set;
	
	public MyTreeSet(){
		set = new TreeSet<Key>();
	}
	
	public boolean isEmpty(){
		return set.isEmpty();
	}
	
	public void add(Key key){
		set.add(key);
	}
	
	public boolean contains(Key key){
		return set.contains(key);
	}
	
	public void remove(Key key){
		set.remove(key);
	}
	
	public int size(){
		return set.size();
	}

	@Override
	public Iterator<Key> iterator() {
		return set.iterator();
	}
	
	public Key max(){
		return set.last();
	}
	
	public Key min(){
		return set.first();
	}
	
	/**
	 * tailSet includes k itself, so this returns the smallest key that is at least k, or null if
	 * there is none.
	 */
	public Key ceil(Key k){
		SortedSet<Key> tail  = set.tailSet(k);
		if(tail.isEmpty())
			return null;
		else
			return tail.first();
	}
	
	/**
	 * headSet excludes k, which is why contains is checked first; otherwise this returns the
	 * largest key below k, or null.
	 */
	public Key floor(Key k){
		if(set.contains(k)) return k;
		SortedSet<Key> head = set.headSet(k);
		if(head.isEmpty())
			return null;
		else
			return head.last();
	}
}
