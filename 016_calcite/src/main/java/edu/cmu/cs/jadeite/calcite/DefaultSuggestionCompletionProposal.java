/*
 * Content-assist proposal that changes no code: it replaces zero characters at the given offset
 * with an empty string and shows an HTML info pane inviting the user to request a method for the
 * suggested class. The constructor logs the suggestion once, and each apply or info request logs
 * again, using the class's qualified name or "null".
 */
package edu.cmu.cs.jadeite.calcite;

import edu.cmu.cs.jadeite.calcite.dbskeleton.SkeletonClass;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.internal.ui.text.java.JavaCompletionProposal;
import org.eclipse.jdt.internal.ui.text.java.hover.JavadocBrowserInformationControlInput;
import org.eclipse.jface.internal.text.html.HTMLPrinter;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.swt.graphics.Image;

/**
 * This proposal should appear when no other proposal can suggest acceptable completions
 *
 */
public class DefaultSuggestionCompletionProposal extends JavaCompletionProposal
{
	/**
	 * May be null; every log line and the info text then substitute the literal "null" for its
	 * name.
	 */
	protected SkeletonClass suggestionClass;
	/**
	 * One shared label for all instances, drawn with the counter styler.
	 */
	private static final StyledString DISPLAY_STRING = new StyledString("Do You Wish Another Method Were Here?", StyledString.COUNTER_STYLER);
	
	public DefaultSuggestionCompletionProposal(int replacementOffset, Image image, SkeletonClass suggestionClass)
	{
		// Empty replacement string with replacement length 0, so applying inserts nothing;
		// relevance is passed as 0.
		super("", replacementOffset, 0, image, DefaultSuggestionCompletionProposal.DISPLAY_STRING,0);
		this.suggestionClass = suggestionClass;
		if(this.suggestionClass!=null)
			CalciteCompletionProposalComputer.log("Default: SUGGESTED Class: " + this.suggestionClass.getQualifiedName());
		else
			CalciteCompletionProposalComputer.log("Default: SUGGESTED Class: " + "null");
	}
	
	
	/**
	 * No patching for this proposal.
	 */
	@Override
	public void apply(IDocument document, char trigger, int offset)
	{
		// The inherited apply runs first, so the activation is logged only after the empty
		// replacement is made.
		super.apply(document, trigger, offset);
		if(this.suggestionClass!=null)
			CalciteCompletionProposalComputer.log("Default: ACTIVATED Class: " + this.suggestionClass.getQualifiedName());
		else
			CalciteCompletionProposalComputer.log("Default: ACTIVATED Class: " + "null");
	}

	public Object getAdditionalProposalInfo(IProgressMonitor monitor)
	{
		// The request message text embeds the suggested class's qualified name, with spaces and
		// newlines already percent-encoded.
		String info = "<h1>This is a proposal created by Calcite.</h1><br>"+
				"If you wish that this class had another method, or wish that another suggestion were in this list, please "+
				"<a href=\"mailto:suggestions@tooling.example?subject=AutoCalciteSuggestion&body=Dear%20Calcite%20Team,%0A%0AI%20have%20a%20suggestion%20for%20a%20placeholder%20method%20for%20the%20class%20"+(this.suggestionClass!=null ? this.suggestionClass.getQualifiedName() : "null")+".%0AI%20wish%20there%20"+"were%20a%20method%20named%20(insert%20your%20method%20here)%20that%20did%20(insert%20its"+
				"%20functon%20here)."+
				"%0A%0AThanks,%0A(name)" + "\">email the Calcite Team!</a>."
				+ "<br> <i>If the above link doesn't work, "
				+ "please email the following address: suggestions@tooling.example</i><br><br>"
				+ "We will attempt to create a \"placeholder\" method as soon as possible,"
				+ " and notify you as soon as it is completed.<br>"
				+"<i>Placeholders</i> provide suggestions for how to accomplish tasks.<br>"
				+ "See <a href=\"http://www.project-site.example/\">the Jadeite Project</a>."
				+ "<br><br><i>Clicking on this item in the menu on the left will not affect "
				+ "your code in any way.</i>";
		// The monitor is ended before logging and is assumed to be non-null.
		monitor.done();
		if(this.suggestionClass!=null)
			CalciteCompletionProposalComputer.log("Default: INSPECTED Class: " + this.suggestionClass.getQualifiedName());
		else
			CalciteCompletionProposalComputer.log("Default: INSPECTED Class: " + "null");

		// Wraps the body in the page prolog and epilog with this proposal's CSS styles and returns
		// it as browser input with no Java element attached.
		if (info != null && info.length() > 0) 
		{
			final StringBuffer buffer= new StringBuffer();
			HTMLPrinter.insertPageProlog(buffer, 0, this.getCSSStyles());
			buffer.append(info);
			HTMLPrinter.addPageEpilog(buffer);
			info= buffer.toString();
			IJavaElement element = null;
			return new JavadocBrowserInformationControlInput(null, element, info, 0);
		}
	
		return null;
	}

	public char[] getTriggerCharacters()
	{
		// Typing '.' while this proposal is selected applies it.
		char[] x = {'.'};
		return x;
	}
}
