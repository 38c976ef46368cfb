package edu.cmu.cs.lti.letras.trees;

import java.util.ArrayList;

/**
 * A node of a SmartTree: any number of values and any number of children.
 */
public class TreeNode<T> {

	private final ArrayList<T> values = new ArrayList<>();
	private final ArrayList<TreeNode<T>> children = new ArrayList<>();

	public void addValue(T value) {
		values.add(value);
	}

	public void addChild(TreeNode<T> child) {
		children.add(child);
	}

	/**
	 * @return the values, then the children, in parentheses
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("(");
		for (T value : values) {
			if (builder.length() > 1)
				builder.append(' ');
			builder.append(value);
		}
		for (TreeNode<T> child : children) {
			if (builder.length() > 1)
				builder.append(' ');
			builder.append(child);
		}
		return builder.append(')').toString();
	}
}
