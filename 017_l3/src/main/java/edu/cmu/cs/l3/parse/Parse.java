/*
 * Parses one source file into an ASDeclaration and keeps that result together with the ErrorMsg
 * used while reading it; call parse before getProgram or getErrorHandler, since both return null
 * until then.
 */
package edu.cmu.cs.l3.parse;

import edu.cmu.cs.l3.absyn.ASDeclaration;
import edu.cmu.cs.l3.errormsg.ErrorMsg;
import edu.cmu.cs.l3.general.Globals;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class Parse {
    /* the parse result is stored here, together with error messages */
    private ErrorMsg m_errorMsg;
    private ASDeclaration m_parseResult;

    public void parse(String filename) throws FileNotFoundException {
        m_errorMsg = new ErrorMsg(filename);
        // A missing file throws FileNotFoundException out to the caller here, after m_errorMsg is
        // set but before any lexer exists.
        InputStream inp = new FileInputStream(filename);
        m_errorMsg.newfile(filename, 1); 	/* first line in file is numbered 1 */
        // The lexer and the parser share one ErrorMsg, so errors from both stages are recorded in
        // the same handler.
        parser p = new parser(new Yylex(inp, m_errorMsg), m_errorMsg);
        try {
            p.parse();
            m_parseResult = p.parseResult;
        	}
        catch (Throwable e) {
            System.out.println("PARSE: Parse error occurred");
            System.out.println("PARSE: Aborting");
            Globals.shutdown(-1);
        	}
        try { 
            inp.close(); 
        	} 
        	catch (IOException e) { }
    	}

    /** returns the parse result */
    public ASDeclaration getProgram() { return m_parseResult; }

    /** returns error messages */
    public ErrorMsg getErrorHandler() { return m_errorMsg; }
	}
