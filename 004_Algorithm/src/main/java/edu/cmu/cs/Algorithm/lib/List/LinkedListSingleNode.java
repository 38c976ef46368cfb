/*
 * Stores only a next link. getPrevious and setPrevious throw UnsupportedOperationException here,
 * so any code that walks backward needs LinkedListDoubleNode, which overrides both.
 */
package edu.cmu.cs.Algorithm.lib.List;

public class LinkedListSingleNode extends LinkedListNode {
	private IListNode next;
	public LinkedListSingleNode() {}
	public LinkedListSingleNode(int id) {
		super(id);
	}
	@Override
	public IListNode getNext() {		
		return next;
	}

	@Override
	public void setNext(IListNode node) {
		next = node;
	}

	@Override
	public IListNode getPrevious() {
		throw new UnsupportedOperationException("Unsupport");
	}

	@Override
	public void setPrevious(IListNode previous) {
		throw new UnsupportedOperationException("Unsupport");
	}

}
