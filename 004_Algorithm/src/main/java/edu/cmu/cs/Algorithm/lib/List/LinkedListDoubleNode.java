/*
 * Adds a stored previous link and overrides the accessors that throw in the singly linked node, so
 * these nodes can be walked in both directions.
 */
package edu.cmu.cs.Algorithm.lib.List;

public class LinkedListDoubleNode extends LinkedListSingleNode{
	private IListNode previous;

	public LinkedListDoubleNode(){}
	public LinkedListDoubleNode(int id) {
		super(id);
	}
	@Override
	public IListNode getPrevious() {
		return previous;
	}

	@Override
	public void setPrevious(IListNode previous) {
		this.previous = previous;
	}
	
}
