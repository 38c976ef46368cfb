/*
 * Holds a general tree's root node, an ID string, level and node counts, and an integer color. The
 * no-argument constructor names the tree from the static TREE_ID counter and calls initilize,
 * which subclasses may override. The other constructors either take a given ID or replace the
 * default root.
 */
package edu.cmu.cs.Algorithm.lib.Tree;

public class Tree {
	public static int TREE_ID = 0;
	private String id;
	private TreeNode root;
	protected int numberOfLevel;
	protected int numberOfNodes;
	private int color = 0;

	public Tree(){
		// Post-increment: the first tree is named Tree-0 and the counter, shared by every Tree and
		// subclass instance, becomes 1.
		setId("Tree-" + Integer.toString(Tree.TREE_ID++));
		initilize();
	}
	public Tree(String id){
		setId(id);
		initilize();
	}
	public Tree(TreeNode root){
		// this() first creates a default root through initilize, and that root is then replaced by
		// the given one.
		this();
		this.root = root;
		this.numberOfLevel = 1;
		this.numberOfNodes = 1;
	}
	public TreeNode getRoot() {
		return root;
	}
	public void setRoot(TreeNode node) {
		this.root = node;
	}
	public void initilize(){
		root = new TreeNode();
		numberOfLevel = 1;
		numberOfNodes = 1;
	}
	public int getColor() {
		return color;
	}
	public void setColor(int color) {
		this.color = color;
	}
	/**
	 * Builds a small sample tree by attaching new TreeNode objects as children.
	 */
	public static void main(String[] args){
		TreeNode n = new TreeNode();
		TreeNode n2 = new TreeNode();
		n.addChild(n2);
		n2 = new TreeNode();
		n.addChild(n2);
		n2 = new TreeNode();
		n.addChild(n2);
		n2 = new TreeNode();
		n.addChild(n2);
		
		TreeNode n3 = new TreeNode();
		n2.addChild(n3);
		n3 = new TreeNode();
		
		n2.addChild(n3);
		TreeNode n4 = new TreeNode();
		n3.addChild(n4);
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getId() {
		return id;
	}
	
}
