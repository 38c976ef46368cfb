/*
 * Checks SmartTree.parse by printing the parsed tree back with toString.
 */
package edu.cmu.cs.lti.letras.trees;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SmartTreeTest {

	@Test
	public void parsesValuesAndNestedChildren() {
		// The printed form lists a node's plain values (a, d) before its nested children, whatever
		// their order in the input.
		assertEquals("(a d (b c (e)))", SmartTree.parse("(a (b c (e)) d)").toString());
		// A root with no value of its own, after leading whitespace, prints just its child list.
		assertEquals("(((feature value) (another-feature 2)))",
				SmartTree.parse("( ((feature value) (another-feature 2)))").toString());
	}
}
