package edu.cmu.cs.lti.letras.trees;

import info.jonclark.util.StringUtils;

/**
 * SmartTree is a tree that allows for multiple values AND multiple children
 * of each node.
 */
public class SmartTree<T> {

	private final TreeNode<T> root;

	public SmartTree(TreeNode<T> root) {
		this.root = root;
	}

	/**
	 * Finds the first closing paren which matches the open paren found at 
	 * start
	 */
	private static int findMatchingParen(String text, int start) {
		// Returns the index of the ')' that brings the depth back to zero, or -1 if the text ends
		// first.
		assert text.charAt(start) == '(';
		int nUnclosed = 1;
		for (int i = start + 1; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '(')
				nUnclosed++;
			else if (c == ')')
				nUnclosed--;
			if (nUnclosed == 0)
				return i;
		}
		return -1;
	}

	/**
	 * Parses a tree from the language of parentheses
	 */
	public static <X> SmartTree<X> parse(String strTree) {
		assert strTree.charAt(0) == '(';
		assert strTree.charAt(strTree.length() - 1) == ')';
		// The outer parentheses are stripped, so "(a (b c) d)" gives a root with values a and d
		// and one child with values b and c.
		TreeNode<X> root = parseRecursively(strTree.substring(1, strTree
				.length() - 1));
		return new SmartTree<X>(root);
	}

	@SuppressWarnings("unchecked")
	private static <X> TreeNode<X> parseRecursively(
			String currentNode) {

		System.out.println("parsing: " + currentNode);

		TreeNode<X> treeNode = new TreeNode<X>();

		int nChildEnd = -1;
		int nChildStart;
		// A start of -1 searches from index 0. Later searches start at the previous ')', which
		// never matches '('.
		while ((nChildStart = currentNode.indexOf('(', nChildEnd)) != -1) {
			// Values of this node that precede the next child
			if (nChildStart != nChildEnd + 1) {
				String values = currentNode
						.substring(nChildEnd + 1, nChildStart);
				for (String value : StringUtils.tokenize(values)) {
					treeNode.addValue((X) value);
					System.out.println("Added value: " + value);
				}
			}

			nChildEnd = findMatchingParen(currentNode, nChildStart);
			assert nChildEnd != -1;
			assert nChildEnd < currentNode.length();

			String nestedNode = currentNode.substring(nChildStart + 1,
					nChildEnd);

			TreeNode<X> child = parseRecursively(nestedNode);
			treeNode.addChild(child);
		}

		// Finally, add remaining values
		if (nChildEnd + 1 < currentNode.length()) {
			String remainingValues = currentNode.substring(nChildEnd + 1,
					currentNode.length());
			System.out.println("remaining: " + remainingValues);
			for (String value : StringUtils.tokenize(remainingValues)) {
				treeNode.addValue((X) value);
				System.out.println("Added value: " + value);
			}
			return treeNode;
		} else {
			return treeNode;
		}
	}

	@Override
	public String toString() {
		return root.toString();
	}

	public static void main(String[] args) throws Exception {

		SmartTree<String> tree = SmartTree
				.parse("( (agent ((feature value) (another-feature 2))))");

		System.out.println(tree.toString());

	}
}
