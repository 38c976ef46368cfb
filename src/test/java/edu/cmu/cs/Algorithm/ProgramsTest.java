/*
 * Checks the algorithm programs through what their main methods print and through direct calls on
 * small inputs. out swaps System.out for an in-memory stream for one run, so an expected string is
 * the whole printed output; other tests check return values or the exception type a bad input
 * raises.
 */
package edu.cmu.cs.Algorithm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import edu.cmu.cs.Algorithm.lib.Matrix.DirectAdjacentMatrix;
import edu.cmu.cs.Algorithm.lib.Tree.Tree;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.EmptyStackException;

import org.junit.Test;

public class ProgramsTest {
	/**
	 * Unlike Runnable, run may throw checked exceptions, so lambdas that call main methods
	 * declaring them can be passed to out.
	 */
	public interface Main { void run() throws Exception; }

	/**
	 * Restoring the old stream in finally leaves System.out intact even when the run throws, and
	 * the exception still propagates to the caller; turning CRLF into LF lets expected strings use
	 * plain newlines on any platform.
	 */
	public static String out(Main m) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			m.run();
		} finally {
			System.setOut(old);
		}
		return buf.toString().replace("\r\n", "\n");
	}

	@Test
	public void breadthFirstSearchVisitsByLevels() throws Exception {
		assertEquals("3\n2\n4\n5\n1\n6\n7\n0\n", out(() -> BreadFirstSearch.main(new String[0])));
	}

	@Test
	public void depthFirstSearchPrintsReachedNodes() throws Exception {
		assertEquals("2\n1\n0\n4\n5\n6\n7\n", out(() -> DepthFirstSearch.main(new String[0])));
	}

	@Test
	public void searchesOnDirectedMatrixFollowEdgeDirection() throws Exception {
		// The only edges are 0→1 and 2→0: from 0 the edge 2→0 is not walked backwards, so 2 never
		// prints; from 2 the expected output is 0 then 1, without the start itself.
		DirectAdjacentMatrix m = new DirectAdjacentMatrix(3);
		m.set(0, 1, 1);
		m.set(2, 0, 1);
		assertEquals("0\n1\n", out(() -> new BreadFirstSearch(m, 0)));
		assertEquals("0\n1\n", out(() -> new DepthFirstSearch(m, 2)));
		try {
			new BreadFirstSearch(m, 3);
			fail();
		} catch (IllegalArgumentException e) {
		}
		try {
			new DepthFirstSearch(m, -1);
			fail();
		} catch (IllegalArgumentException e) {
		}
	}

	@Test
	public void infixToPostfixAndItsValue() throws Exception {
		assertEquals("[3.0, 4.0, 5.0, +, *]\n27.0\n", out(() -> ConvertInfixToPostFix.main(new String[0])));
		// Numbers come back as doubles, and operators of equal precedence stay left-associative: 8
		// - 3 - 2 becomes 8 3 - 2 -, that is (8-3)-2 = 3, not 8-(3-2) = 7.
		assertEquals(Arrays.asList("8.0", "3.0", "-", "2.0", "-"),
				ConvertInfixToPostFix.convert(Arrays.asList("8", "-", "3", "-", "2")));
		assertEquals(Arrays.asList("1.0", "2.0", "3.0", "*", "+"),
				ConvertInfixToPostFix.convert(Arrays.asList("1", "+", "2", "*", "3")));
	}

	@Test
	public void infixRejectsUnknownTokensAndUnmatchedParenthesis() {
		try {
			ConvertInfixToPostFix.convert(Arrays.asList("1", "^", "2"));
			fail();
		} catch (IllegalArgumentException e) {
		}
		// An unmatched closing parenthesis surfaces as EmptyStackException, not
		// IllegalArgumentException.
		try {
			ConvertInfixToPostFix.convert(Arrays.asList("1", "+", "2", ")"));
			fail();
		} catch (EmptyStackException e) {
		}
	}

	@Test
	public void integerToBitsString() throws Exception {
		assertEquals("000000101\n000000000\n000000000\n111111011\n111111111\n111111111\n",
				out(() -> ConvertIntegerToBitsString.main(new String[0])));
		// The output is nine bits of two's complement: 255 and -256 are the two ends of the
		// accepted range, and 256 would need a tenth bit, so it is rejected.
		assertEquals("011111111", ConvertIntegerToBitsString.convert(255));
		assertEquals("100000000", ConvertIntegerToBitsString.convert(-256));
		try {
			ConvertIntegerToBitsString.convert(256);
			fail();
		} catch (IllegalArgumentException e) {
		}
	}

	@Test
	public void mergeSortedLists() throws Exception {
		assertEquals("5 10 15 \n2 3 10 \n2 3 5 10 10 15 \n",
				out(() -> MergeTwoSortLinkedList.main(new String[0])));
		MergeTwoSortLinkedList.Node a = new MergeTwoSortLinkedList.Node(1);
		a.next = new MergeTwoSortLinkedList.Node(4);
		a.next.next = new MergeTwoSortLinkedList.Node(5);
		MergeTwoSortLinkedList.Node b = new MergeTwoSortLinkedList.Node(2);
		b.next = new MergeTwoSortLinkedList.Node(3);
		b.next.next = new MergeTwoSortLinkedList.Node(6);
		assertEquals("1 2 3 4 5 6 ", MergeTwoSortLinkedList.merge(a, b).toString());
		// These lists have unequal lengths and share the value 4; both copies stay in the merged
		// list.
		a = new MergeTwoSortLinkedList.Node(1);
		a.next = new MergeTwoSortLinkedList.Node(4);
		b = new MergeTwoSortLinkedList.Node(2);
		b.next = new MergeTwoSortLinkedList.Node(4);
		b.next.next = new MergeTwoSortLinkedList.Node(6);
		assertEquals("1 2 4 4 6 ", MergeTwoSortLinkedList.merge(a, b).toString());
	}

	@Test
	public void reversePolishNotation() throws Exception {
		assertEquals("\ntrue\nfalse\nfalse\nfalse\n14.0\n",
				out(() -> ParseReversePolishNotation.main(new String[0])));
		// The first operand pushed is the left one, so 8 2 - is 8 - 2 = 6.
		assertEquals(6.0, ParseReversePolishNotation.parse(Arrays.asList("8", "2", "-")), 0);
		for (String[] bad : new String[][] { {}, { "3", "4" }, { "1", "0", "/" }, { "1", "2", "%" } }) {
			try {
				ParseReversePolishNotation.parse(Arrays.asList(bad));
				fail(Arrays.toString(bad));
			} catch (IllegalArgumentException e) {
			}
		}
	}

	@Test
	public void quickSort() throws Exception {
		assertEquals("1235", out(() -> QuickSort.main(new String[0])));
		String[] s = { "d", "a", "c", "a", "b" };
		// Sorting is generic and in place, keeps duplicates, and accepts an empty array.
		new QuickSort<String>().sort(s);
		assertEquals("[a, a, b, c, d]", Arrays.toString(s));
		new QuickSort<Integer>().sort(new Integer[0]);
	}

	@Test
	public void treeMainBuildsSilently() throws Exception {
		assertEquals("", out(() -> Tree.main(new String[0])));
	}

	@Test
	public void combinationGeneratorChecksK() {
		// k equal to n is allowed; a second argument larger than the first is rejected with a
		// message citing k <= n.
		new CombinationGenerator(3, 3);
		try {
			new CombinationGenerator(2, 3);
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage().contains("k <= n"));
		}
	}
}
