package edu.cmu.cs.Algorithm.lib.Tree;

import java.util.Vector;

/**
 * Tree node with an int id and any number of children, kept in the order they were added.
 */
public class TreeNode implements ITreeNode {
	private int id;
	private Vector<TreeNode> children = new Vector<TreeNode>();
	public TreeNode(){}
	public TreeNode(int id) {
		this.id = id;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void addChild(TreeNode child) {
		children.add(child);
	}
	public Vector<TreeNode> getChildren() {
		return children;
	}
	public void removeChild(TreeNode child) {
		children.remove(child);
	}
}
