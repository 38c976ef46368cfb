package edu.cmu.cs.Algorithm.lib.Tree;

public class BinaryTree extends Tree {
	private BinaryTreeNode root;
	public BinaryTree(){}
	public BinaryTree(BinaryTreeNode btn){
		// super runs initilize, which is overridden here and sets this class's root to a fresh
		// node before this body runs.
		super(btn);
		// the superclass constructor only stores btn in its own field
		this.root = btn;
	}
	/**
	 * initialize the tree only has a root
	 */
	@Override
	public void initilize() {
		root = new BinaryTreeNode();
		numberOfLevel = 1;
		numberOfNodes = 1;
	}

	@Override
	public void setRoot(TreeNode n) {
		// Throws ClassCastException for a non-binary node. Only this class's root field is
		// updated.
		this.root = (BinaryTreeNode)n;
	}
	@Override
	public BinaryTreeNode getRoot() {
		return root;
	}
	
	/**
	 * 
	 * Recursive method to get the diameter (counted in nodes) of a binary tree
	 */
	public static int getDiameter(BinaryTreeNode root){
		// The longest path either passes through the root or lies inside one subtree. Leaves 1 and
		// 2 under a root give 1 + 1 + 1 = 3.
		if(root == null)
			return 0;
		
		int leftDiameter = getDiameter(root.getLeftNode());
		int rightDiameter = getDiameter(root.getRightNode());
		int leftHeight = getHeight(root.getLeftNode());
		int rightHeight = getHeight(root.getRightNode());
		
		return Math.max(leftHeight + rightHeight + 1,
				Math.max(leftDiameter, rightDiameter));
		
	}
	/**
	 * Height is counted in nodes: null is 0 and a single node is 1.
	 */
	public static int getHeight(BinaryTreeNode root){
		if(root == null)
			return 0;
		// The height of the tree is the height of the root.
		return Math.max(getHeight(root.getLeftNode()) + 1, 
				getHeight(root.getRightNode()) + 1);
	}
}
