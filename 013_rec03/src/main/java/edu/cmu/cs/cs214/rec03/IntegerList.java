package edu.cmu.cs.cs214.rec03;

/**
 * A list of integers.
 */
public interface IntegerList {
    /**
     * Adds an element to the list.
     *
     * @param element the element to add
     * @return true if the list changed
     */
    boolean add(int element);

    /**
     * Adds all elements of the given list to this list.
     *
     * @param list the elements to add
     * @return true if every element was added
     */
    boolean addAll(IntegerList list);

    /**
     * Gets the element at the given position.
     *
     * @param index the position
     * @return the element at that position
     */
    int get(int index);

    /**
     * Removes one occurrence of the element.
     *
     * @param element the element to remove
     * @return true if the element was in the list
     */
    boolean remove(int element);

    /**
     * Removes one occurrence of each element of the given list.
     *
     * @param list the elements to remove
     * @return true if every element was in this list
     */
    boolean removeAll(IntegerList list);

    /**
     * Gets the number of elements in the list.
     *
     * @return the size of the list
     */
    int size();
}
