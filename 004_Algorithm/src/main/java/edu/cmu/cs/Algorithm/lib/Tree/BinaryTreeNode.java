/*
 * Binary tree node with separate left and right child references, each null when absent; the has
 * methods test those references. The three child-collection methods it overrides from TreeNode
 * throw UnsupportedOperationException, so binary nodes are linked only through the left and right
 * setters.
 */
package edu.cmu.cs.Algorithm.lib.Tree;

import java.util.Vector;

public class BinaryTreeNode extends TreeNode {
	private BinaryTreeNode leftNode;
	private BinaryTreeNode rightNode;
	public BinaryTreeNode(){}
	public BinaryTreeNode(int id) {
		super(id);
	}
	public BinaryTreeNode getLeftNode() {
		return leftNode;
	}
	public boolean hasLeftNode(){
		if(leftNode != null)
			return true;
		else {
			return false;
		}
	}
	public void setLeftNode(BinaryTreeNode node) {
		this.leftNode = node;
	}
	public BinaryTreeNode getRightNode() {
		return rightNode;
	}
	public boolean hasRightNode(){
		if(rightNode != null)
			return true;
		else {
			return false;
		}
	}
	public void setRightNode(BinaryTreeNode node) {
		this.rightNode = node;
	}
	/**
	 * Children live only in the two fields, so the general child-list operations are refused.
	 */
	@Override
	public void addChild(TreeNode child) {
		throw new UnsupportedOperationException("Unsupported operation");
	}
	@Override
	public Vector<TreeNode> getChildren() {
		throw new UnsupportedOperationException("Unsupported operation");
	}
	@Override
	public void removeChild(TreeNode child) {
		throw new UnsupportedOperationException("Unsupported operation");
	}

}
