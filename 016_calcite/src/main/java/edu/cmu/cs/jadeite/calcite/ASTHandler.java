/*
 * Finds, for a character offset into parsed source, the deepest JDT syntax node whose range holds
 * that offset, so a visitor can tie a cursor or character position to code. descend does the
 * search: it switches on the node type, and for container kinds (compilation unit, type, method,
 * field, initializer and package declarations, blocks and compound statements) it tests chosen
 * children in a fixed order with within and recurses into the first one holding the offset, while
 * every other kind is returned as it stands. approach wraps descend behind the same guards, and
 * descend1 repeats descend's cases with recursion into itself. within is the one range test all of
 * them share; no fields are kept, so calls need no particular order.
 */
package edu.cmu.cs.jadeite.calcite;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.AnnotationTypeDeclaration;
import org.eclipse.jdt.core.dom.AnnotationTypeMemberDeclaration;
import org.eclipse.jdt.core.dom.AnonymousClassDeclaration;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.CatchClause;
import org.eclipse.jdt.core.dom.Comment;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.DoStatement;
import org.eclipse.jdt.core.dom.EnhancedForStatement;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.ForStatement;
import org.eclipse.jdt.core.dom.IfStatement;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.Initializer;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.LabeledStatement;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.PackageDeclaration;
import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.jdt.core.dom.SwitchStatement;
import org.eclipse.jdt.core.dom.SynchronizedStatement;
import org.eclipse.jdt.core.dom.TryStatement;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclarationStatement;
import org.eclipse.jdt.core.dom.WhileStatement;

/**
 * ASTHandler: helper methods for an AST visitor.
 * Any AST visitor that visits an AST in order to connect nodes and other structures
 * to a cursor location or a character location can utilize these methods for ease 
 * of use and readability.
 */
public class ASTHandler {
	
	// approach: returns the innermost node containing an offset
	
    /**
     * Progressively reduces a given ASTNode to the node containing its offset character.
     * Container nodes are decomposed further, other nodes are returned as they are.
     * @param node assumed tree model
     * @param offset input offset 
     * @return Node corresponding to offset
     */
	 protected ASTNode approach(ASTNode node, int offset) {
		// A null node or an offset below -1 yields null; -1 itself is let through, and since
		// within never accepts -1 the search then stops at node itself, so approach(unit, -1)
		// returns unit.
		if (node == null) {
			return null;
		}
		if (offset < -1) {
			return null;
		}
		// descend already recurses all the way down, and it returns node itself exactly when node
		// is a kind it does not open or when none of the children it checks holds the offset, so
		// this test ends the search in both of those cases.
		if (descend(node, offset) == node) {
			return node;
		}
		// The switch is reached only when descend found a deeper node, which happens only for
		// container kinds; their cases call approach on that deeper node, where descend hands the
		// same node back and the check above returns it, so the result equals descend(node,
		// offset).
		switch (node.getNodeType()) {
	
			// anonymous classes and annotation types
			case ASTNode.ANONYMOUS_CLASS_DECLARATION :
			case ASTNode.ANNOTATION_TYPE_DECLARATION:
			case ASTNode.ANNOTATION_TYPE_MEMBER_DECLARATION:
				return approach(descend(node, offset), offset);

			// Kinds that descend never opens are listed here as returning node unchanged, matching
			// descend's own leaf cases; an offset on c in a = b + c yields the whole Assignment,
			// not the name c.
			case ASTNode.ARRAY_ACCESS :
			case ASTNode.ARRAY_CREATION :
			case ASTNode.ARRAY_INITIALIZER :
			case ASTNode.ARRAY_TYPE :
			case ASTNode.ASSERT_STATEMENT :
			case ASTNode.ASSIGNMENT :
				return node;
	
			case ASTNode.BLOCK :					// Statement. blocks contain statements
				 return approach(descend(node, offset), offset);
	    	case ASTNode.BLOCK_COMMENT :			// comments not contained by declarations
	    	case ASTNode.BOOLEAN_LITERAL :
	    	case ASTNode.BREAK_STATEMENT :
	    	case ASTNode.CAST_EXPRESSION :
	    		return node;
	
			case ASTNode.CATCH_CLAUSE :
				 return approach(descend(node, offset), offset);

	    	case ASTNode.CHARACTER_LITERAL :
	    	case ASTNode.CLASS_INSTANCE_CREATION :
	    		return node;
	    		
			case ASTNode.COMPILATION_UNIT :
				return approach(descend(node, offset), offset);

			case ASTNode.CONDITIONAL_EXPRESSION :
			case ASTNode.CONSTRUCTOR_INVOCATION :
			case ASTNode.CONTINUE_STATEMENT :
	    		return node;

			case ASTNode.DO_STATEMENT :
				 return approach(descend(node, offset), offset);
			
			case ASTNode.EMPTY_STATEMENT :
				return node;
	
			// An ExpressionStatement is a leaf, so an offset anywhere inside foo(bar); yields that
			// statement rather than the invocation or its arguments.
			case ASTNode.EXPRESSION_STATEMENT :
			case ASTNode.FIELD_ACCESS :
				return node;
			case ASTNode.FIELD_DECLARATION:
				return approach(descend(node, offset), offset);
			case ASTNode.FOR_STATEMENT :
			case ASTNode.IF_STATEMENT :
				return approach(descend(node, offset), offset);
			case ASTNode.IMPORT_DECLARATION :
	    	case ASTNode.INFIX_EXPRESSION :
	    		return node;
			case ASTNode.INITIALIZER:
				return approach(descend(node, offset), offset);
	
			case ASTNode.JAVADOC :
	    	case ASTNode.INSTANCEOF_EXPRESSION:
	    		return node;
	    	case ASTNode.LABELED_STATEMENT : {		// Statement.
				return approach(descend(node, offset), offset);
	    	}
			case ASTNode.METHOD_DECLARATION :
	    		return approach(descend(node, offset), offset);
	
			case ASTNode.METHOD_INVOCATION:
	    	case ASTNode.NULL_LITERAL:
	    	case ASTNode.NUMBER_LITERAL:
			case ASTNode.METHOD_REF:
			case ASTNode.METHOD_REF_PARAMETER:
	    	case ASTNode.NORMAL_ANNOTATION:
			case ASTNode.MODIFIER:
	    		return node;

			// PackageDeclaration, want for declaration nodes
			case ASTNode.PACKAGE_DECLARATION :
				return approach(descend(node, offset), offset);

			case ASTNode.PARENTHESIZED_EXPRESSION:
	    	case ASTNode.POSTFIX_EXPRESSION:
	    	case ASTNode.PREFIX_EXPRESSION:
	    	case ASTNode.PRIMITIVE_TYPE:
	    	case ASTNode.QUALIFIED_NAME:
			case ASTNode.RETURN_STATEMENT:
			case ASTNode.SIMPLE_NAME:
			case ASTNode.SIMPLE_TYPE:
	    	case ASTNode.SINGLE_VARIABLE_DECLARATION:
	    	case ASTNode.STRING_LITERAL:
			case ASTNode.SUPER_CONSTRUCTOR_INVOCATION:
			case ASTNode.SUPER_FIELD_ACCESS:
			case ASTNode.SUPER_METHOD_INVOCATION:
			case ASTNode.SWITCH_CASE:
	    	case ASTNode.PARAMETERIZED_TYPE:
	    	case ASTNode.QUALIFIED_TYPE:
	    	case ASTNode.SINGLE_MEMBER_ANNOTATION:
				return node;
	
			case ASTNode.SWITCH_STATEMENT :
				return approach(descend(node, offset), offset);
	    	case ASTNode.SYNCHRONIZED_STATEMENT:
			 	return approach(descend(node, offset), offset);
	
	    	case ASTNode.THIS_EXPRESSION:
	    	case ASTNode.THROW_STATEMENT:
	    	case ASTNode.TAG_ELEMENT :
	    	case ASTNode.TEXT_ELEMENT:
				return node;

			case ASTNode.TRY_STATEMENT:				// Statement
	    	case ASTNode.TYPE_DECLARATION:
	    	case ASTNode.TYPE_DECLARATION_STATEMENT:
				 return approach(descend(node, offset), offset);
	
			case ASTNode.TYPE_LITERAL:
			case ASTNode.VARIABLE_DECLARATION_EXPRESSION:
			case ASTNode.VARIABLE_DECLARATION_FRAGMENT :
			case ASTNode.VARIABLE_DECLARATION_STATEMENT :
	    	case ASTNode.TYPE_PARAMETER:
				 return node;
			case ASTNode.WHILE_STATEMENT :
				return approach(descend(node, offset), offset);

			case ASTNode.LINE_COMMENT:
			case ASTNode.MEMBER_REF:
			case ASTNode.MARKER_ANNOTATION:
			case ASTNode.MEMBER_VALUE_PAIR:
				return node;

			case ASTNode.ENHANCED_FOR_STATEMENT :
				return approach(descend(node, offset), offset);
	    	case ASTNode.WILDCARD_TYPE:
	    		return node;
		}
		return node;
	}

	/**
	 * Constructs are traversed (descended) by levels until minimum level reached.
	 * Only container nodes (declarations, blocks and compound statements) are
	 * decomposed; all other nodes are returned as they are.
	 * @param node is the node to search
	 * @param offset is the location of interest within Node
	 * @return the smallest Node containing offset
	 */
	protected ASTNode descend(ASTNode node, int offset) {
		// descend's own recursive calls never hit these guards, because within rejects null
		// children and the offset is passed down unchanged; only an outside caller can get null
		// back.
		if (node == null) { return null; }
		if (offset < -1) { return null; }

		// Each container case checks its children in the order written and returns on the first
		// match, so the children tested must not overlap; a child that is null, such as a missing
		// else branch, finally block, Javadoc or method body, is skipped because within returns
		// false for null.
		switch (node.getNodeType()) {
			//anonymous classes
			case ASTNode.ANONYMOUS_CLASS_DECLARATION :
				//AnonymousClassDeclaration { BodyDeclaration }
				AnonymousClassDeclaration acd = (AnonymousClassDeclaration) node;
				// The statement and expression kinds that can hold an anonymous class, such as
				// ClassInstanceCreation, are returned whole below, so this case runs only when a
				// caller passes an AnonymousClassDeclaration in directly.
				List <BodyDeclaration> acdBody = acd.bodyDeclarations();
				for (BodyDeclaration body : acdBody) {
					if (within(body, offset))
						return descend(body, offset);
				}
				// An offset on the braces or in the space between members matches no body
				// declaration and falls through to the anonymous class itself.
				return acd;

			case ASTNode.ARRAY_ACCESS :
			case ASTNode.ARRAY_CREATION :
			case ASTNode.ARRAY_INITIALIZER :
			case ASTNode.ARRAY_TYPE :
			case ASTNode.ASSERT_STATEMENT :
			case ASTNode.ASSIGNMENT :
				return node;

			//Block extends Statement
			//Block --> Statement
			case ASTNode.BLOCK :					// Statement.
				Block block = (Block) node;
				// Statements are tested one by one and most statement kinds are leaves, so for int
				// x = foo(); an offset on foo gives the VariableDeclarationStatement, while an
				// offset on whitespace or a comment between two statements gives this Block.
				List <Statement> blockBody = block.statements();
				for (Statement sta : blockBody) {
					if (within(sta, offset))
						return descend(sta, offset);
				}
				return block;

	    	case ASTNode.BLOCK_COMMENT :
	    	case ASTNode.BOOLEAN_LITERAL :
	    	case ASTNode.BREAK_STATEMENT :
	    	case ASTNode.CAST_EXPRESSION :
	    		return node;
	
			case ASTNode.CATCH_CLAUSE :
				CatchClause cc = (CatchClause) node;
				// catch clause { Block }
				Block ccBody = cc.getBody();
				// Only the catch body is examined; an offset inside the parenthesized exception
				// declaration returns the CatchClause itself.
				if (within(ccBody, offset)) {
					return descend(ccBody, offset);
				}
				return cc;

	    	case ASTNode.CHARACTER_LITERAL :
	    	case ASTNode.CLASS_INSTANCE_CREATION :
	    		return node;
	
			case ASTNode.COMPILATION_UNIT :
				CompilationUnit unit = (CompilationUnit) node;
				// CompilationUnit { package, imports, types, comments }
				PackageDeclaration compUnitPkg = unit.getPackage();
				// The package declaration is null for a file in the default package, which within
				// treats as not holding the offset, so the search moves on to the imports.
				if (within(compUnitPkg, offset))
					return descend(compUnitPkg, offset);

				List <ImportDeclaration> CUimports = unit.imports();
				for (ImportDeclaration id : CUimports) {
					if (within(id, offset))
						return descend(id, offset);
				}

				// Types are searched before the comment list, so for a comment inside a type the
				// result comes from that type's subtree (a line comment between two statements
				// yields the enclosing Block), and the comment list is consulted only for offsets
				// outside the package, the imports and every type, such as a header comment at the
				// top of the file.
				List <AbstractTypeDeclaration> CUtypes = unit.types();
				for (AbstractTypeDeclaration atd : CUtypes) {
					if (within(atd, offset))
						return descend(atd, offset);
				}
				
				// comments is a list of all comments, not one comment
				List<Comment> comments = unit.getCommentList();
				// Block, line and Javadoc comments are all leaves in this switch, so a matching
				// comment is itself the result.
				for (Comment comment : comments) {
					if (within(comment, offset)) {
						return descend(comment, offset);
					}
				}
				// Reached when the offset lies outside every child.
				return unit;
	
			case ASTNode.CONDITIONAL_EXPRESSION :
			case ASTNode.CONSTRUCTOR_INVOCATION :
			case ASTNode.CONTINUE_STATEMENT :
	    		return node;
	
			case ASTNode.DO_STATEMENT :
				DoStatement ds = (DoStatement) node;
				//DoStatement { Statement }
				Statement dsSta = ds.getBody();
				// Only the body is tested, so an offset in the trailing while condition returns
				// the DoStatement.
				if (within(dsSta, offset))
					return descend(dsSta, offset);
	
				return ds;

			case ASTNode.EMPTY_STATEMENT :
				return node;			
	
			case ASTNode.EXPRESSION_STATEMENT :
			case ASTNode.FIELD_ACCESS :
				return node;
	
			case ASTNode.FIELD_DECLARATION:
				FieldDeclaration fd = (FieldDeclaration) node;
				// Field declaration { Javadoc }
				Javadoc fdJavadoc = fd.getJavadoc();
				// Only the Javadoc is opened; the fragments are never examined, so an offset on a
				// field's type, name or initializer returns the whole FieldDeclaration.
				if (within(fdJavadoc, offset))
					return descend(fdJavadoc, offset);
				
				return fd;

			case ASTNode.FOR_STATEMENT :
				ForStatement fs = (ForStatement) node;
				// The initializers, condition and updaters are not examined, so an offset inside i
				// < n of a for header returns the ForStatement.
				Statement fsSta = fs.getBody();
				if (within(fsSta, offset))
					return descend(fsSta, offset);
	
				return fs;
			case ASTNode.IF_STATEMENT :
				IfStatement ifSta = (IfStatement) node;
				// if () { ifThen } else { ifElse }
				Statement ifStaThen = ifSta.getThenStatement();
				// The then branch is tested before the else branch; the condition is never tested,
				// so an offset inside the parentheses returns the IfStatement, and for an else-if
				// chain the nested IfStatement is reached through the else branch.
				if (within(ifStaThen, offset))
					return descend(ifStaThen, offset);
				
				Statement ifStaElse = ifSta.getElseStatement();
				if (within(ifStaElse, offset))
					return descend(ifStaElse, offset);
				
				return ifSta;
	
			case ASTNode.IMPORT_DECLARATION :
			case ASTNode.INFIX_EXPRESSION :
				return node;
			case ASTNode.INITIALIZER:
				Initializer init = (Initializer) node;
				// initializer { Javadoc Block }
				Javadoc initJavadoc = init.getJavadoc();
				// The Javadoc is tested before the body block; both lie inside the initializer's
				// own range, and an offset on the static keyword matches neither and returns the
				// Initializer.
				if (within(initJavadoc, offset))
					return descend(initJavadoc, offset);
				
				Block initBlock = init.getBody();
				if (within(initBlock, offset))
					return descend(initBlock, offset);
								
				return init;
	
			case ASTNode.JAVADOC :
			case ASTNode.INSTANCEOF_EXPRESSION:
				return node;
			case ASTNode.LABELED_STATEMENT : {		// Statement.
				LabeledStatement ls = (LabeledStatement) node;
				// labels { Statement }
				Statement lsSta = ls.getBody();
				// Only the labeled body is tested, so an offset on the label name returns the
				// LabeledStatement.
				if (within(lsSta, offset)) {
					return descend(lsSta, offset);
				}
				return ls;
			}
	
			case ASTNode.METHOD_DECLARATION :
				MethodDeclaration md = (MethodDeclaration) node;
				// Method Declaration {Javadoc Block}
				Javadoc mdJavadoc = md.getJavadoc();
				// The Javadoc is tested first, then the body; an abstract or interface method has
				// a null body, and for any method an offset on the modifiers, return type, name or
				// parameters matches neither child and returns the MethodDeclaration.
				if (within(mdJavadoc, offset))
					return descend(mdJavadoc, offset);
				
				Block mdBlock = md.getBody();
				if (within(mdBlock, offset))
					return descend(mdBlock, offset);

				return md;

			case ASTNode.METHOD_INVOCATION:
	    	case ASTNode.NULL_LITERAL:
	    	case ASTNode.NUMBER_LITERAL:
			case ASTNode.METHOD_REF:
			case ASTNode.METHOD_REF_PARAMETER:
	    	case ASTNode.NORMAL_ANNOTATION:
			case ASTNode.MODIFIER:
	    		return node;

			// PackageDeclaration, want for declaration nodes
			case ASTNode.PACKAGE_DECLARATION :
				PackageDeclaration pkg = (PackageDeclaration) node;
				// package declaration { Javadoc }
				Javadoc pkgJavadoc = pkg.getJavadoc();
				// Only its Javadoc is opened; an offset on the package name or its annotations
				// returns the PackageDeclaration.
				if (within(pkgJavadoc, offset))
					return descend(pkgJavadoc, offset);
				
				return pkg;

			case ASTNode.PARENTHESIZED_EXPRESSION:
	    	case ASTNode.POSTFIX_EXPRESSION:
	    	case ASTNode.PREFIX_EXPRESSION:
	    	case ASTNode.PRIMITIVE_TYPE:
	    	case ASTNode.QUALIFIED_NAME:
			case ASTNode.RETURN_STATEMENT:
			case ASTNode.SIMPLE_NAME:
			case ASTNode.SIMPLE_TYPE:
	    	case ASTNode.SINGLE_VARIABLE_DECLARATION:
	    	case ASTNode.STRING_LITERAL:
			case ASTNode.SUPER_CONSTRUCTOR_INVOCATION:
			case ASTNode.SUPER_FIELD_ACCESS:
			case ASTNode.SUPER_METHOD_INVOCATION:
			case ASTNode.SWITCH_CASE:
	    	case ASTNode.PARAMETERIZED_TYPE:
	    	case ASTNode.QUALIFIED_TYPE:
	    	case ASTNode.SINGLE_MEMBER_ANNOTATION:
				return node;

			case ASTNode.SWITCH_STATEMENT :
				SwitchStatement ss = (SwitchStatement) node;
				// switch statement { list Statement }
				List <Statement> ssSta = ss.statements();
				for (Statement sta : ssSta) {
					if (within(sta, offset))
						return descend(sta, offset);
				}				
				return ss;

	    	case ASTNode.SYNCHRONIZED_STATEMENT:
				SynchronizedStatement sysSta = (SynchronizedStatement) node;
				// Synchronized Statement { body }
				Block sysStaBlock = sysSta.getBody();
				// The lock expression in parentheses is not tested, so an offset there returns the
				// SynchronizedStatement.
				if (within(sysStaBlock, offset))
					return descend(sysStaBlock, offset);

				return sysSta;

	    	case ASTNode.THIS_EXPRESSION:
	    	case ASTNode.THROW_STATEMENT:
	    	case ASTNode.TAG_ELEMENT :
	    	case ASTNode.TEXT_ELEMENT:
	    		return node;

			case ASTNode.TRY_STATEMENT:				// Statement
				TryStatement ts = (TryStatement) node;
				// Try Statement { catches, body, finally }
				List <CatchClause> tsCatchClauses = ts.catchClauses();
				// Catch clauses are tested, then the try body, then the finally block, which is
				// null when absent; an offset on the try keyword matches none of them and returns
				// the TryStatement.
				for (CatchClause catchClause : tsCatchClauses) {
					if (within(catchClause, offset)) {
						return descend(catchClause, offset);
					}
				}
				Block tsBlock = ts.getBody();
				if (within(tsBlock, offset))
					return descend(tsBlock, offset);
				
				Block tsFinally = ts.getFinally();
				if (within(tsFinally, offset))
					return descend(tsFinally, offset);
				
				return ts;

			case ASTNode.TYPE_DECLARATION:
				TypeDeclaration typeDec = (TypeDeclaration) node;
				// Type Declaration { BodyDeclaration, Javadoc }
				List <BodyDeclaration> typeDecBody = typeDec.bodyDeclarations();
				// Members are tested before the Javadoc; an offset on the type's name, modifiers,
				// type parameters or supertypes matches neither and returns the TypeDeclaration.
				for (BodyDeclaration body : typeDecBody) {
					if (within(body, offset))
						return descend(body, offset);
				}
				Javadoc typeDecJavadoc = typeDec.getJavadoc();
				if (within(typeDecJavadoc, offset))
					return descend(typeDecJavadoc, offset);

				return typeDec;

			case ASTNode.TYPE_DECLARATION_STATEMENT:
				TypeDeclarationStatement tds = (TypeDeclarationStatement) node;
				// Type Declaration statements { abstractTypeDec }
				AbstractTypeDeclaration tdsTypeDec = tds.getDeclaration();
				// A local class declared inside a method body is reached through this wrapper and
				// then opened like any other type declaration.
				if (within(tdsTypeDec, offset)) {
					return descend(tdsTypeDec, offset); 
				}
				return tds;

			case ASTNode.TYPE_LITERAL:
			case ASTNode.VARIABLE_DECLARATION_EXPRESSION:
			case ASTNode.VARIABLE_DECLARATION_FRAGMENT :
			case ASTNode.VARIABLE_DECLARATION_STATEMENT:
	    	case ASTNode.TYPE_PARAMETER:
				 return node;
			case ASTNode.WHILE_STATEMENT :
				WhileStatement ws = (WhileStatement) node;
				// while () { Statement }
				Statement wsSta = ws.getBody();
				// The loop condition is not tested, so an offset inside it returns the
				// WhileStatement.
				if (within(wsSta, offset))
					return descend(wsSta, offset);
				return ws;

			case ASTNode.LINE_COMMENT:
			case ASTNode.MEMBER_REF:
			case ASTNode.MARKER_ANNOTATION:
			case ASTNode.MEMBER_VALUE_PAIR:
				return node;

			case ASTNode.ENHANCED_FOR_STATEMENT :
				EnhancedForStatement efs = (EnhancedForStatement) node;
				//EnhancedForStatement { Statement }
				Statement efsSta = efs.getBody();
				// The loop variable and the iterated expression are not examined, so an offset on
				// items in for (String s : items) returns the EnhancedForStatement.
				if (within(efsSta, offset))
					return descend(efsSta, offset);
				return efs;

	    	case ASTNode.WILDCARD_TYPE:
	    		return node;

			case ASTNode.ANNOTATION_TYPE_DECLARATION:
				AnnotationTypeDeclaration anTypeDec = (AnnotationTypeDeclaration) node;
				// Annotation Type Declaration { Javadoc, BodyDeclaration }
				Javadoc anTypeDecJavadoc = anTypeDec.getJavadoc();
				// Unlike TypeDeclaration, the Javadoc is tested before the members; the two ranges
				// are disjoint, so the order does not change which node is found.
				if (within(anTypeDecJavadoc, offset))
					return descend(anTypeDecJavadoc, offset);

				List <BodyDeclaration> anTypeDecBody = anTypeDec.bodyDeclarations();
				for (BodyDeclaration body : anTypeDecBody) {
					if (within(body, offset))
						return descend(body, offset);
				}
				return anTypeDec;

			case ASTNode.ANNOTATION_TYPE_MEMBER_DECLARATION:
				AnnotationTypeMemberDeclaration atmd = (AnnotationTypeMemberDeclaration) node;
				// Annotation Type Member Declaration { Javadoc }
				Javadoc atmdJavadoc = atmd.getJavadoc();
				// Only the Javadoc is opened; an offset on the member's name or default value
				// returns the AnnotationTypeMemberDeclaration.
				if (within(atmdJavadoc, offset))
					return descend(atmdJavadoc, offset);

				return atmd;
		}
		// Node kinds with no case here, for example an EnumDeclaration, are returned unexamined,
		// the same as the explicit leaf cases above.
		return node;
	}

	protected ASTNode descend1(ASTNode node, int offset) {
		// Case for case the same search as descend, with every recursive call going to descend1
		// instead, so for the same node and offset both return the same node.
		if (node == null) { return null; }
		if (offset < -1) { return null; }

		switch (node.getNodeType()) {
			//anonymous classes
			case ASTNode.ANONYMOUS_CLASS_DECLARATION :
				//AnonymousClassDeclaration { BodyDeclaration }
				AnonymousClassDeclaration acd = (AnonymousClassDeclaration) node;
				List <BodyDeclaration> acdBody = acd.bodyDeclarations();
				for (BodyDeclaration body : acdBody) {
					if (within(body, offset))
						return descend1(body, offset);
				}
				return acd;

			case ASTNode.ARRAY_ACCESS :
			case ASTNode.ARRAY_CREATION :
			case ASTNode.ARRAY_INITIALIZER :
			case ASTNode.ARRAY_TYPE :
			case ASTNode.ASSERT_STATEMENT :
			case ASTNode.ASSIGNMENT :
				return node;

			//Block extends Statement
			//Block --> Statement
			case ASTNode.BLOCK :					// Statement.
				Block block = (Block) node;
				List <Statement> blockBody = block.statements();
				for (Statement sta : blockBody) {
					if (within(sta, offset))
						return descend1(sta, offset);
				}
				return block;

	    	case ASTNode.BLOCK_COMMENT :
	    	case ASTNode.BOOLEAN_LITERAL :
	    	case ASTNode.BREAK_STATEMENT :
	    	case ASTNode.CAST_EXPRESSION :
	    		return node;
	
			case ASTNode.CATCH_CLAUSE :
				CatchClause cc = (CatchClause) node;
				// catch clause { Block }
				Block ccBody = cc.getBody();
				if (within(ccBody, offset)) {
					return descend1(ccBody, offset);
				}
				return cc;

	    	case ASTNode.CHARACTER_LITERAL :
	    	case ASTNode.CLASS_INSTANCE_CREATION :
	    		return node;
	
			case ASTNode.COMPILATION_UNIT :
				CompilationUnit unit = (CompilationUnit) node;
				// CompilationUnit { package, imports, types, comments }
				PackageDeclaration compUnitPkg = unit.getPackage();
				// As in descend, a null package for the default package is skipped by within.
				if (within(compUnitPkg, offset))
					return descend1(compUnitPkg, offset);

				List <ImportDeclaration> CUimports = unit.imports();
				for (ImportDeclaration id : CUimports) {
					if (within(id, offset))
						return descend1(id, offset);
				}

				List <AbstractTypeDeclaration> CUtypes = unit.types();
				for (AbstractTypeDeclaration atd : CUtypes) {
					if (within(atd, offset))
						return descend1(atd, offset);
				}
				
				// comments is a list of all comments, not one comment
				List<Comment> comments = unit.getCommentList();
				// As in descend, this list only decides the result for offsets outside the
				// package, the imports and all types.
				for (Comment comment : comments) {
					if (within(comment, offset)) {
						return descend1(comment, offset);
					}
				}
				// Reached when the offset lies inside the unit but in none of the children tested
				// above.
				return unit;
	
			case ASTNode.CONDITIONAL_EXPRESSION :
			case ASTNode.CONSTRUCTOR_INVOCATION :
			case ASTNode.CONTINUE_STATEMENT :
	    		return node;
	
			case ASTNode.DO_STATEMENT :
				DoStatement ds = (DoStatement) node;
				//DoStatement { Statement }
				Statement dsSta = ds.getBody();
				if (within(dsSta, offset))
					return descend1(dsSta, offset);
	
				return ds;

			case ASTNode.EMPTY_STATEMENT :
				return node;			
	
			case ASTNode.EXPRESSION_STATEMENT :
			case ASTNode.FIELD_ACCESS :
				return node;
	
			case ASTNode.FIELD_DECLARATION:
				FieldDeclaration fd = (FieldDeclaration) node;
				// Field declaration { Javadoc }
				Javadoc fdJavadoc = fd.getJavadoc();
				if (within(fdJavadoc, offset))
					return descend1(fdJavadoc, offset);
				
				return fd;

			case ASTNode.FOR_STATEMENT :
				ForStatement fs = (ForStatement) node;
				Statement fsSta = fs.getBody();
				if (within(fsSta, offset))
					return descend1(fsSta, offset);
	
				return fs;
			case ASTNode.IF_STATEMENT :
				IfStatement ifSta = (IfStatement) node;
				// if () { ifThen } else { ifElse }
				Statement ifStaThen = ifSta.getThenStatement();
				if (within(ifStaThen, offset))
					return descend1(ifStaThen, offset);
				
				Statement ifStaElse = ifSta.getElseStatement();
				if (within(ifStaElse, offset))
					return descend1(ifStaElse, offset);
				
				return ifSta;
	
			case ASTNode.IMPORT_DECLARATION :
			case ASTNode.INFIX_EXPRESSION :
				return node;
			case ASTNode.INITIALIZER:
				Initializer init = (Initializer) node;
				// initializer { Javadoc Block }
				Javadoc initJavadoc = init.getJavadoc();
				if (within(initJavadoc, offset))
					return descend1(initJavadoc, offset);
				
				Block initBlock = init.getBody();
				if (within(initBlock, offset))
					return descend1(initBlock, offset);
								
				return init;
	
			case ASTNode.JAVADOC :
			case ASTNode.INSTANCEOF_EXPRESSION:
				return node;
			case ASTNode.LABELED_STATEMENT : {		// Statement.
				LabeledStatement ls = (LabeledStatement) node;
				// labels { Statement }
				Statement lsSta = ls.getBody();
				if (within(lsSta, offset)) {
					return descend1(lsSta, offset);
				}
				return ls;
			}
	
			case ASTNode.METHOD_DECLARATION :
				MethodDeclaration md = (MethodDeclaration) node;
				// Method Declaration {Javadoc Block}
				Javadoc mdJavadoc = md.getJavadoc();
				// An abstract method's null body is skipped here just as in descend.
				if (within(mdJavadoc, offset))
					return descend1(mdJavadoc, offset);
				
				Block mdBlock = md.getBody();
				if (within(mdBlock, offset))
					return descend1(mdBlock, offset);

				return md;

			case ASTNode.METHOD_INVOCATION:
	    	case ASTNode.NULL_LITERAL:
	    	case ASTNode.NUMBER_LITERAL:
			case ASTNode.METHOD_REF:
			case ASTNode.METHOD_REF_PARAMETER:
	    	case ASTNode.NORMAL_ANNOTATION:
			case ASTNode.MODIFIER:
	    		return node;

			// PackageDeclaration, want for declaration nodes
			case ASTNode.PACKAGE_DECLARATION :
				PackageDeclaration pkg = (PackageDeclaration) node;
				// package declaration { Javadoc }
				Javadoc pkgJavadoc = pkg.getJavadoc();
				if (within(pkgJavadoc, offset))
					return descend1(pkgJavadoc, offset);
				
				return pkg;

			case ASTNode.PARENTHESIZED_EXPRESSION:
	    	case ASTNode.POSTFIX_EXPRESSION:
	    	case ASTNode.PREFIX_EXPRESSION:
	    	case ASTNode.PRIMITIVE_TYPE:
	    	case ASTNode.QUALIFIED_NAME:
			case ASTNode.RETURN_STATEMENT:
			case ASTNode.SIMPLE_NAME:
			case ASTNode.SIMPLE_TYPE:
	    	case ASTNode.SINGLE_VARIABLE_DECLARATION:
	    	case ASTNode.STRING_LITERAL:
			case ASTNode.SUPER_CONSTRUCTOR_INVOCATION:
			case ASTNode.SUPER_FIELD_ACCESS:
			case ASTNode.SUPER_METHOD_INVOCATION:
			case ASTNode.SWITCH_CASE:
	    	case ASTNode.PARAMETERIZED_TYPE:
	    	case ASTNode.QUALIFIED_TYPE:
	    	case ASTNode.SINGLE_MEMBER_ANNOTATION:
				return node;

			case ASTNode.SWITCH_STATEMENT :
				SwitchStatement ss = (SwitchStatement) node;
				// switch statement { list Statement }
				List <Statement> ssSta = ss.statements();
				// SwitchCase labels sit in this list with the statements, so an offset on a label
				// returns that SwitchCase.
				for (Statement sta : ssSta) {
					if (within(sta, offset))
						return descend1(sta, offset);
				}				
				return ss;

	    	case ASTNode.SYNCHRONIZED_STATEMENT:
				SynchronizedStatement sysSta = (SynchronizedStatement) node;
				// Synchronized Statement { body }
				Block sysStaBlock = sysSta.getBody();
				if (within(sysStaBlock, offset))
					return descend1(sysStaBlock, offset);

				return sysSta;

	    	case ASTNode.THIS_EXPRESSION:
	    	case ASTNode.THROW_STATEMENT:
	    	case ASTNode.TAG_ELEMENT :
	    	case ASTNode.TEXT_ELEMENT:
	    		return node;

			case ASTNode.TRY_STATEMENT:				// Statement
				TryStatement ts = (TryStatement) node;
				// Try Statement { catches, body, finally }
				List <CatchClause> tsCatchClauses = ts.catchClauses();
				for (CatchClause catchClause : tsCatchClauses) {
					if (within(catchClause, offset)) {
						return descend1(catchClause, offset);
					}
				}
				Block tsBlock = ts.getBody();
				if (within(tsBlock, offset))
					return descend1(tsBlock, offset);
				
				Block tsFinally = ts.getFinally();
				if (within(tsFinally, offset))
					return descend1(tsFinally, offset);
				
				return ts;

			case ASTNode.TYPE_DECLARATION:
				TypeDeclaration typeDec = (TypeDeclaration) node;
				// Type Declaration { BodyDeclaration, Javadoc }
				List <BodyDeclaration> typeDecBody = typeDec.bodyDeclarations();
				for (BodyDeclaration body : typeDecBody) {
					if (within(body, offset))
						return descend1(body, offset);
				}
				Javadoc typeDecJavadoc = typeDec.getJavadoc();
				if (within(typeDecJavadoc, offset))
					return descend1(typeDecJavadoc, offset);

				return typeDec;

			case ASTNode.TYPE_DECLARATION_STATEMENT:
				TypeDeclarationStatement tds = (TypeDeclarationStatement) node;
				// Type Declaration statements { abstractTypeDec }
				AbstractTypeDeclaration tdsTypeDec = tds.getDeclaration();
				if (within(tdsTypeDec, offset)) {
					return descend1(tdsTypeDec, offset); 
				}
				return tds;

			case ASTNode.TYPE_LITERAL:
			case ASTNode.VARIABLE_DECLARATION_EXPRESSION:
			case ASTNode.VARIABLE_DECLARATION_FRAGMENT :
			case ASTNode.VARIABLE_DECLARATION_STATEMENT:
	    	case ASTNode.TYPE_PARAMETER:
				 return node;
			case ASTNode.WHILE_STATEMENT :
				WhileStatement ws = (WhileStatement) node;
				// while () { Statement }
				Statement wsSta = ws.getBody();
				if (within(wsSta, offset))
					return descend1(wsSta, offset);
				return ws;

			case ASTNode.LINE_COMMENT:
			case ASTNode.MEMBER_REF:
			case ASTNode.MARKER_ANNOTATION:
			case ASTNode.MEMBER_VALUE_PAIR:
				return node;

			case ASTNode.ENHANCED_FOR_STATEMENT :
				EnhancedForStatement efs = (EnhancedForStatement) node;
				//EnhancedForStatement { Statement }
				Statement efsSta = efs.getBody();
				if (within(efsSta, offset))
					return descend1(efsSta, offset);
				return efs;

	    	case ASTNode.WILDCARD_TYPE:
	    		return node;

			case ASTNode.ANNOTATION_TYPE_DECLARATION:
				AnnotationTypeDeclaration anTypeDec = (AnnotationTypeDeclaration) node;
				// Annotation Type Declaration { Javadoc, BodyDeclaration }
				Javadoc anTypeDecJavadoc = anTypeDec.getJavadoc();
				if (within(anTypeDecJavadoc, offset))
					return descend1(anTypeDecJavadoc, offset);

				List <BodyDeclaration> anTypeDecBody = anTypeDec.bodyDeclarations();
				for (BodyDeclaration body : anTypeDecBody) {
					if (within(body, offset))
						return descend1(body, offset);
				}
				return anTypeDec;

			case ASTNode.ANNOTATION_TYPE_MEMBER_DECLARATION:
				AnnotationTypeMemberDeclaration atmd = (AnnotationTypeMemberDeclaration) node;
				// Annotation Type Member Declaration { Javadoc }
				Javadoc atmdJavadoc = atmd.getJavadoc();
				if (within(atmdJavadoc, offset))
					return descend1(atmdJavadoc, offset);

				return atmd;
		}
		// Kinds with no case, such as an EnumDeclaration, come back unexamined.
		return node;
	}

	// return String of node, as to-string
	protected String nodeString(ASTNode node) {
		// A null node gives the fixed text Error: null node instead of throwing, so callers get a
		// printable value either way; otherwise the JDT node's own toString output is returned.
		if (node == null) { 
			return "Error: null node";
		}
		return node.toString();
	}

	// within: boolean. Does the offset lie inside the specified node?
	protected boolean within (ASTNode node, int offset) {		
		// Treating null as holding no offset lets descend pass optional children (a missing else
		// branch, finally block, Javadoc, package or method body) straight in without checks of
		// its own.
		if (node == null) {	return false; }
		// Offset -1 passes this check but is never inside any node, because a node with start
		// position -1 has no length.
		if (offset < -1) { return false; }

		// The start bound is inclusive, so an offset on a node's first or last character counts
		// as inside it. For a node starting at 10 with length 5, covering characters 10 to 14,
		// offsets 10 to 14 give true and offset 15 gives false.
		if (node.getStartPosition() <= offset && 
				(node.getStartPosition() + node.getLength() > offset))
			return true;
		else {
			// An offset equal to start plus length lies just past the node's last character, so it
			// is outside.
			return false;
		}
	}

}
