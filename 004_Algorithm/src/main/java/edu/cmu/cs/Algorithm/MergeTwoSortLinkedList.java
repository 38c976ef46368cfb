/*
 * Merges two ascending singly linked lists into one by relinking their existing nodes rather than
 * allocating new ones, either iteratively (merge) or recursively (mergeR). Both inputs are changed
 * in place, and the returned head is one of the original nodes.
 */
package edu.cmu.cs.Algorithm;

public class MergeTwoSortLinkedList
{
    public static Node merge(Node n1, Node n2)
    {
        if (n1 == null) return n2;
        if (n2 == null) return n1;

        // On equal heads n2 comes first, matching the else branch below.
        Node newHead = (n1.data < n2.data) ? n1 : n2;

        Node dummy =null;


        // Traced with 5,10,15 and 2,3,10: the head is 2; the n2 run 2,3 links to 5; the n1 run
        // 5,10 links to n2's 10; that 10 links to 15, giving 2 3 5 10 10 15.
        while(n1!=null && n2!=null)
        {
            if(n1.data < n2.data)
            {

                // Skips the run of n1 nodes up to n2's current value, links the end of that run to
                // n2, then goes on with the rest of n1. The two lists trade places this way until
                // one ends.
                while(n1.next != null && n1.next.data <= n2.data)
                {
                    n1 = n1.next;
                }
                dummy = n1.next;
                n1.next = n2;
                n1=dummy;
            }
            else
            {
                while(n2.next!= null && n2.next.data <= n1.data)
                {
                    n2 = n2.next;
                }
                dummy = n2.next;
                n2.next = n1;
                n2=dummy;
            }

        }

        return newHead;

    }
    public static Node mergeR(Node n1, Node n2)
    {
        if (n1 == null) return n2;
        if (n2 == null) return n1;

        Node result = null;

        if(n1.data < n2.data)
        {
            result = n1;
            // Recursion depth equals the combined length, one frame per node placed.
            n1.next = mergeR(n1.next, n2);

        }
        else
        {
            result = n2;
            n2.next = mergeR(n1, n2.next);

        }

        return result;

    }

    public static class Node
    {
        int data;
        Node next;
        public Node(int d)
        {
            this.data=d;
        }

        @Override
        public String toString()
        {
            StringBuilder st = new StringBuilder();
            // Prints from this node to the end of the list, not just this node.
            Node t = this;
            while(t!=null)
            {
                st.append(t.data+" ");
                t=t.next;
            }
            return st.toString();
        }

    }

    public static void main(String[] args)
    {
        Node n1 = new Node(5);
        n1.next = new Node (10);
        n1.next.next = new Node(15);
        System.out.println(n1.toString());
        Node n2 = new Node(2);
        n2.next = new Node (3);
        n2.next.next = new Node(10);
        System.out.println(n2.toString());
        Node n = mergeR(n1,n2);
        System.out.println(n.toString());
    }

}
