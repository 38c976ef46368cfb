package edu.cmu.cs.jadeite.calcite;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;

/**
 * AST visitor to determine the static or nonstatic nature of the current AST node. This is a required step 
 * for proposal creation; a static field or a local variable of the needed class is created, 
 * which requires the proposal to determine if it was created in a static context based on its node
 * and the context surrounding it.
 *
 */
public class ContextDeterminer extends ASTVisitor
{
	/**
	 * Set by the visit methods. The last enclosing node visited decides.
	 */
	protected boolean isInStaticContext;
	protected ASTNode queriedNode;
	/**
	 * Instantiates a ContextDeterminer with no queried Node
	 */
	public ContextDeterminer()
	{
		this(null);
	}
	
	/**
	 * @param queriedNode: an ASTNode to be queried after it is traversed in this visitor
	 */
	public ContextDeterminer(ASTNode queriedNode)
	{
		// Javadoc tags are not visited.
		super(false);
		this.queriedNode=queriedNode;
		this.isInStaticContext=false;
	}
	/**
	 * @param visitJavadocTags true to visit JavaDoc tags
	 */
	public ContextDeterminer(boolean visitJavadocTags)
	{
		// queriedNode stays null here; the visit methods dereference it, so isInStaticContext
		// needs the ASTNode constructor.
		super(visitJavadocTags);
	}
	
	/**
	 * An enclosing type body sets true, then an enclosing method sets false. Offsets outside every
	 * type stay false.
	 */
	public boolean isInStaticContext(CompilationUnit unit)
	{
		unit.accept(this);
		visit(unit);
		return this.isInStaticContext;
	}
	
	public boolean visit(MethodDeclaration node)
	{
		if(this.within(node,this.queriedNode.getStartPosition()))
			this.isInStaticContext=false;
		// Method bodies are not descended, so types declared inside methods are never visited.
		return false;
	}
	
	public boolean visit(TypeDeclaration node)
	{
		if(this.within(node,this.queriedNode.getStartPosition()))
			this.isInStaticContext=true;
		return true;
	}
	
	/**
	 * This function determines if a particular offset lies strictly inside a node.
	 * @param node the node to check
	 * @param offset the offset to look for
	 * @return true if the offset is strictly between the start and the end of the node
	 */
	protected boolean within(ASTNode node, int offset)
	{
		if(node==null || offset < -1)
			return false;
		// Strict bounds. For start 10 and length 5, only offsets 11 to 14 count.
		if(node.getStartPosition() < offset && node.getStartPosition() + node.getLength() > offset)
		{
			return true;
		}
		return false;
	}
}
