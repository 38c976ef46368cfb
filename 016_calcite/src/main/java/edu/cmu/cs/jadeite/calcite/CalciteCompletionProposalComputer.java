package edu.cmu.cs.jadeite.calcite;

import edu.cmu.cs.jadeite.calcite.dbskeleton.SkeletonClass;
import edu.cmu.cs.jadeite.calcite.dbskeleton.SkeletonExample;
import edu.cmu.cs.jadeite.calcite.dbskeleton.SkeletonPlaceholder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.ui.text.java.ContentAssistInvocationContext;
import org.eclipse.jdt.ui.text.java.IJavaCompletionProposalComputer;
import org.eclipse.jdt.ui.text.java.JavaContentAssistInvocationContext;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.jface.viewers.StyledString;

/**
 * The content-assist computer that Java editors call (registered in plugin.xml). After a receiver
 * and '.', it proposes the placeholder methods of the receiver's class and the default suggestion;
 * after a variable and '=', the construction examples of the variable's class.
 */
public class CalciteCompletionProposalComputer implements IJavaCompletionProposalComputer {

	private static final Logger LOGGER = Logger.getLogger("edu.cmu.cs.jadeite.calcite");

	/** The API-usage database, loaded once, keyed by qualified class name. */
	private static HashMap<String, SkeletonClass> database = null;

	public static void log(String message) {
		LOGGER.info(message);
	}

	/**
	 * An offset inside the last identifier before the invocation offset (just past its first
	 * character, so that a statement starting with it holds the offset): the identifier being typed
	 * there, or else the one before the blanks and operators that precede the offset.
	 */
	public static int getIdentifierBeforeOffset(JavaContentAssistInvocationContext context) {
		IDocument document = context.getDocument();
		int start = context.getInvocationOffset();
		try {
			while (start > 0 && !Character.isJavaIdentifierPart(document.getChar(start - 1)))
				start--;
			int end = start;
			while (start > 0 && Character.isJavaIdentifierPart(document.getChar(start - 1)))
				start--;
			if (start < end)
				start++;
		} catch (BadLocationException e) {
			log("No identifier before offset: " + e.getMessage());
		}
		return start;
	}

	public void sessionStarted() {
		if (database == null)
			database = new SAXDatabaseLoader(CalciteCompletionProposalComputer.class.getResource("database.xml")).parseDB();
	}

	public List<ICompletionProposal> computeCompletionProposals(ContentAssistInvocationContext context,
			IProgressMonitor monitor) {
		List<ICompletionProposal> proposals = new ArrayList<ICompletionProposal>();
		if (!(context instanceof JavaContentAssistInvocationContext) || database == null)
			return proposals;
		JavaContentAssistInvocationContext javaContext = (JavaContentAssistInvocationContext) context;
		IDocument document = javaContext.getDocument();
		int offset = javaContext.getInvocationOffset();
		int start = offset;
		try {
			// the part of a name typed before the offset
			while (start > 0 && Character.isJavaIdentifierPart(document.getChar(start - 1)))
				start--;
			String prefix = document.get(start, offset - start);
			// The character before the typed identifier: '.' follows a receiver, '=' a variable.
			int operator = start - 1;
			while (operator >= 0 && Character.isWhitespace(document.getChar(operator)))
				operator--;
			if (operator < 0 || (document.getChar(operator) != '.' && document.getChar(operator) != '='))
				return proposals;
			int nameEnd = operator;
			while (nameEnd > 0 && Character.isWhitespace(document.getChar(nameEnd - 1)))
				nameEnd--;
			int nameStart = nameEnd;
			while (nameStart > 0 && Character.isJavaIdentifierPart(document.getChar(nameStart - 1)))
				nameStart--;

			ICompilationUnit unit = javaContext.getCompilationUnit();
			CompilationUnit root = parse(document, unit);
			// The name may lack a binding in the unfinished code; the finder takes its type from an
			// occurrence of the same name that has one.
			SkeletonClass skeletonClass = null;
			if (nameEnd > nameStart) {
				BindingFinder finder = new BindingFinder(root.getAST().newSimpleName(document.get(nameStart, nameEnd - nameStart)));
				Name similar = finder.findSimilarNode(root);
				if (similar != null)
					skeletonClass = database.get(finder.computeInvokedType(similar.resolveBinding()));
			}

			if (document.getChar(operator) == '.') {
				if (skeletonClass != null) {
					List<SkeletonPlaceholder> placeholders = skeletonClass.getPlaceholders();
					for (int i = 0; i < placeholders.size(); i++)
						if (placeholders.get(i).getName().startsWith(prefix))
							proposals.add(new PlaceholderCompletionProposal(placeholders.get(i).toString(), start,
									offset - start, null, new StyledString(placeholders.get(i).toDisplayString()), 0,
									javaContext, root, skeletonClass, i, unit));
				}
				proposals.add(new DefaultSuggestionCompletionProposal(offset, null, skeletonClass));
			} else if (skeletonClass != null) {
				List<SkeletonExample> examples = skeletonClass.getConstructionExamples();
				for (int i = 0; i < examples.size(); i++)
					proposals.add(new ConstructionCompletionProposal(examples.get(i).toString(), start,
							offset - start, null, new StyledString(examples.get(i).toDisplayString()), 0,
							javaContext, root, skeletonClass, i, unit));
			}
		} catch (BadLocationException | IllegalArgumentException e) {
			log("No proposals: " + e.getMessage());
		}
		return proposals;
	}

	/**
	 * Parses the editor's unit with bindings and statement recovery. Without a unit (a document
	 * outside any Java project) the document's text is parsed against the running VM's classes.
	 */
	private static CompilationUnit parse(IDocument document, ICompilationUnit unit) {
		ASTParser parser = ASTParser.newParser(AST.getJLSLatest());
		if (unit != null) {
			parser.setSource(unit);
		} else {
			parser.setSource(document.get().toCharArray());
			parser.setUnitName("Document.java");
			parser.setEnvironment(null, null, null, true);
		}
		parser.setResolveBindings(true);
		parser.setStatementsRecovery(true);
		return (CompilationUnit) parser.createAST(null);
	}

	public List<IContextInformation> computeContextInformation(ContentAssistInvocationContext context,
			IProgressMonitor monitor) {
		return Collections.emptyList();
	}

	public String getErrorMessage() {
		return null;
	}

	public void sessionEnded() {
	}
}
