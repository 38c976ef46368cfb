/*
 * Runs the front end from the command line: it parses a file, prints its syntax tree, optionally
 * type-checks it and prints the types, then passes 0 to Globals.shutdown.
 */
package edu.cmu.cs.l3.parse;

import edu.cmu.cs.l3.absyn.ASDeclarationList;
import edu.cmu.cs.l3.absyn.ASPrintAbsyn;
import edu.cmu.cs.l3.general.Globals;
import edu.cmu.cs.l3.semant.Environment;
import edu.cmu.cs.l3.semant.TyPrinter;
import edu.cmu.cs.l3.semant.TypeChecker;

import java.io.FileNotFoundException;

public class ParseMain
{
  static public void go(String parseLogFile,
			String parseLogTargetString,
			boolean typecheckNeeded)
    throws Exception{
		Parse parseObj = new Parse();
		ASPrintAbsyn new_printer = new ASPrintAbsyn(System.out);

		try {
			parseObj.parse(parseLogFile);
		}
		catch (FileNotFoundException e) {
			// A missing input file reaches this point; the message names the target string, not
			// the path that was opened.
			System.out.println("PARSE: Error during parsing: Possibly a #include to a missing file in: " + parseLogTargetString);
		 	Globals.shutdown(-1);
		}
		parseObj.getProgram().visit(new_printer);

		if (typecheckNeeded) {
			TypeChecker tyobj = new TypeChecker(parseObj.getErrorHandler(),
							    new Environment());
			// The cast requires the top-level parse result to be an ASDeclarationList, and
			// procedures are set up before the tree visit so calls can be checked.
			tyobj.setupProcedures((ASDeclarationList)parseObj.getProgram());
			parseObj.getProgram().visit(tyobj);
			parseObj.getProgram().visit(new TyPrinter());

			System.out.println("TYCHECK: Completed: " + tyobj.getNumErrors() + " error(s)");
			}
		System.out.println();
		Globals.shutdown(0);
		}
	}
