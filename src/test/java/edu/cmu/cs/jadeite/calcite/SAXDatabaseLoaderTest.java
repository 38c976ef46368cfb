/*
 * Loads the database.xml resource next to the completion computer class through the SAX loader and
 * checks the skeleton classes it yields. The checks cover type names, frequency, construction
 * examples, placeholders with ids, comments and return types, and constructor detection. Two
 * smaller tests check a placeholder's log string and the conversion of a type signature to a
 * qualified name.
 */
package edu.cmu.cs.jadeite.calcite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import edu.cmu.cs.jadeite.calcite.dbskeleton.SkeletonArg;
import edu.cmu.cs.jadeite.calcite.dbskeleton.SkeletonClass;
import edu.cmu.cs.jadeite.calcite.dbskeleton.SkeletonPlaceholder;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;

/** The shipped API-usage database read into skeleton classes. */
public class SAXDatabaseLoaderTest {

	@Test
	public void databaseParsedIntoSkeletonClasses() {
		HashMap<String, SkeletonClass> classes = new SAXDatabaseLoader(
				CalciteCompletionProposalComputer.class.getResource("database.xml")).parseDB();
		// Exactly four classes are keyed by qualified name; java.util.List is shown to be absent
		// below.
		assertEquals(4, classes.size());

		SkeletonClass list = classes.get("java.util.ArrayList");
		assertEquals("ArrayList", list.getTypeName());
		assertEquals(0.8, list.getFrequency(), 0.0);
		// Construction examples print as full statements with argument names and a trailing
		// semicolon.
		assertEquals("new ArrayList(initialCapacity);", list.getConstructionExamples().get(0).toString());
		assertTrue(list.getConstructionExamples().get(0).isConstructor());
		SkeletonPlaceholder removeLast = list.getPlaceholders().get(0);
		assertEquals("removeLast();", removeLast.toString());
		assertEquals(2, removeLast.getId());
		// the text of a variable inside the comment stays part of it
		assertEquals("Remove the element at the last index:<br>list.remove(list.size() - 1);", removeLast.getCommentText());
		assertEquals("Object", removeLast.getReturnType().getType());
		assertEquals("Get the element at the last index:<br><code>list.get(list.size() - 1);</code>",
				list.getPlaceholders().get(1).getCommentText());

		// an instance method example keeps its receiver; a static one is called on the type
		assertEquals("pattern.matcher(input);", classes.get("java.util.regex.Matcher").getConstructionExamples().get(0).toString());
		// The receiver's type is stored qualified; the completion test shows this type being
		// imported when the example is applied.
		assertEquals("java.util.regex.Pattern", classes.get("java.util.regex.Matcher").getConstructionExamples().get(0).getExampleClassQualifiedType());
		assertTrue(classes.get("java.util.regex.Pattern").getConstructionExamples().get(0).isStatic());
		assertEquals("Pattern.compile(regex);", classes.get("java.util.regex.Pattern").getConstructionExamples().get(0).toString());

		SkeletonClass string = classes.get("java.lang.String");
		// A cast example keeps both its cast and its receiver in the printed statement.
		assertEquals("(String) list.get(index);", string.getConstructionExamples().get(0).toString());
		// a placeholder named like its class is a constructor, and gets its own arguments only
		assertTrue(string.getPlaceholders().get(0).isConstructor());
		assertEquals("new String(chars);", string.getPlaceholders().get(0).toString());
		assertFalse(list.getPlaceholders().get(0).isConstructor());
		assertNull(classes.get("java.util.List"));
	}

	@Test
	public void placeholderLogStringHasQualifiedArgumentTypes() {
		ArrayList<SkeletonArg> args = new ArrayList<SkeletonArg>();
		args.add(new SkeletonArg("c", "java.util.Collection", "Collection"));
		// The log form lists each argument with its qualified type and, unlike toString, has no
		// semicolon.
		assertEquals("addAll(java.util.Collection c)",
				new SkeletonPlaceholder("addAll", false, false, "", args, null, 8).toLogString());
	}

	@Test
	public void elementSignatureBecomesQualifiedName() {
		BindingFinder finder = new BindingFinder();
		// A resolved L...; signature becomes a dotted name, while the unresolved Q form comes back
		// unchanged.
		assertEquals("java.util.List", finder.convertElementToSkeleton("Ljava/util/List;"));
		assertEquals("QList;", finder.convertElementToSkeleton("QList;"));
	}
}
