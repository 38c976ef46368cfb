/*
 * Binary search tree of Comparable values with no rebalancing and no duplicates. insert, search
 * and delete recurse down from root, and each recursive call returns the subtree root, which the
 * caller assigns back into the parent link. The traversals print nodes to standard output through
 * Node.toString. Iteration yields values in pre-order using an explicit stack. The static getMax
 * and getMin walk the right or left spine of any given subtree.
 */
package edu.cmu.cs.Algorithm.lib.Tree;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.Stack;

public class BinarySearchTree<AnyType extends Comparable<AnyType>>
        implements Iterable<AnyType>{
	
	private class PreOrderIterator implements Iterator<AnyType>{
        private Stack<BinarySearchTree.Node<AnyType>> stk = new Stack<BinarySearchTree.Node<AnyType>>();
        public PreOrderIterator(){
            if(root != null) stk.push(root);
        }
        @Override
        public boolean hasNext() {
            return !stk.isEmpty();
        }

        @Override
        public AnyType next() {
            if(stk.isEmpty())
                throw new NoSuchElementException();
            BinarySearchTree.Node<AnyType> cur = stk.peek();
            // When the current node has no left child, pop back up the path to the nearest node
            // that has a right child and push that child. Example: root 5 with children 3 and 8
            // yields 5, then 3 (pop 3, pop 5, push 8), then 8; after 8 the stack is empty and
            // hasNext is false.
            if(cur.left == null){
                BinarySearchTree.Node<AnyType> tmp = stk.pop();
                while(tmp.right == null){
                    if(stk.isEmpty()) return cur.data;
                    tmp = stk.pop();
                }
                stk.push(tmp.right);
            }
            else{
                stk.push(cur.left);
            }
            return cur.data;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
        
	}
	
	/**
	 * The field is public, so getMax and getMin can be applied to root or to any subtree directly.
	 */
	public Node<AnyType> root = null;

	public void insert(AnyType data){
		root = insert(root, data);
	}
	private Node<AnyType> insert(Node<AnyType> p, AnyType toInsert){
		if(p == null)
			return new Node<AnyType>(toInsert);
		// An equal value returns p unchanged, so inserting a duplicate does nothing.
		if(toInsert.compareTo(p.data) == 0)
			return p;
		else if(toInsert.compareTo(p.data) < 0)
			p.left = insert(p.left, toInsert);
		else 
			p.right = insert(p.right, toInsert);
		
		return p;
	}
	
	public boolean search(AnyType toSearch){
		return search(root, toSearch);
	}
	
	private boolean search(Node<AnyType> p, AnyType toSearch){
		if(p == null)
			return false;
		else if(toSearch.compareTo(p.data) == 0)
			return true;
		else if(toSearch.compareTo(p.data) < 0)
			return search(p.left, toSearch);
		else
			return search(p.right, toSearch);
	}
	
	public void delete(AnyType d){
		root = delete(root, d);
	}
	/**
	 * Deleting a value that is absent throws a RuntimeException once the recursion reaches a null
	 * link.
	 */
	private Node<AnyType> delete(Node<AnyType> p, AnyType d){
		if(p == null)
			throw new RuntimeException("cannot delete.");
		if(d.compareTo(p.data) < 0)
			p.left = delete(p.left, d);
		else if(d.compareTo(p.data) > 0)
			p.right = delete(p.right, d);
		else{
			if(p.left == null)
				return p.right;
			else if(p.right == null)
				return p.left;
			else{
				// For a node with two children, a new node takes the largest value of the left
				// subtree. That value is then deleted from the left subtree, and the right subtree
				// is reattached. The new node replaces p; p's data is not overwritten.
				Node<AnyType> tmp = new Node<AnyType>(retrieveData(p.left));
				tmp.left = delete(p.left, tmp.data);
				tmp.right = p.right;
				p = tmp;
			}
		}
		return p;
	}
	/**
	 * Returns the data of the rightmost node, which is the maximum of the subtree; p must be
	 * non-null.
	 */
	private AnyType retrieveData(Node<AnyType> p){
		while(p.right != null)
			p = p.right;
		return p.data;
	}
	
	public void preOrderTraversal(){
		preOrderHelper(root);
	}
	private void preOrderHelper(Node<AnyType> r){
		if(r != null){
			System.out.print(r);
			preOrderHelper(r.left);
			preOrderHelper(r.right);
		}
	}
	
	public void levelOrderTraversal(){
		levelOrderHelper(root);
	}
	/**
	 * Breadth-first: each node's children are queued before the node is printed, so nodes print
	 * level by level from left to right, e.g. 5 3 8.
	 */
	private void levelOrderHelper(Node<AnyType> r){
		if(r == null)
			return;
		Queue<Node<AnyType>> Q = new Queue<Node<AnyType>>();
		Q.enqueue(r);
		while(!Q.isEmpty()){
			Node<AnyType> tmp = Q.dequeue();
			if(tmp.left != null)
				Q.enqueue(tmp.left);
			if(tmp.right != null)
				Q.enqueue(tmp.right);
			System.out.print(tmp);
		}
	}
	
	public void inOrderTraversal(){
		inOrderHelper(root);
	}
	private void inOrderHelper(Node<AnyType> r){
		if(r != null){
			inOrderHelper(r.left);
			System.out.print(r);
			inOrderHelper(r.right);
		}
	}
	
	/**
	 * A LinkedList used as a FIFO queue: enqueue adds at the tail and dequeue removes the head.
	 * Its type parameter shadows the outer AnyType.
	 */
	private class Queue<AnyType> extends LinkedList<AnyType> {
		private static final long serialVersionUID = 1L;
		public AnyType dequeue(){
			return removeFirst();
		}
		public void enqueue(AnyType obj){
			addLast(obj);
		}
		public AnyType front(){
			return getFirst();
		}
	}

	public int countLeaves(){
		return countLeaves(root);
	}
	/**
	 * An empty tree has 0 leaves, and a node with no children counts as 1. For root 5 with
	 * children 3 and 8 the result is 1 + 1 = 2.
	 */
	private int countLeaves(Node<AnyType> node){
		if(node != null){
			if(node.left == null && node.right == null)
				return 1;
			else
				return countLeaves(node.left) + countLeaves(node.right);
		}
		return 0;
	}
	
	public void deleteMax(){
		if(root != null) root = deleteMax(root);
	}
	/**
	 * The rightmost node holds the maximum and is replaced by its left subtree; an empty tree is
	 * skipped by the public method.
	 */
	private Node<AnyType> deleteMax(Node<AnyType> p){
		if(p.right == null)
			return p.left;
		p.right = deleteMax(p.right);
		return p;
	}
	
	public static class Node<AnyType extends Comparable<? super AnyType> > {
		public AnyType data;
		public Node<AnyType> left;
		public Node<AnyType> right;
		public Node(AnyType data){
			this.right = null;
			this.left = null;
			this.data = data;
		}
		public Node(AnyType data, Node<AnyType> l, Node<AnyType> r){
			this.left = l;
			this.right = r;
			this.data = data;
		}
		
		@Override
		public String toString(){
			return data.toString();
		}
	}
	
	/**
	 * Returns null for a null node; otherwise follows right links to the largest value.
	 */
	public static Comparable<?> getMax(Node<?> node){
		if(node == null){
			return null;
		}
		while(node.right != null)
			node = node.right;
		return node.data;
	}
	public static Comparable<?> getMin(Node<?> node){
		if(node == null)
			return null;
		while(node.left != null)
			node = node.left;
		return node.data;
	}
	@Override
	public Iterator<AnyType> iterator() {
		return new PreOrderIterator();
	}
	

}
