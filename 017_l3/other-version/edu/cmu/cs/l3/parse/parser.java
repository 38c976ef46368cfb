package edu.cmu.cs.l3.parse;

import edu.cmu.cs.l3.absyn.ASDeclaration;
import edu.cmu.cs.l3.absyn.ASExpression;
import edu.cmu.cs.l3.absyn.ASLval;
import edu.cmu.cs.l3.absyn.ASLvalExpression;
import edu.cmu.cs.l3.errormsg.ErrorMsg;

import java.util.Stack;

import java_cup.runtime.Scanner;
import java_cup.runtime.Symbol;
import java_cup.runtime.lr_parser;

public class parser extends lr_parser {
	public parser() {
		super();
	}

	public parser(Scanner s) {
		super(s);
	}
	protected final static short _production_table[][] = 
unpackFromStrings(new String[] {
""});
	public short [][] production_table() {return _production_table;}
	protected final static short _action_table[][] = 
unpackFromStrings(new String[] {
""});
	public short[][] action_table() {return _action_table;}
	protected final static short _reduce_table[][] = 
unpackFromStrings(new String[] {
""});
	public short[][] reduce_table() {return _reduce_table;}
	protected CUP$parser$actions action_obj;
	protected void init_actions() {
		action_obj = new CUP$parser$actions(this);
	}
	public java_cup.runtime.Symbol do_action(int CUP$parser$act_num, lr_parser CUP$parser$parser, java.util.Stack CUP$parser$stack, int CUP$parser$top) throws java.lang.Exception {
			return(action_obj.CUP$parser$do_action(CUP$parser$act_num, CUP$parser$parser, CUP$parser$stack, CUP$parser$top));
	}
	public int start_state() {return 0;}
	public int start_production() {return 0;}
	public int EOF_sym() {return 0;}
	public int error_sym() {return 1;}


public ASDeclaration parseResult;

Lexer lexer;

public Symbol scan() throws Exception { return lexer.nextToken(); }

/** Debug mode flag */
boolean debugon=false;

/** The error callback for Error messages */
ErrorMsg errorMsg;

/* syntax_error: produce a syntax error message */
public void syntax_error(java_cup.runtime.Symbol i) {
	report_error("Syntax error (" + i.sym + "" , i);
}

/* report_error: produce an error message */
public void report_error(String message, java_cup.runtime.Symbol info) {
	errorMsg.error(info.left, message);
}

public void debugprint(String s) {
	if(debugon) System.out.println(s);
}

/* returns an ASLval object given an ASExpression,
   or error if lval not in ASExpression */
public ASLval make_lval(ASExpression e) throws Exception {
	ASLval result=null;

	try{
		ASLvalExpression e1=(ASLvalExpression)e;
		result=e1.getVariable();
	}
	catch(Exception exc) { // expression is not an lvalue, report
	     errorMsg.error(0, "expression not a lval");
	     throw(new Exception("expression not a lval"));
	}

	return(result);
}

/* Constructor taking the lexer to read tokens from and the error reporter */
public parser(edu.cmu.cs.l3.parse.Lexer l, edu.cmu.cs.l3.errormsg.ErrorMsg err) {
	this();
	errorMsg = err;
	lexer = l;
}
}
