/*
 * Offers an API placeholder method, one that does not actually exist, as a content-assist
 * proposal, and inserts a comment describing it when the proposal is chosen. The constructor picks
 * the placeholder by index from the class's placeholder list. apply performs the normal
 * replacement, then applyComment inserts the comment right after the replaced text and shifts the
 * new lines, using the AST to find their line. getAdditionalProposalInfo builds the HTML hover
 * that describes the placeholder. When a placeholder is present, each of these stages logs an
 * event tagged SUGGESTED, ACTIVATED or INSPECTED with the class name and placeholder id.
 */
package edu.cmu.cs.jadeite.calcite;

import edu.cmu.cs.jadeite.calcite.dbskeleton.SkeletonClass;
import edu.cmu.cs.jadeite.calcite.dbskeleton.SkeletonPlaceholder;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.internal.ui.javaeditor.IndentUtil;
import org.eclipse.jdt.internal.ui.text.java.JavaCompletionProposal;
import org.eclipse.jdt.internal.ui.text.java.hover.JavadocBrowserInformationControlInput;
import org.eclipse.jdt.ui.text.java.JavaContentAssistInvocationContext;
import org.eclipse.jface.internal.text.html.HTMLPrinter;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.source.LineRange;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.swt.graphics.Image;
import org.eclipse.text.edits.InsertEdit;
import org.eclipse.text.edits.MalformedTreeException;

/*
 * A completion proposal for a placeholder method, i.e. a method which does not exist,
 * taken from the database of an API class.
 */
public class PlaceholderCompletionProposal extends JavaCompletionProposal {

	/**
	 * The placeholder this proposal inserts; null when no class was given, in which case apply
	 * does only the plain replacement and no hover text is offered.
	 */
	protected SkeletonPlaceholder expectedPlaceholder;
	protected SkeletonClass invokedClass;
	protected ICompilationUnit unit;
	/**
	 * Parsed AST of the edited unit, used only to turn a document offset into a line number for
	 * the indentation step.
	 */
	protected CompilationUnit root;
	
	public PlaceholderCompletionProposal(String replacementString,
			int replacementOffset, int replacementLength, Image image,
			StyledString displayString, int relevance,
			JavaContentAssistInvocationContext invocationContext,
			CompilationUnit root, SkeletonClass skeletonClass, int i, ICompilationUnit unit) {
		super(replacementString, replacementOffset, replacementLength, image,
				displayString, relevance);
		this.root = root;
		this.unit = unit;
		this.invokedClass = skeletonClass;
		
		// i must be a valid index into the class's placeholder list, or get throws.
		if(skeletonClass != null)
			expectedPlaceholder = skeletonClass.getPlaceholders().get(i);
		else
			expectedPlaceholder = null;
		// A fixed relevance replaces the value passed in, so every placeholder proposal ranks the
		// same.
		this.setRelevance(100);
		if(expectedPlaceholder != null)
			CalciteCompletionProposalComputer.log("Placeholder: SUGGESTED " + "Class: " + invokedClass.getQualifiedName() + " Method:[" + expectedPlaceholder.getId() + "] " + expectedPlaceholder.toLogString() );
	}
	
	@Override
	public void apply(IDocument document, char trigger, int offset) {
		// The cursor position is measured from the start of the replacement, so 0 leaves the caret
		// where the inserted name begins.
		super.setCursorPosition(0);
		super.apply(document, trigger, offset);
		if(expectedPlaceholder == null) return;
		// The comment goes directly after the replacement text, which starts where the typed part of
		// the name began. An offset of 10 with 2 typed and a 5-character replacement inserts at 13.
		applyComment(offset - this.getReplacementLength() + this.getReplacementString().length(), document);
		CalciteCompletionProposalComputer.log("Placeholder: ACTIVATED " + "Class: " + invokedClass.getQualifiedName() + " Method:[" + expectedPlaceholder.getId() + "] " + expectedPlaceholder.toLogString() );
	}
	
	protected void applyComment(int offset, IDocument document)
	{
		/*First we insert the comment*/
		String textToInsert = "\n" + expectedPlaceholder.commentString();
		int numberOfInsertedLines = getNumberOfLines(textToInsert);
		InsertEdit editNext = new InsertEdit(offset, textToInsert);
		try {
			// Failures are only printed, so the indentation step below still runs.
			editNext.apply(document);
		} catch (MalformedTreeException e1) {
			e1.printStackTrace();
		} catch (BadLocationException e1) {
			e1.printStackTrace();
		}
		
		/*Now we have to indent by the appropriate amount*/
		try {
			// CompilationUnit line numbers are 1-based while document lines are 0-based, so this
			// range starts on the line after the one holding the replacement start, which is the
			// first line opened by the leading newline, and it covers every inserted line.
			IndentUtil.shiftLines(document, new LineRange(root.getLineNumber(offset - this.getReplacementString().length()), numberOfInsertedLines), null, null);
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}
	
	public Object getAdditionalProposalInfo(IProgressMonitor monitor) {
		// Returning null means no hover appears for a proposal built without a class.
		if(expectedPlaceholder == null) return null;
		String result = "<h1>" +
		"This is a proposal created by Calcite." +
		"</h1>" +
		"<br>" +
		"This is a placeholder method:<br><br>" +
		"<code>" +
		expectedPlaceholder.toHTMLString() +
		"</code>" +
		"<br><br>" +
		"<b>This method doesn't actually exist.</b>" +
		"<br><i>The description below should suggest how to achieve the behavior that this method would provide, if it existed:</i><br><br>" +
		expectedPlaceholder.getCommentText() +
		"<br><br><i>If this proposal is selected, a comment containing the above placeholder method and suggestion text would be inserted at the cursor</i>";
		// The monitor must be non-null; it is marked done once the text is built.
		monitor.done();
		CalciteCompletionProposalComputer.log("Placeholder: INSPECTED " + "Class: " + invokedClass.getQualifiedName() + " Method:[" + expectedPlaceholder.getId() + "] " + expectedPlaceholder.toLogString() );
		// Wraps the HTML in a page prolog that carries the editor's CSS and in an epilog, then
		// hands it to the Javadoc hover control with no Java element behind it.
		if(result == null) return null; else if(result.length() > 0) {
			StringBuffer buffer= new StringBuffer();			
			HTMLPrinter.insertPageProlog(buffer, 0, getCSSStyles());
			
			buffer.append(result);		
			HTMLPrinter.addPageEpilog(buffer);
			result= buffer.toString();
			IJavaElement element = null;
			return new JavadocBrowserInformationControlInput(null, element, result, 0);
		} else 
			return null;
	}

	/*
	 * Counts the line breaks in a string.
	 */
	protected int getNumberOfLines(String text)
	{
		/*Figure out how many lines are being inserted*/
		int numberOfLines = 0;
		String remaining = text.toLowerCase();

		// Removes one line break per pass until none remain, so two breaks give 2 and text without
		// any gives 0.
		while(remaining.contains("\n"))
		{
			numberOfLines++;
			remaining = remaining.replaceFirst("\\n", "");
		}

		return numberOfLines;
	}

	public char[] getTriggerCharacters() {
		// Typing a dot while this proposal is selected applies it.
		char[] triggers = {'.'};
		return triggers;
	}
}
