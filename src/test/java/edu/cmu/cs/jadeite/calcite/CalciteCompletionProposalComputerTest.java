/*
 * Drives the Calcite completion computer the way Java content assist would. Each test puts source
 * in a JFace document shown by a text viewer in a shared SWT shell and asks for proposals at a
 * cursor offset. It checks their display strings, then applies the first proposal and checks the
 * document text. Proposals cover method placeholders, a fallback prompt when nothing matches, and
 * construction examples that may add an import or a receiver declaration. The shell opens once
 * before all tests and is disposed after them.
 */
package edu.cmu.cs.jadeite.calcite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.ui.text.java.JavaContentAssistInvocationContext;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.part.EditorPart;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Content assist on a JFace document in a text viewer, as a Java editor would call it. */
public class CalciteCompletionProposalComputerTest {
	/**
	 * Shared by all tests; every viewer that propose creates is a child of this shell and goes
	 * away when it is disposed.
	 */
	private static Display display;
	private static Shell shell;

	@BeforeClass
	public static void openShell() {
		display = Display.getDefault();
		shell = new Shell(display);
	}

	@AfterClass
	public static void closeShell() {
		shell.dispose();
	}

	/** An editor with no input: the computer parses the document itself. */
	static class PlainEditor extends EditorPart {
		public void doSave(IProgressMonitor monitor) {}
		public void doSaveAs() {}
		public void init(IEditorSite site, IEditorInput input) {}
		public boolean isDirty() { return false; }
		public boolean isSaveAsAllowed() { return false; }
		public void createPartControl(Composite parent) {}
		public void setFocus() {}
	}

	/**
	 * Creates a fresh viewer and computer on every call and starts the computer's session before
	 * computing. The offset is a character index into the document.
	 */
	static List<ICompletionProposal> propose(Document document, int offset) {
		TextViewer viewer = new TextViewer(shell, SWT.NONE);
		viewer.setDocument(document);
		CalciteCompletionProposalComputer computer = new CalciteCompletionProposalComputer();
		computer.sessionStarted();
		return computer.computeCompletionProposals(
				new JavaContentAssistInvocationContext(viewer, offset, new PlainEditor()), new NullProgressMonitor());
	}

	/**
	 * Reduces proposals to their display strings, keeping their order, for list comparisons.
	 */
	static List<String> names(List<ICompletionProposal> proposals) {
		List<String> names = new ArrayList<String>();
		for (ICompletionProposal proposal : proposals)
			names.add(proposal.getDisplayString());
		return names;
	}

	/**
	 * Source up to the start of a statement line in a method whose list parameter is an ArrayList.
	 * Tests append text to it and derive cursor offsets from its length.
	 */
	static final String METHOD_START = "public class A {\n\tvoid run(java.util.ArrayList<String> list) {\n\t\t";

	@Test
	public void placeholderAppliedWithRecommendationAndLogged() {
		final List<String> logged = new ArrayList<String>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) { logged.add(record.getMessage()); }
			public void flush() {}
			public void close() {}
		};
		Logger.getLogger("edu.cmu.cs.jadeite.calcite").addHandler(handler);
		try {
			Document document = new Document(METHOD_START + "list.\n\t}\n}\n");
			// Adding 5 puts the cursor just after "list.", so no prefix has been typed.
			List<ICompletionProposal> proposals = propose(document, METHOD_START.length() + 5);
			// Both ArrayList placeholders come first, and the fallback prompt comes last.
			assertEquals(Arrays.asList("removeLast()", "getLast()", "Do You Wish Another Method Were Here?"), names(proposals));
			proposals.get(0).apply(document);
			// The call is inserted with a semicolon and followed by a block comment at the
			// statement's indentation. The comment holds the recommendation, with the database's
			// <br> turned into a new comment line, and an empty indented line is left after it.
			assertEquals(METHOD_START + "list.removeLast();\n"
					+ "\t\t/*\n"
					+ "\t\t * However, Calcite has the following recommendation\n"
					+ "\t\t * for achieving this result:\n"
					+ "\t\t * Remove the element at the last index:\n"
					+ "\t\t * list.remove(list.size() - 1);\n"
					+ "\t\t */\n"
					+ "\t\t\n\t}\n}\n", document.get());
			// The log line carries the placeholder's database id 2 and its signature.
			assertTrue(logged.contains("Placeholder: ACTIVATED Class: java.util.ArrayList Method:[2] removeLast()"));
		} finally {
			Logger.getLogger("edu.cmu.cs.jadeite.calcite").removeHandler(handler);
		}
	}

	@Test
	public void placeholderReplacesTypedPrefixAndCommentFollowsIt() {
		Document document = new Document(METHOD_START + "list.get\n\t}\n}\n");
		// Adding 8 puts the cursor just after "list.get", so only get placeholders match, and
		// applying one replaces the typed prefix rather than repeating it.
		List<ICompletionProposal> proposals = propose(document, METHOD_START.length() + 8);
		assertEquals(Arrays.asList("getLast()", "Do You Wish Another Method Were Here?"), names(proposals));
		proposals.get(0).apply(document);
		assertTrue(document.get(), document.get().startsWith(METHOD_START + "list.getLast();\n\t\t/*\n"));
	}

	@Test
	public void defaultSuggestionForUnknownClassInsertsNothing() {
		String source = "public class A {\n\tvoid run(Thread t) {\n\t\tt.\n\t}\n}\n";
		Document document = new Document(source);
		// Thread has no database entry, so only the fallback prompt is offered, and applying it
		// leaves the text unchanged.
		List<ICompletionProposal> proposals = propose(document, source.indexOf("t.\n") + 2);
		assertEquals(Arrays.asList("Do You Wish Another Method Were Here?"), names(proposals));
		proposals.get(0).apply(document);
		assertEquals(source, document.get());
	}

	@Test
	public void constructionInsertsExampleImportAndReceiverDeclaration() {
		String source = "import java.util.List;\n\npublic class A {\n\tvoid run(String text) {\n\t\tjava.util.regex.Matcher m = \n\t}\n}\n";
		Document document = new Document(source);
		// After "= " the computer offers construction examples for the declared type, Matcher.
		List<ICompletionProposal> proposals = propose(document, source.indexOf("= \n") + 2);
		assertEquals(Arrays.asList("pattern.matcher(CharSequence input)"), names(proposals));
		proposals.get(0).apply(document);
		assertEquals("import java.util.List;\nimport java.util.regex.Pattern;\n\npublic class A {\n\tvoid run(String text) {\n"
				+ "\t\tPattern pattern;//TODO: This is an automatically generated code stub.\n"
				+ "\t\tjava.util.regex.Matcher m = pattern.matcher(input);\n\t}\n}\n", document.get());
	}

	@Test
	public void constructionInTypeBodyDeclaresStaticField() {
		String source = "import java.util.regex.Pattern;\n\npublic class A {\n\tjava.util.regex.Matcher m = \n}\n";
		Document document = new Document(source);
		List<ICompletionProposal> proposals = propose(document, source.indexOf("= \n") + 2);
		proposals.get(0).apply(document);
		// At type-body level the receiver becomes a static field at the field's indentation.
		assertTrue(document.get(), document.get().contains("\tstatic Pattern pattern;//TODO: This is an automatically generated code stub.\n"
				+ "\tjava.util.regex.Matcher m = pattern.matcher(input);\n"));
	}

	@Test
	public void constructorExampleNeedsNoDeclaration() {
		String source = "import java.util.ArrayList;\n\npublic class A {\n\tvoid run() {\n\t\tArrayList<String> names = \n\t}\n}\n";
		Document document = new Document(source);
		List<ICompletionProposal> proposals = propose(document, source.indexOf("= \n") + 2);
		assertEquals(Arrays.asList("new ArrayList(int initialCapacity)"), names(proposals));
		proposals.get(0).apply(document);
		// A constructor example needs no receiver, and ArrayList is already imported, so only the
		// expression is inserted.
		assertEquals(source.replace("= \n", "= new ArrayList(initialCapacity);\n"), document.get());
	}

	@Test
	public void constructionAfterAssignmentToExistingVariable() {
		String source = "public class A {\n\tvoid run(java.util.ArrayList<String> names) {\n\t\tnames = \n\t}\n}\n";
		Document document = new Document(source);
		List<ICompletionProposal> proposals = propose(document, source.indexOf("= \n") + 2);
		proposals.get(0).apply(document);
		// The declared parameter type of the assigned variable selects the ArrayList construction
		// example.
		assertTrue(document.get(), document.get().contains("\t\tnames = new ArrayList(initialCapacity);\n"));
	}
}
