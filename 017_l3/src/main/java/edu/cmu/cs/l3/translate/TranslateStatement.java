/*
 * Translates statement nodes of the abstract syntax into IR statements through a visitor:
 * visitResponse dispatches on the node's class name, and each handler leaves its result in m_stm,
 * which getStatement reads back. Compound statements create fresh TranslateStatement,
 * TranslateExpression and TranslateDeclaration instances for their parts, then join the parts'
 * results with labels, jumps and conditionals. The targets for loop exit and continue live in two
 * static stacks shared by every instance, so nested loops see the innermost targets and each loop
 * handler pops what it pushed. A TranslateException ends compilation after it is reported at the
 * node's position.
 */
package edu.cmu.cs.l3.translate;

import edu.cmu.cs.l3.absyn.ASAssignStatement;
import edu.cmu.cs.l3.absyn.ASBlock;
import edu.cmu.cs.l3.absyn.ASBreakStatement;
import edu.cmu.cs.l3.absyn.ASContinueStatement;
import edu.cmu.cs.l3.absyn.ASDeclaration;
import edu.cmu.cs.l3.absyn.ASExpression;
import edu.cmu.cs.l3.absyn.ASExpressionStatement;
import edu.cmu.cs.l3.absyn.ASForStatement;
import edu.cmu.cs.l3.absyn.ASIfStatement;
import edu.cmu.cs.l3.absyn.ASLval;
import edu.cmu.cs.l3.absyn.ASReturnStatement;
import edu.cmu.cs.l3.absyn.ASStatement;
import edu.cmu.cs.l3.absyn.ASStatementList;
import edu.cmu.cs.l3.absyn.ASType;
import edu.cmu.cs.l3.absyn.ASWhileStatement;
import edu.cmu.cs.l3.errormsg.ErrorMsg;
import edu.cmu.cs.l3.frame.Frame;
import edu.cmu.cs.l3.temp.Label;
import edu.cmu.cs.l3.tree.IRConst;
import edu.cmu.cs.l3.tree.IRJump;
import edu.cmu.cs.l3.tree.IRLabel;
import edu.cmu.cs.l3.tree.IRMove;
import edu.cmu.cs.l3.tree.IRSeq;
import edu.cmu.cs.l3.tree.IRStatement;
import edu.cmu.cs.l3.tree.IRTemp;

import java.util.Stack;

public class TranslateStatement extends Translate
{
    /**
     * Holds the latest translation. It stays null if no handler matches the node class, or if a
     * break or continue handler returns after reporting an error.
     */
    private IRStatement m_stm;

    public TranslateStatement(Frame f, ErrorMsg e, TranslateEnvironment t)
    {
        super(f,e,t);
    }

    public IRStatement getStatement()
    {
        return(m_stm);
    }

    public void visitResponse(String className, Object ob)
    {
        // Position 0 is used for nodes that are none of the listed AST kinds; the position only
        // serves to place the error report below.
        int pos=0;
	
        if (ob instanceof ASStatement)
            pos=((ASStatement)ob).getPosition();
        else if (ob instanceof ASExpression)
            pos=((ASExpression)ob).getPosition();
        else if (ob instanceof ASLval)
            pos=((ASLval)ob).getPosition();
        else if (ob instanceof ASDeclaration)
            pos=((ASDeclaration)ob).getPosition();
        else if (ob instanceof ASType)
            pos=((ASType)ob).getPosition();
	
        try
	    {
		if (className.equals("ASAssignStatement"))
		    visitAssign(ob);
		else if (className.equals("ASStatementList"))
		    visitStmList(ob);
		else if (className.equals("ASIfStatement"))
		    visitIf(ob);
		else if (className.equals("ASWhileStatement"))
		    visitWhile(ob);
		else if (className.equals("ASForStatement"))
		    visitFor(ob);
		else if (className.equals("ASBreakStatement"))
		    visitBreak(ob);
		else if (className.equals("ASContinueStatement"))
		    visitContinue(ob);
        	else if (className.equals("ASBlankStatement"))
		    visitBlank(ob);
		else if (className.equals("ASBlock"))
		    visitBlock(ob);
		else if (className.equals("ASReturnStatement"))
		    visitReturn(ob);
		else if (className.equals("ASExpressionStatement"))
		    visitExpStm(ob);
		else
		    System.out.println("INTERNAL COMPILER ERROR: Skipping: "+className);
	    }
        catch (TranslateException t)
	    {
		m_errorMsg.error(pos,"TRANSLATE: "+t.getMessage());
		// Any translation error is fatal: the process exits right after the message.
		System.exit(-1);
	    }
    }
	
    /**
     * chooseTranslator picks the expression translator for the node, and the value is then
     * discarded by taking the expression as a statement.
     */
    private void visitExpStm(Object ob)
    {
        ASExpressionStatement ex = (ASExpressionStatement)ob;
	
        TranslateExpression ats = chooseTranslator(ex.getExpression());
        ex.getExpression().visit(ats);

        m_stm=ats.asStatement();
    }

    /**
     * Both branches store into the frame's return temp and jump to the frame's return label. A
     * return without an expression stores 0.
     */
    private void visitReturn(Object ob)
    {
        ASReturnStatement rs = (ASReturnStatement)ob;
	
        if(rs.hasReturnExpression())
	    {
		TranslateExpression es = chooseTranslator(rs.getReturnExpression());
		rs.getReturnExpression().visit(es);

        	m_stm=new IRSeq(new IRMove(new IRTemp(m_curframe.getReturnTemp()),es.asExpression()), new IRJump(new IRLabel(m_curframe.getReturnLabel())));
	    }
	else
	    m_stm=new IRSeq(new IRMove(new IRTemp(m_curframe.getReturnTemp()),new IRConst(0)), new IRJump(new IRLabel(m_curframe.getReturnLabel())));
    }
	
    private void visitBlock(Object ob)
    {
	ASBlock blk = (ASBlock)ob;
	TranslateDeclaration dx = new TranslateDeclaration(m_curframe, m_errorMsg, m_table);
	TranslateStatement sx = new TranslateStatement(m_curframe, m_errorMsg, m_table);

	// Declarations are translated before statements, inside one scope, so the statements' lookups
	// see the block's own entries. Those entries are dropped once both parts are done.
	m_table.beginScope();

	if(blk.getDeclaration() != null)
	    blk.getDeclaration().visit(dx);
	if(blk.getStatement() != null)
	    blk.getStatement().visit(sx);

	m_table.endScope();            // geloesche vom symtab

	// An empty block yields a fresh label, which serves as a no-op statement.
	if((blk.getDeclaration() != null) && (blk.getStatement() != null))
	    m_stm=new IRSeq(dx.getDeclaration(), sx.getStatement());
	else if(blk.getDeclaration() != null)
	    m_stm=dx.getDeclaration();
	else if(blk.getStatement() != null)
	    m_stm=sx.getStatement();
	else
	    m_stm=new IRLabel(new Label());
    }
	
    private void visitBlank(Object ob)
    {
	m_stm=new IRLabel(new Label());
    }
	
    /**
     * Lays out the loop as: init; looptest: test branching to loopbody or done; loopbody: body;
     * loopfooter: work statement; jump looptest; done. Continue targets loopfooter rather than
     * looptest, so the work statement still runs before the next test.
     */
    private void visitFor(Object ob)
    {
	Label donelabel = new Label();
        Label loopbody = new Label();
	Label looptest = new Label();
	Label loopfooter = new Label();

	ASForStatement fs = (ASForStatement)ob;
	IRLabel rbody_top = new IRLabel(loopbody);
	IRLabel rtest_top = new IRLabel(looptest);
	IRLabel rclosing = new IRLabel(donelabel);
	IRLabel returnlabel = new IRLabel(loopfooter);
	TranslateExpression es6 = chooseTranslator(fs.getEndTest());
	TranslateStatement ast = new TranslateStatement(m_curframe, m_errorMsg, m_table);
	TranslateStatement sx = new TranslateStatement(m_curframe, m_errorMsg, m_table);
	TranslateStatement ast2 = new TranslateStatement(m_curframe, m_errorMsg, m_table);

	// The targets are pushed before any part is visited and popped right after. This way, break
	// and continue inside the body bind to this loop, and those in nested loops bind to the inner
	// one.
	m_donestack.push(donelabel);
	m_teststack.push(loopfooter);

	fs.getAssignment().visit(ast);
        fs.getEndTest().visit(es6);
        fs.getForWorkStatement().visit(sx);
        fs.getBody().visit(ast2);

	m_donestack.pop();
	m_teststack.pop();

	//build body
	IRSeq rbrest = new IRSeq(returnlabel, sx.getStatement());
        IRSeq rtrest2 = new IRSeq(ast2.getStatement(), rbrest);
	IRSeq rtrest1 = new IRSeq(rtrest2, new IRJump(rtest_top));

	IRSeq rtrest3 = new IRSeq(rbody_top, rtrest1);
	IRSeq rtrest4 = new IRSeq(es6.asConditional(loopbody, donelabel), rtrest3);
	IRSeq complete = new IRSeq(rtest_top, rtrest4);

	m_stm=new IRSeq(new IRSeq(ast.getStatement(),complete),rclosing);
    }
	
    /**
     * Lays out the loop as: looptest: test branching to loopbody or loopdone; loopbody: body; jump
     * looptest; loopdone. Continue jumps straight to looptest, because a while loop has no work
     * step.
     */
    private void visitWhile(Object ob)
    {
	Label loopdone = new Label();
        Label loopbody = new Label();
	Label looptest = new Label();

	ASWhileStatement ws = (ASWhileStatement)ob;
	TranslateExpression es3 = chooseTranslator(ws.getTest());
	TranslateStatement ast = new TranslateStatement(m_curframe, m_errorMsg, m_table);

	m_teststack.push(looptest);
	m_donestack.push(loopdone);

	ws.getTest().visit(es3);
	ws.getBody().visit(ast);

	m_teststack.pop();
	m_donestack.pop();

        IRSeq complete = new IRSeq(ast.getStatement(), new IRJump(new IRLabel(looptest)));
	IRSeq tt2 = new IRSeq(new IRLabel(loopbody), complete);
	tt2 = new IRSeq(es3.asConditional(loopbody, loopdone), tt2);
	tt2 = new IRSeq(tt2, new IRLabel(loopdone));

	m_stm=new IRSeq(new IRLabel(looptest), tt2);
    }
	
    /**
     * Without an else clause, the false label sits right after the then clause and donelabel is
     * unused. With an else clause, the then clause ends with a jump over the else part to
     * donelabel.
     */
    private void visitIf(Object ob)
    {
        boolean isElse=false;
        Label tlabel, flabel, donelabel;

        ASIfStatement is = (ASIfStatement)ob;
	tlabel = new Label();
	flabel = new Label();
	donelabel = new Label();
	TranslateExpression es4 = chooseTranslator(is.getTest());
        TranslateStatement ast = new TranslateStatement(m_curframe, m_errorMsg, m_table);
        TranslateStatement esx = new TranslateStatement(m_curframe, m_errorMsg, m_table);
	
        is.getTest().visit(es4);
        is.getThenClause().visit(ast);
        if(is.getElseClause() != null)
	    {
		isElse=true;
		is.getElseClause().visit(esx);
	    }

	IRSeq complete;
        if(!isElse)
	    {
		complete = new IRSeq(new IRLabel(tlabel), ast.getStatement());
		complete = new IRSeq(complete, new IRLabel(flabel));
		m_stm=new IRSeq(es4.asConditional(tlabel, flabel), complete);
	    }
	else
	    {
		complete = new IRSeq(new IRLabel(tlabel), ast.getStatement());
		complete = new IRSeq(complete, new IRJump(new IRLabel(donelabel)));

		IRSeq trest = new IRSeq(new IRLabel(flabel), esx.getStatement());
		complete = new IRSeq(complete, trest);
		complete = new IRSeq(complete, new IRLabel(donelabel));
		m_stm=new IRSeq(es4.asConditional(tlabel, flabel), complete);
	    }
	
    }

    /**
     * Jumps to the exit label of the innermost loop. Outside any loop, the problem is reported
     * through error, and if that returns, m_stm is left unset.
     */
    private void visitBreak(Object ob) throws TranslateException
    {
	if (m_donestack.empty())
	    {
		error(((ASBreakStatement)ob).getPosition(),"Break outside of Loop");
		return;
	    }
	
	m_stm=new IRJump(new IRLabel((Label)m_donestack.peek()));
    }

    /**
     * Jumps to the continue target of the innermost loop, which is the test for a while loop and
     * the work step for a for loop.
     */
    private void visitContinue(Object ob) throws TranslateException
    {
	if (m_teststack.empty())
	    {
		error(((ASContinueStatement)ob).getPosition(),"Continue outside of Loop");
		return;
	    }

	m_stm=new IRJump(new IRLabel((Label)m_teststack.peek()));
    }
	
    /**
     * The right side's tree is built before the variable's. In the IR, its value is first stored
     * in a fresh temp, so it is fully computed before the target's address expression, including
     * any checked dereference, is evaluated.
     */
    private void visitAssign(Object ob) throws TranslateException
    {
	ASAssignStatement as = (ASAssignStatement)ob;
	TranslateExpression es = chooseTranslator(as.getExpression());
	TranslateVariable var = new TranslateVariable(m_curframe, m_errorMsg, m_table);
	IRTemp n;
	IRMove left;

	as.getExpression().visit(es);
	as.getVariable().visit(var);

	n = new IRTemp(m_curframe.allocLocalTemp());

	left = new IRMove(n, es.asExpression());

	m_stm=new IRSeq(left, new IRMove(var.getVariable(), n));
    }
	
    /**
     * A list of n statements becomes n-1 right-nested IRSeq nodes: the first statement is
     * translated directly, and a new instance recursively translates the list returned by
     * removeFront. An empty list yields a fresh label as a no-op.
     */
    private void visitStmList(Object ob)
    {
	ASStatementList sl = (ASStatementList)ob;

	if(sl.getSize() == 0)
	    {
		m_stm=new IRLabel(new Label());
		return;
	    }

	TranslateStatement ast = new TranslateStatement(m_curframe, m_errorMsg, m_table);
	TranslateStatement ast2 = new TranslateStatement(m_curframe, m_errorMsg, m_table);

	if(sl.getSize() > 1)
	    {
		ASStatementList list = sl.removeFront();
		sl.getStatement(0).visit(ast);
		list.visit(ast2);
		m_stm=new IRSeq(ast.getStatement(), ast2.getStatement());
	    }
	else
	    {
		sl.getStatement(0).visit(ast);
		m_stm=ast.getStatement();
	    }
    }

    /**
     * These stacks are static, so every TranslateStatement, including the fresh ones created for
     * nested parts, pushes to and peeks at the same stacks. Their elements are Labels, cast back
     * on peek.
     */
    private static Stack m_donestack=new Stack();
    private static Stack m_teststack=new Stack();

}
