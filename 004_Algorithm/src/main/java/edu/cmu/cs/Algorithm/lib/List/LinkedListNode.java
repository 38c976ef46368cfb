package edu.cmu.cs.Algorithm.lib.List;

/**
 * Holds the id of a list node; the links are left to the subclasses.
 */
public abstract class LinkedListNode implements IListNode {
	private int id;
	public LinkedListNode() {}
	public LinkedListNode(int id) {
		this.id = id;
	}
	@Override
	public int getID() {
		return id;
	}

	@Override
	public void setID(int id) {
		this.id = id;
	}

	@Override
	public String ToString() {
		return Integer.toString(id);
	}
}
