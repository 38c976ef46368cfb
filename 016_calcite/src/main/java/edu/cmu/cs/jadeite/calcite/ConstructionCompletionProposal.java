package edu.cmu.cs.jadeite.calcite;

import edu.cmu.cs.jadeite.calcite.dbskeleton.SkeletonClass;
import edu.cmu.cs.jadeite.calcite.dbskeleton.SkeletonExample;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jdt.core.dom.rewrite.ListRewrite;
import org.eclipse.jdt.internal.corext.dom.NodeFinder;
import org.eclipse.jdt.internal.ui.text.java.JavaCompletionProposal;
import org.eclipse.jdt.internal.ui.text.java.hover.JavadocBrowserInformationControlInput;
import org.eclipse.jdt.ui.text.java.JavaContentAssistInvocationContext;
import org.eclipse.jface.internal.text.html.HTMLPrinter;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.swt.graphics.Image;
import org.eclipse.text.edits.InsertEdit;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.RangeMarker;
import org.eclipse.text.edits.TextEdit;

/**
 * Proposal that inserts one construction example and adds, when needed, an import and a receiver
 * declaration ahead of the current statement.
 */
public class ConstructionCompletionProposal extends JavaCompletionProposal
{
	/**
	 * Length of the notifier text in applyComments: 8 for the prefix plus 45 for the sentence
	 * gives 53. Change both together or the cursor lands off.
	 */
	private final static int COMMENT_LENGTH=53;
	/**
	 * Values returned by determineRelevance; they replace the relevance passed to the constructor.
	 */
	private final static int RELEVANT=1000;
	private final static int IRRELEVANT = 100;
	private final static int POSSIBLY_RELEVANT=500;
	protected List<ImportDeclaration> importStatements; //imports to be added for this proposal
	protected List<ASTNode> preStatements; //the statement immediately prior to the current statement
	protected CompilationUnit root;
	protected ICompilationUnit unit; 
	protected JavaContentAssistInvocationContext context;
	protected SkeletonExample expectedExample;
	protected SkeletonClass expectedClass;
	protected int ASTOffset; //the offset of the relevant node in the AST 
	
	/**
	 * exampleIndex indexes expectedClass.getConstructionExamples(). A null expectedClass leaves
	 * expectedExample null, which makes apply a no-op.
	 */
	public ConstructionCompletionProposal(String replacementString, int replacementOffset, int replacementLength, Image image, StyledString displayString, int relevance, JavaContentAssistInvocationContext context, CompilationUnit root, SkeletonClass expectedClass, int exampleIndex, ICompilationUnit unit)
	{
		super(replacementString, replacementOffset, replacementLength, image, displayString, relevance);
		this.importStatements = new ArrayList<ImportDeclaration>();
		this.preStatements = new ArrayList<ASTNode>(1);
		this.root=root;
		this.unit=unit;
		this.context=context;
		
		this.expectedClass=expectedClass;
		if(expectedClass!=null)
			this.expectedExample=expectedClass.getConstructionExamples().get(exampleIndex);
		else
			this.expectedExample=null;
		this.setRelevance(determineRelevance(context));
		if(this.expectedExample!=null)
			CalciteCompletionProposalComputer.log("Construction Example: SUGGESTED Class: " + this.expectedClass.getQualifiedName() + " Method:[" + this.expectedExample.getId() + "] " + expectedExample.toLogString() );
	}
	
	@Override
	
	public void apply(IDocument document, char trigger, int offset)
	{
		//determine proper imports
		if(this.expectedExample == null)
			return;
		AST ast = this.root.getAST();
		boolean hasImport = false;
		List rawExistingImports = this.root.imports();
		ArrayList<ImportDeclaration> existingImports = new ArrayList<ImportDeclaration>();
		for(Object obj : rawExistingImports)
		{
			existingImports.add((ImportDeclaration) obj);
		}
		for(ImportDeclaration imp: existingImports)
		{	
			// An exact single-type import covers the type, as does an on-demand import of its
			// package. For example, "java.util.*" covers "java.util.List". A type name with no dot
			// is only matched exactly.
			if(imp.getName().getFullyQualifiedName().equals(this.expectedExample.getExampleClassQualifiedType()))
			{
				hasImport = true;
			}
			else if(imp.isOnDemand() && this.expectedExample.getExampleClassQualifiedType().indexOf('.')!=-1 && imp.getName().getFullyQualifiedName().equals(this.expectedExample.getExampleClassQualifiedType().substring(0,this.expectedExample.getExampleClassQualifiedType().lastIndexOf('.')))) 
				hasImport = true;
		}
		if(this.expectedExample.getExampleClassQualifiedType().startsWith("java.lang.") && this.expectedExample.getExampleClassQualifiedType().indexOf('.', "java.lang.".length())==-1) //java.lang is imported implicitly, its sub-packages are not
			hasImport = true;
		if(!hasImport)
		{
			ImportDeclaration newImport =  ast.newImportDeclaration();
			newImport.setName(ast.newName(this.expectedExample.getExampleClassQualifiedType()));
			this.importStatements.add(newImport);
		}
		//determine pre-statements
		//descend into the right class by looking for methods, and class type at the head of the calling statement
		if(!this.expectedExample.isConstructor() && !this.expectedExample.isStatic())
		{
			// A zero-length NodeFinder lookup returns the node covering the invocation offset.
			ContextDeterminer determiner = new ContextDeterminer(NodeFinder.perform(this.root, this.context.getInvocationOffset(), 0));
			ASTNode preStatement;
			if(determiner.isInStaticContext(this.root))
			{
				//require a static field
				FieldDeclaration fieldPreStatement = ast.newFieldDeclaration(ast.newVariableDeclarationFragment());
				// The simple type name relies on the import added above or already present.
				fieldPreStatement.setType(ast.newSimpleType(ast.newSimpleName(this.expectedExample.getExampleClassType())));
				((VariableDeclarationFragment)fieldPreStatement.fragments().get(0)).setName(ast.newSimpleName(this.expectedExample.getExampleClassName()));
				fieldPreStatement.modifiers().add(ast.newModifier(Modifier.ModifierKeyword.STATIC_KEYWORD));
				preStatement = fieldPreStatement;
			}
			else
			{
				//require local variable statement
				VariableDeclarationStatement varPreStatement = ast.newVariableDeclarationStatement(ast.newVariableDeclarationFragment());
				varPreStatement.setType(ast.newSimpleType(ast.newSimpleName(this.expectedExample.getExampleClassType())));
				((VariableDeclarationFragment)varPreStatement.fragments().get(0)).setName(ast.newSimpleName(this.expectedExample.getExampleClassName()));
				preStatement = varPreStatement;
			}
			this.preStatements.add(preStatement);
		}
		//Substitute insertion location in ListRewrite and replaces the current insertion with a statement that can be manipulated
		ASTRewrite rewriter = ASTRewrite.create(ast);
		ASTHandler handler = new ASTHandler();
		// The parent must be a Block or a type declaration. Any other parent fails the cast, and
		// apply returns with the document unchanged.
		ASTNode currentNode = handler.descend(this.root, CalciteCompletionProposalComputer.getIdentifierBeforeOffset(this.context));
		ASTNode parent = currentNode.getParent();
		ListRewrite lrw;
		//lrw refers to either the block in a method, statements, or the block in a typeDeclaration, bodyDeclarations
		try{
		if(parent instanceof Block)
		{
			lrw = rewriter.getListRewrite(parent, Block.STATEMENTS_PROPERTY);
		}
		else
		{
			lrw = rewriter.getListRewrite(parent, ((AbstractTypeDeclaration)parent).getBodyDeclarationsProperty());
		}
		}catch(Throwable e){return;}
		for(ASTNode prior: this.preStatements)
		{
			// Declarations go directly before the current statement, in list order.
			lrw.insertBefore(prior,currentNode,null);
		}
		lrw=rewriter.getListRewrite(this.root, CompilationUnit.IMPORTS_PROPERTY);
		for(ImportDeclaration imp: this.importStatements)
		{
			lrw.insertLast(imp, null);
		}
		// Edits are computed against the document before the replacement is inserted.
		TextEdit edits = rewriter.rewriteAST(document, null);
		// The cursor goes to the first comma of the replacement, or else to the position found by
		// regexParseDisplay. The inserted imports, declaration and notifier comment precede it, so
		// their lengths are added.
		int cursorDelta=super.getReplacementString().indexOf(',');
		if(cursorDelta==-1)
			cursorDelta=this.regexParseDisplay(super.getReplacementString());
		if(this.preStatements.size()>0)
			cursorDelta+=ConstructionCompletionProposal.COMMENT_LENGTH;
		cursorDelta+=this.getMultiEditLength(edits);//this allows for parent and child edits. Do not combine children edits for this method
		super.setCursorPosition(cursorDelta);
		// The replacement must be applied before the rewrite edits and the notifier comments.
		super.apply(document, trigger, offset);
		try
		{
			edits.apply(document);
		}
		catch(MalformedTreeException e)
		{
			e.printStackTrace();
		}
		catch(BadLocationException e5)
		{
			e5.printStackTrace();
		}
		// Runs after edits.apply, so it works from the offsets recorded in those edits.
		this.applyComments(edits, document);
		CalciteCompletionProposalComputer.log("Construction Example: ACTIVATED Class: " + this.expectedClass.getQualifiedName() + " Method:[" + this.expectedExample.getId() + "] " + expectedExample.toLogString() );
	}
	
	/** 
	 * This method inserts a notifier comment at each non-whitespace insertion of the given edits, skipping the inserted imports.
	 * @param edits : the edits to be applied to the document
	 * @param document : the document to be edited
	 */
	protected void applyComments(TextEdit edits, IDocument document)
	{
		String notifier="//TODO: This is an automatically generated code stub.";
		// These are the end offsets of non-whitespace insertions, sorted ascending. Imports sit at
		// the top of the file, so the lowest offsets belong to them. There must be at least as
		// many offsets as imports, or remove(0) throws.
		ArrayList<Integer> rawOffsets = this.getEditOffsets(edits, new ArrayList<Integer>());
		this.sort(rawOffsets);
		//skip the offsets belonging to the inserted import statements
		for(int x = 0; x<this.importStatements.size();x++)
			rawOffsets.remove(0);
		MultiTextEdit rawMultiEdit = new MultiTextEdit();
		int i=0;
		for(int rawOffset: rawOffsets)
		{	
			rawMultiEdit.addChild(new InsertEdit(rawOffset, notifier));
			i++;
		}
		try{
			rawMultiEdit.apply(document);
		}catch(MalformedTreeException e1){e1.printStackTrace();}
		catch(BadLocationException e1){e1.printStackTrace();}
	}
	
	/**
	 * This method assigns a relevance to this proposal by scanning backwards from the invocation offset.
	 * The following relevances are hard coded into this method:
	 * {@link #RELEVANT}: if an '=' is found first, i.e. a variable is being assigned a value
	 * {@link #POSSIBLY_RELEVANT}: if a '/' is found first
	 * {@link #IRRELEVANT}: if a '.' is found first, or the start of the document is reached
	 * @param context : the invocation context of the proposal
	 * @return the relevance of this proposal
	 */
	
	protected int determineRelevance(JavaContentAssistInvocationContext context)
	{
		// Scans backwards from just before the invocation offset. Characters other than '=', '/'
		// and '.' are skipped, so the nearest of those three decides. Reaching the document start
		// raises BadLocationException and yields IRRELEVANT. The loop ends only through a return.
		char c = ' ';
		int i=1;
		while(!this.notWhitespace(String.valueOf(c)))
		{
			char currentChar;
			try{
				currentChar=context.getDocument().getChar(context.getInvocationOffset()-i);
			}catch(BadLocationException e)
			{
				return ConstructionCompletionProposal.IRRELEVANT;
			}
			if(notWhitespace(String.valueOf(currentChar)))
			{
				//the following cases are not disjoint, but will be mutually exclusive as cases that derive from this proposal
				if(currentChar=='=')
					return ConstructionCompletionProposal.RELEVANT; 
				if(currentChar=='/')
					return ConstructionCompletionProposal.POSSIBLY_RELEVANT;
				if(currentChar=='.')
					return ConstructionCompletionProposal.IRRELEVANT;
			}
			i++;
		}
		return ConstructionCompletionProposal.IRRELEVANT;
	}

	/**
	 * Returns null without an example. monitor must be non-null.
	 */
	public Object getAdditionalProposalInfo(IProgressMonitor monitor)
	{
		if(this.expectedExample==null)
			return null;
		String info="<h1>This is a proposal created by Calcite.</h1>"
				+ "<I>This example is based off of "+this.expectedExample.getCount()+" hits.</I><BR>";
		
		//If this method is not static or a constructor, a local variable/field is required 
		if(!expectedExample.isConstructor() && !expectedExample.isStatic()){
			info=info.concat("<p>The following statement will be inserted before the current statement:</p>");
			// Receiver declaration shown only for instance calls, matching the condition in apply.
			info=info.concat("<code>"+expectedExample.FactoryToHTMLString()+"</code><BR>");
		}
		info=info.concat("<p>The following statement will be inserted directly after the current statement:</p>");
		info=info.concat("<code>"+expectedExample.toHTMLString()+"</code><BR>");
		if(!expectedExample.isConstructor()){
			info=info.concat("<p>The following class will be imported, if necessary:</p>");
			info=info.concat("<code>"+expectedExample.getExampleClassQualifiedType()+"</code><BR>");
		}
		
		monitor.done();
		CalciteCompletionProposalComputer.log("Construction Example: INSPECTED Class: " + this.expectedClass.getQualifiedName() + " Method:[" + this.expectedExample.getId() + "] " + expectedExample.toLogString() );
		// Always true here, since info starts with fixed text.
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
	
	/**
	 * Depth-first, children before parent. Records where each non-whitespace InsertEdit ends. A
	 * null list is replaced with a new one.
	 */
	private ArrayList<Integer> getEditOffsets(TextEdit edits, ArrayList<Integer> offsets)
	{
		if(edits==null)
			return offsets;
		if(offsets==null)
			offsets = new ArrayList<Integer>();
		if(edits.hasChildren())
		{
			for(TextEdit edit: edits.getChildren())
			{
				this.getEditOffsets(edit, offsets);
			}
		}
		if(edits instanceof InsertEdit && notWhitespace(((InsertEdit)edits).getText()))
		{
			offsets.add(edits.getOffset()+edits.getLength());
		}
		return offsets;
	}
	
	/**
	 * Sums leaf edits only: inserted text length for InsertEdit, nothing for RangeMarker, and the
	 * covered length otherwise. For example, a 20-character import insert plus a 30-character
	 * declaration gives 50.
	 */
	protected int getMultiEditLength(TextEdit edits)
	{
		int length = 0;
		for(TextEdit edit: edits.getChildren())
		{
			length+=this.getMultiEditLength(edit);
		}
		if(edits.getChildren().length==0)
		{
			if(edits instanceof InsertEdit)
			{
				length+=((InsertEdit)edits).getText().length();
			}
			else if(edits instanceof RangeMarker)
			{
				//do not add anything to the counter
			}
			else
				length+=edits.getLength();
		}
		return length;
	}

	public char[] getTriggerCharacters()
	{
		// Typing '=' selects this proposal.
		char[] x = {'='};
		return x;
	}
	
	/**
	 * This method determines if a string contains any non-whitespace character
	 * @param text : the string to be checked
	 * @return boolean : whether or not a non-whitespace character exists.
	 */
	private boolean notWhitespace(String text)
	{
		for(char ch : text.toCharArray())
		{
			// Only space, newline, tab and carriage return count as whitespace; an empty string
			// yields false.
			if(ch!=' ' && ch!='\n' && ch != '\t' && ch != '\r')
				return true;
		}
		return false;
	}
	
	/** This method uses a regex to deduce the cursor position in the replacement string for the presence of method completions
	 * @param displayString : the replacement string of the object that this proposal is returned
	 * @return the position in the string that the cursor should go to if the object with this proposal is chosen
	 */
	
	protected int regexParseDisplay(String displayString)
	{
		// Group 2 is the optional comma that ends the last repetition. For "new Foo(x);" the
		// greedy run stops before ")", so start(2) is 9. Without a match and without "();",
		// start(2) throws IllegalStateException.
		String REGEX = "([^,]+(,?))+[^\\(]*\\);";
		Pattern p = Pattern.compile(REGEX);
		Matcher m = p.matcher(displayString);
		m.find();
		// An empty argument list puts the cursor after the semicolon, e.g. 6 for "foo();".
		if(displayString.contains("();"))
			return displayString.length();
		return m.start(2);
	}
	
	/**
	 * In-place ascending bubble sort.
	 */
	private void sort(ArrayList<Integer> rawOffsets)
	{
		for(int i=0;i<rawOffsets.size();i++)
		{
			for(int j=0; j<rawOffsets.size()-1;j++)
			{
				if(rawOffsets.get(j)>rawOffsets.get(j+1))
				{
					Integer k = rawOffsets.get(j);
					rawOffsets.set(j, rawOffsets.get(j+1));
					rawOffsets.set(j+1, k);
				}
			}
		}
	}
}
