/*
 * Exercises the library's structures (binary search tree, binary tree, graph, ordered set and
 * matrices), mostly through return values, and borrows ProgramsTest.out to capture printed
 * traversals. bst inserts keys left to right, so the first key becomes the root and each expected
 * string follows from the order of the listed keys.
 */
package edu.cmu.cs.Algorithm.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import edu.cmu.cs.Algorithm.lib.Graph.Graph;
import edu.cmu.cs.Algorithm.lib.Graph.MyTreeSet;
import edu.cmu.cs.Algorithm.lib.Matrix.DirectAdjacentMatrix;
import edu.cmu.cs.Algorithm.lib.Matrix.IndirectAdjacentMatrix;
import edu.cmu.cs.Algorithm.lib.Matrix.myMatrix;
import edu.cmu.cs.Algorithm.lib.Tree.BinarySearchTree;
import edu.cmu.cs.Algorithm.lib.Tree.BinaryTree;
import edu.cmu.cs.Algorithm.lib.Tree.BinaryTreeNode;
import edu.cmu.cs.Algorithm.lib.Tree.TreeNode;
import edu.cmu.cs.Algorithm.ProgramsTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class LibraryTest {

	private static BinarySearchTree<Integer> bst(int... keys) {
		BinarySearchTree<Integer> t = new BinarySearchTree<Integer>();
		for (int k : keys)
			t.insert(k);
		return t;
	}

	private static List<Integer> iterate(BinarySearchTree<Integer> t) {
		List<Integer> l = new ArrayList<Integer>();
		for (Integer i : t)
			l.add(i);
		return l;
	}

	@Test
	public void binarySearchTreeTraversalsAndQueries() throws Exception {
		// The repeated 3 appears only once. The tree is 5 over 3 and 8, 3 over 1 and 4, and 8 over
		// 9, giving preorder 531489 and level order 538149; the iterator also follows preorder,
		// and the leaves are 1, 4 and 9.
		BinarySearchTree<Integer> t = bst(5, 3, 8, 1, 4, 9, 3);
		assertEquals("531489", ProgramsTest.out(t::preOrderTraversal));
		assertEquals("134589", ProgramsTest.out(t::inOrderTraversal));
		assertEquals("538149", ProgramsTest.out(t::levelOrderTraversal));
		assertEquals("[5, 3, 1, 4, 8, 9]", iterate(t).toString());
		assertTrue(t.search(4));
		assertFalse(t.search(7));
		assertEquals(3, t.countLeaves());
		assertEquals(9, BinarySearchTree.getMax(t.root));
		assertEquals(1, BinarySearchTree.getMin(t.root));
		// getMax and getMin take a node, and getMax of null returns null rather than failing.
		assertNull(BinarySearchTree.getMax(null));
		assertEquals(0, new BinarySearchTree<Integer>().countLeaves());
		assertFalse(new BinarySearchTree<Integer>().iterator().hasNext());
	}

	@Test
	public void binarySearchTreeDeletes() throws Exception {
		BinarySearchTree<Integer> t = bst(5, 3, 8, 1, 4, 9);
		// Deleting the root, which has two children, puts 4 at the root: the largest key of its
		// left subtree replaces it, and in-order output stays sorted.
		t.delete(5);
		assertEquals("13489", ProgramsTest.out(t::inOrderTraversal));
		assertEquals(Integer.valueOf(4), t.root.data);
		// Removing leaf 1 and then the maximum 9 leaves preorder 4, 3, 8.
		t.delete(1);
		t.deleteMax();
		assertEquals("[4, 3, 8]", iterate(t).toString());
		try {
			// A key that is not present throws, and the tree is left unchanged.
			t.delete(7);
			fail();
		} catch (RuntimeException e) {
			assertEquals("[4, 3, 8]", iterate(t).toString());
		}
		new BinarySearchTree<Integer>().deleteMax();
	}

	@Test
	public void binaryTreeDiameterAndHeight() {
		// Root 0 has left child 1, whose children are 2 and 3, with 4 under 2 and 5 under 3.
		// Height 4 and diameter 5 both count nodes, along 0-1-2-4 and along 4-2-1-3-5.
		BinaryTreeNode root = new BinaryTreeNode(0);
		BinaryTreeNode l = new BinaryTreeNode(1);
		root.setLeftNode(l);
		l.setLeftNode(new BinaryTreeNode(2));
		l.setRightNode(new BinaryTreeNode(3));
		l.getLeftNode().setLeftNode(new BinaryTreeNode(4));
		l.getRightNode().setRightNode(new BinaryTreeNode(5));
		BinaryTree tree = new BinaryTree(root);
		assertEquals(root, tree.getRoot());
		assertEquals(4, BinaryTree.getHeight(tree.getRoot()));
		assertEquals(5, BinaryTree.getDiameter(tree.getRoot()));
		assertEquals(0, BinaryTree.getDiameter(null));
		try {
			// The general addChild is refused on a binary node with UnsupportedOperationException.
			root.addChild(new TreeNode());
			fail();
		} catch (UnsupportedOperationException e) {
		}
	}

	@Test
	public void graphNeighbours() {
		// addEdge(3, 0) makes 3 a neighbour of 0, so each edge is listed at both of its ends, and
		// the self-loop gives 1 a neighbour of its own. Vertex 4 is out of range on a four-vertex
		// graph.
		Graph g = new Graph(4, 1);
		g.addEdge(0, 2);
		g.addEdge(3, 0);
		g.addEdge(1, 1);
		List<Integer> n = new ArrayList<Integer>();
		for (int v : g.iterator(0))
			n.add(v);
		assertEquals("[2, 3]", n.toString());
		assertTrue(g.iterator(1).iterator().hasNext());
		try {
			g.addEdge(0, 4);
			fail();
		} catch (IllegalArgumentException e) {
		}
	}

	@Test
	public void treeSetOrderQueries() {
		MyTreeSet<Integer> s = new MyTreeSet<Integer>();
		s.add(10);
		s.add(20);
		s.add(30);
		// ceil gives the smallest element at or above the key and floor the largest at or below
		// it, an exact match included; null means no such element exists, as for ceil(31) and
		// floor(9).
		assertEquals(Integer.valueOf(10), s.min());
		assertEquals(Integer.valueOf(30), s.max());
		assertEquals(Integer.valueOf(20), s.ceil(15));
		assertEquals(Integer.valueOf(20), s.ceil(20));
		assertNull(s.ceil(31));
		assertEquals(Integer.valueOf(10), s.floor(15));
		assertEquals(Integer.valueOf(30), s.floor(30));
		assertNull(s.floor(9));
	}

	@Test
	public void adjacentMatrices() {
		IndirectAdjacentMatrix u = new IndirectAdjacentMatrix(3);
		// The undirected matrix mirrors each set across the diagonal; the directed one keeps only
		// 0→2, and row 3 of a size-3 matrix is rejected.
		u.set(0, 2, 1.5);
		assertEquals(1.5, u.get(2, 0), 0);
		DirectAdjacentMatrix d = new DirectAdjacentMatrix(3);
		d.set(0, 2, 1.5);
		assertEquals(0, d.get(2, 0), 0);
		try {
			d.get(3, 0);
			fail();
		} catch (IllegalArgumentException e) {
		}
	}

	@Test
	public void myMatrixStoresWithinBounds() {
		// The matrix has two rows of three columns; toString prints one row per line, each cell
		// followed by a space, with unset cells as null. Row 2, column 3 and row -1 are each out
		// of bounds.
		myMatrix<String> m = new myMatrix<String>(2, 3);
		m.set(1, 2, "x");
		assertEquals("x", m.get(1, 2));
		assertEquals("null null null \nnull null x \n", m.toString());
		int[][] bad = { { 2, 0 }, { 0, 3 }, { -1, 0 } };
		for (int[] b : bad) {
			try {
				m.set(b[0], b[1], "y");
				fail();
			} catch (IllegalArgumentException e) {
			}
		}
	}
}
