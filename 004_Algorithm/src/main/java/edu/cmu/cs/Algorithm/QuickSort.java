package edu.cmu.cs.Algorithm;

/**
 * In-place quicksort that partitions around the last element of each range.
 */
public class QuickSort<AnyType extends Comparable<AnyType> >
{
    public void sort(AnyType[] items)
    {
        // An empty array gives end = -1, which the bounds check allows and start < end skips.
        quickSort(items, 0, items.length-1);
    }
    private void quickSort(AnyType[] items, int start, int end)
    {
        // end = -1 must be allowed, since middle - 1 can fall one below start.
        if (start < 0 || start > items.length || end<-1 || end>items.length)
        {
            throw new IllegalArgumentException("Indices out of boundary");
        }
        if (start < end)
        {
            //use partition function to find the pivot:
            //the element that after sorting will exactly locate
            // before all elements greater than it.
            int middle = partition(items, start, end);
            // The pivot at middle is in its final place, so both calls leave it out. Already
            // sorted input recurses about n deep.
            quickSort(items, start, middle-1);
            quickSort(items, middle+1, end);
        }

    }
    private int partition(AnyType[] items, int start, int end)
    {
        //initialize a pivot, and use all elements compare with it
        //cut off the sequence into smaller part and sorted within part,
        //so use a long algorithm to find the pivot that will locate
        //after full sort.
        AnyType x= items[end];
        //initialize a start point for partition
        //get the index j for loop, search from start to end-1
        int i = start-1;
        // Keeps items[start..i] < pivot and items[i+1..j-1] >= pivot. The closing swap puts the
        // pivot at i+1: {1,2,5,3} with pivot 3 leaves i = 1, then swaps 5 and 3 to give {1,2,3,5}
        // and returns 2.
        for(int j=start; j<end; j++)
        {
            //check if the jth element is smaller,
            //if so, swap it with i+1th element
            if(items[j].compareTo(x)<0)
            {
                ++i;
                swap(items,i,j);
            }
        }
        //after swap all desired elements to the left of end of the sequence,
        //check if i+1th element is remain the same what it was,
        //if so, i is the last element that is smaller than pivot
        //as well as the last element in a sequence we think it is sorted
        swap(items,i+1,end);
        //we just move the target pivot to i+1 index,
        //there is no elements are greater than pivot before i+1th,
        //then return the middle
        return i+1;
    }
    private void swap(AnyType[] items, int i, int j)
    {
        AnyType temp = items[i];
        items[i]=items[j];
        items[j]=temp;
    }
    public static void main(String[] args)
    {
        Integer[] x = {1,2,5,3};
        QuickSort<Integer> qs = new QuickSort<>();
        qs.sort(x);
        for(int i=0; i<x.length; i++)
        {
            System.out.print(x[i]);
        }
    }

}
