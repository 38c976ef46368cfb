/*
 * Contract for list nodes that carry an integer ID plus next and previous links to other nodes.
 */
package edu.cmu.cs.Algorithm.lib.List;

public interface IListNode {
	
	public int getID();
	
	public void setID(int id);
	
	public IListNode getNext();
	
	public IListNode getPrevious();
	
	public void setNext(IListNode node);
	
	public void setPrevious(IListNode node);
	
	public String ToString();
}
