/*
 * Walks the abstract syntax tree as a Visitor and prints one line per node: the node's name and,
 * when one is set, the semantic type the checker gave it. visitResponse picks a helper from the
 * accept string, and that helper visits the node's children. The node's own line is printed
 * afterwards, so children are visited before their parent prints. No state is kept between calls.
 */
package edu.cmu.cs.l3.semant;

import edu.cmu.cs.l3.absyn.ASAssignStatement;
import edu.cmu.cs.l3.absyn.ASBlock;
import edu.cmu.cs.l3.absyn.ASDeclaration;
import edu.cmu.cs.l3.absyn.ASDeclarationList;
import edu.cmu.cs.l3.absyn.ASDeclarationProc;
import edu.cmu.cs.l3.absyn.ASDeclarationType;
import edu.cmu.cs.l3.absyn.ASDeclarationVariable;
import edu.cmu.cs.l3.absyn.ASDerefLval;
import edu.cmu.cs.l3.absyn.ASExpression;
import edu.cmu.cs.l3.absyn.ASExpressionStatement;
import edu.cmu.cs.l3.absyn.ASFieldLval;
import edu.cmu.cs.l3.absyn.ASForStatement;
import edu.cmu.cs.l3.absyn.ASIfStatement;
import edu.cmu.cs.l3.absyn.ASLval;
import edu.cmu.cs.l3.absyn.ASLvalExpression;
import edu.cmu.cs.l3.absyn.ASOpExpression;
import edu.cmu.cs.l3.absyn.ASPointerExpression;
import edu.cmu.cs.l3.absyn.ASPointerType;
import edu.cmu.cs.l3.absyn.ASProcedureExpression;
import edu.cmu.cs.l3.absyn.ASRecordType;
import edu.cmu.cs.l3.absyn.ASReturnStatement;
import edu.cmu.cs.l3.absyn.ASStatement;
import edu.cmu.cs.l3.absyn.ASStatementList;
import edu.cmu.cs.l3.absyn.ASType;
import edu.cmu.cs.l3.absyn.ASTypeInfo;
import edu.cmu.cs.l3.absyn.ASWhileStatement;
import edu.cmu.cs.l3.general.Pair;
import edu.cmu.cs.l3.general.Visitor;

import java.util.List;

public class TyPrinter implements Visitor
{
	/**
	 * accept names the node class and result is the node itself. The string selects the helper,
	 * and the type info is then read from whichever of the five AST base classes the node extends,
	 * with the first match winning. Break and continue nodes have no children to visit but still
	 * get a line.
	 */
	public void visitResponse(String accept, Object result)
	{
		ASTypeInfo info = null;

		if ( accept.equals("ASSimpleLval") ) {
			this.visitSimpleVar( result );
		} else if ( accept.equals("ASIntConstant") ) {
			this.visitIntConstant( result );
		} else if ( accept.equals("ASLvalExpression") ) {
			this.visitVarExp( result );
		} else if ( accept.equals("ASBoolConstant") ) {
			this.visitBoolConstant( result );
		} else if ( accept.equals("ASDeclarationVariable") ) {
			this.visitDecVar( result );
		} else if ( accept.equals("ASDeclarationType") ) {
			this.visitDecType( result );
		} else if ( accept.equals("ASDeclarationList") ) {
			this.visitDecList( result );
		} else if ( accept.equals("ASAssignStatement") ) {
			this.visitAssign( result );
		} else if ( accept.equals("ASStatementList") ) {
			this.visitStmList( result );
		} else if ( accept.equals("ASIfStatement") ) {
			this.visitIf( result );
		} else if ( accept.equals("ASBlock") ) {
			this.visitBlock( result );
		} else if ( accept.equals("ASFieldLval") ) {
			this.visitFieldVariable( result );
		} else if ( accept.equals("ASOpExpression") ) {
			this.visitOpExp( result );
		} else if ( accept.equals("ASPointerExpression") ) {
			this.visitPointerExp( result );
		} else if ( accept.equals("ASPrimitiveType") ) {
			this.visitPrimitiveType( result );
		} else if ( accept.equals("ASRecordType") ) {
			this.visitRecordType( result );
		} else if ( accept.equals("ASExpressionStatement") ) {
			this.visitStmExp( result );
		} else if ( accept.equals("ASDerefLval") ) {
			this.visitMemVar( result );
		} else if ( accept.equals("ASNullConstant") ) {
			this.visitNull( result );
		} else if ( accept.equals("ASUserType") ) {
			this.visitUserType( result );
		} else if ( accept.equals("ASPointerType") ) {
			this.visitPointerType( result );
		} else if ( accept.equals("ASReturnStatement") ) {
			this.visitReturn( result );
		} else if ( accept.equals("ASForStatement") ) {
			this.visitFor( result );
		} else if ( accept.equals("ASWhileStatement") ) {
			this.visitWhile( result );
		} else if ( accept.equals("ASDeclarationProc") ) {
			this.visitProc( result );
		} else if ( accept.equals("ASProcedureExpression") ) {
			this.visitProcExp( result );
		} else if ( accept.equals("ASExpressionStatement") ) {
			this.visitStmExp( result );
		} else if ( accept.equals("ASBreakStatement") || accept.equals("ASContinueStatement") ) {
			//dont care
		} else {
			// An unrecognised node gets this warning and still falls through to the normal printed
			// line.
			System.out.println("Severe Internal Compiler Warning: Visit passing unknown visitable!: " + accept);
		}

		if(result instanceof ASStatement)
			info = ((ASStatement)result).getTypeInfo();
		else if(result instanceof ASExpression)
			info = ((ASExpression)result).getTypeInfo();
		else if(result instanceof ASLval)
			info = ((ASLval)result).getTypeInfo();
		else if(result instanceof ASDeclaration)
			info = ((ASDeclaration)result).getTypeInfo();
		else if(result instanceof ASType)
			info = ((ASType)result).getTypeInfo();

		// A checked int constant, for example, prints as [ABSYN:ASIntConstant FINAL TYPE:int].
		System.out.print("[ABSYN:" + accept);
		// Nodes the checker gave no semantic type print only their class name.
		if(info.getSemantType() != null)
			System.out.print(" FINAL TYPE:" + info.getSemantType().getName());
		System.out.print("]\n");
	}

	/**
	 * Only the call's arguments are visited, in list order, so each argument's line comes before
	 * the call's line.
	 */
	private void visitProcExp(Object result) {
		ASProcedureExpression exp = (ASProcedureExpression)result;

		for(int i = 0; i < exp.getParameters().size(); i++)
		{
			ASExpression aexp = (ASExpression)exp.getParameters().get(i);

			aexp.visit(this);
		}
	}

	private void visitStmExp(Object result) {
		ASExpressionStatement stm = (ASExpressionStatement)result;
		stm.getExpression().visit(this);
	}

	/**
	 * A procedure declaration without a body prints only its own line.
	 */
	private void visitProc(Object result) {
		ASDeclarationProc d = (ASDeclarationProc)result;

		if(d.getBody() != null)
			d.getBody().visit(this);
	}

	/**
	 * The test is visited once and then the body once, so output follows tree order, not run-time
	 * order.
	 */
	public void visitWhile(Object result)
     {
     		ASWhileStatement stm = (ASWhileStatement)result;

		stm.getTest().visit(this);
		stm.getBody().visit(this);

     }

	 /**
	  * Children print in this order: initial assignment, end test, per-iteration work statement,
	  * then body.
	  */
	 public void visitFor(Object result)
	 {
	 	 ASForStatement stm = (ASForStatement)result;

		 stm.getAssignment().visit(this);
		 stm.getEndTest().visit(this);
		 stm.getForWorkStatement().visit(this);
		 stm.getBody().visit(this);
	 }

	 /**
	  * A bare return visits nothing and prints only itself.
	  */
	 private void visitReturn(Object result) {
	 	ASReturnStatement stm = (ASReturnStatement)result;

		if(stm.hasReturnExpression())
			stm.getReturnExpression().visit(this);
	}

	/**
	 * The pointed-to type is visited first, so for int* the int type's line comes before the
	 * pointer's line.
	 */
	private void visitPointerType(Object result) {
		ASPointerType t = (ASPointerType)result;
		t.getUnderType().visit(this);
	}

	/**
	 * A user type is a leaf here: the type it names is not followed.
	 */
	public void visitUserType(Object result)
	{

	 }

	 public void visitNull(Object result)
	 {
	 }

	/**
	 * A dereference visits the expression it reads through before printing itself.
	 */
	public void visitMemVar(Object result)
	{
		ASDerefLval l = (ASDerefLval)result;

		l.getVariableExpression().visit(this);
	}

	public void visitBlankStm(Object result)
	{

	}

	public void visitSimpleVar(Object result)
	{

	}

	public void visitIntConstant(Object result)
	{

	}

	/**
	 * Declarations are visited before statements, and either part may be missing.
	 */
	public void visitBlock(Object result)
	{
		ASBlock b = (ASBlock)result;

		if(b.getDeclaration() != null)
			b.getDeclaration().visit(this);
		if(b.getStatement() != null)
			b.getStatement().visit(this);
	}

	/**
	 * Only the record lval is visited; the field name is not a visited node.
	 */
	public void visitFieldVariable(Object result)
	{
		ASFieldLval d = (ASFieldLval)result;

		d.getRecord().visit(this);
	}

	public void visitPointerExp(Object result)
	{
		ASPointerExpression exp = (ASPointerExpression)result;

		// every operation but allocation takes a single operand
		if(exp.getOperation() != ASPointerExpression.ALLOC)
		{
			exp.getOperand().visit(this);
		}
		else
		{
			// Allocation has a type and a number expression, plus an optional
			// initializer that is visited last.
			exp.getType().visit(this);
			exp.getNumber().visit(this);
			if(exp.getInit() != null)
				exp.getInit().visit(this);
		}
	}

	public void visitPrimitiveType(Object result)
	{
	}

	/**
	 * Each field is a Pair whose right side is its ASType. Only that side is visited, in field
	 * order.
	 */
	public void visitRecordType(Object result)
	{
		ASRecordType t = (ASRecordType)result;
		List fields = t.getFields();

		for(int i = 0; i < fields.size(); i++)
		{
			Pair typepair = (Pair)fields.get(i);
			ASType type = (ASType)typepair.getRight();

			type.visit((Visitor)this);
		}
	}

	/**
	 * The right operand may be null, in which case only the left operand is visited.
	 */
	public void visitOpExp(Object result)
	{
		ASOpExpression exp = (ASOpExpression)result;

		exp.getLeft().visit(this);

		if(exp.getRight() != null)
			exp.getRight().visit(this);
	}

	public void visitVarExp(Object result)
	{
		ASLvalExpression exp = (ASLvalExpression)result;
		exp.getVariable().visit(this);

	}

	public void visitBoolConstant(Object result)
	{
	}

	/**
	 * The declared type is reached through the type info's ASType. An initializer is optional and
	 * prints after the type.
	 */
	public void visitDecVar(Object result)
	{
		ASDeclarationVariable stm = (ASDeclarationVariable)result;

		stm.getTypeInfo().getASType().visit(this);

		if (stm.getInitExpression() != null)
		    (stm.getInitExpression()).visit(this);
	}

	public void visitDecType(Object result)
	{
		ASDeclarationType stm = (ASDeclarationType)result;

		stm.getType().visit(this);
	}

	/**
	 * Declarations print in list order from index 0, and a null list visits nothing.
	 */
	public void visitDecList(Object result)
	{
		ASDeclarationList dec = (ASDeclarationList)result;

		if (dec != null) {
		    for (int i = 0; i < dec.getSize(); i++) {
		        dec.getDeclaration(i).visit(this);
		    }
		}
	}

	/**
	 * The target lval prints before the assigned expression.
	 */
	public void visitAssign(Object result)
	{
		ASAssignStatement stm = (ASAssignStatement)result;

		stm.getVariable().visit(this);
		stm.getExpression().visit(this);

	}

	public void visitStmList(Object result)
	{
		ASStatementList stm = (ASStatementList)result;
		if (stm != null) {
		    for (int i = 0; i < stm.getSize(); i++) {
		        (stm.getStatement(i)).visit(this);
		    }
		}
	}

	/**
	 * The test prints first, then the then clause, then the else clause when one is present.
	 */
	public void visitIf(Object result)
	{
		ASIfStatement stm = (ASIfStatement)result;

		stm.getTest().visit(this);
		stm.getThenClause().visit(this);

		if(stm.getElseClause() != null)
			stm.getElseClause().visit(this);
	}
}
